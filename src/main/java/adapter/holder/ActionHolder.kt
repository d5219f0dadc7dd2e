/*
 * Binds an item through data binding, then hands this holder to an optional listener.
 */
package adapter.holder

import androidx.annotation.LayoutRes
import kotlin.jvm.internal.Ref

class ActionHolder(
    private val listener: HolderListener?,
    private val holderRef: Ref.ObjectRef<ItemHolder<Any>>,
    @LayoutRes viewType: Int,
    adapter: DiffListAdapter
) : BindingHolder<Any>(adapter, viewType) {
    override fun bind(item: Any, position: Int, payloads: List<Any>) {
        super.bind(item, position, payloads)

        // HolderFactory fills holderRef right after construction, so the listener receives this
        // same holder.
        listener?.invoke(holderRef.element)
    }
}
