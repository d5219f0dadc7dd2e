/*
 * Plain view holder without data binding that, after the base binding, passes itself to an
 * optional listener.
 */
package adapter.holder

import androidx.annotation.LayoutRes
import kotlin.jvm.internal.Ref

class ViewActionHolder(
    private val listener: HolderListener?,
    private val holderRef: Ref.ObjectRef<ItemHolder<Any>>,
    @LayoutRes viewType: Int,
    adapter: DiffListAdapter
) : ItemHolder<Any>(adapter, viewType) {
    override fun bind(item: Any, position: Int, payloads: List<Any>) {
        super.bind(item, position, payloads)

        listener?.invoke(holderRef.element)
    }
}
