package adapter.holder

import androidx.annotation.LayoutRes
import binding.BindingUtils

open class BindingHolder<ITEM>(
    adapter: DiffListAdapter,
    @LayoutRes viewType: Int
) : ItemHolder<ITEM>(
    adapter, viewType
) {
    /**
     * Looked up once on first use; throws if itemView has no binding.
     */
    val binding by lazy { BindingUtils.bindingFor(itemView)!! }

    override fun bind(item: ITEM, position: Int, payloads: List<Any>) {
        super.bind(item, position, payloads)

        val b = binding
        val data = mutableListOf<Pair<Int, ITEM>>()
        // The bound item is set as binding variable 6, then b.c() runs after all variables.
        data.add(6 to this.item)
        data.forEach {
            b.setVariable(it.first, it.second)
        }
        b.c()
    }
}
