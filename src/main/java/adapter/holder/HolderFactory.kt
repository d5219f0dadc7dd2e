/*
 * Factory stored by AdapterBuilder that builds a fresh holder on each call. It returns a
 * data-binding ActionHolder or a plain ViewActionHolder, depending on useBinding, and ties both to
 * the builder's shared adapter.
 */
package adapter.holder

import androidx.annotation.LayoutRes
import kotlin.jvm.internal.Ref

class HolderFactory(
    private val useBinding: Boolean,
    private val builder: AdapterBuilder,
    @LayoutRes private val viewType: Int,
    private val listener: HolderListener?
) : () -> ItemHolder<Any> {
    override fun invoke(): ItemHolder<Any> {
        return if (useBinding) {
            // The reference is filled only after construction, so the holder's listener can
            // receive the holder itself.
            val holderRef = Ref.ObjectRef<ItemHolder<Any>>()
            ActionHolder(listener, holderRef, viewType, builder.holderAdapter).also {
                holderRef.element = it
            }
        } else {
            val holderRef = Ref.ObjectRef<ItemHolder<Any>>()
            ViewActionHolder(listener, holderRef, viewType, builder.holderAdapter).also {
                holderRef.element = it
            }
        }
    }
}
