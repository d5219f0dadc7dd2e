/*
 * Item holder for data-binding layouts that pushes each bound item into its generated binding, so
 * layout expressions update at once.
 */
package adapter.holder

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

open class BindingHolder<ITEM>(
    adapter: DiffListAdapter,
    @LayoutRes viewType: Int
) : ItemHolder<ITEM>(
    adapter, viewType
) {
    /**
     * Created on first access from itemView; the !! requires DataBindingUtil.bind to return a
     * binding for this view.
     */
    val binding by lazy { DataBindingUtil.bind<ViewDataBinding>(itemView)!! }

    override fun bind(item: ITEM, position: Int, payloads: List<Any>) {
        super.bind(item, position, payloads)

        val b = binding
        val data = mutableListOf<Pair<Int, ITEM>>()
        // The bound item is set as binding variable 6, then b.executePendingBindings() runs after all variables.
        data.add(6 to getItem())
        data.forEach {
            b.setVariable(it.first, it.second)
        }
        b.executePendingBindings()
    }
}
