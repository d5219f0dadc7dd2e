/*
 * Empties the passed adapter, then inserts one item of view type 1002, so no earlier items remain
 * beside it.
 */
package kr.alreto.app.pager.fragment

import adapter.holder.DiffListAdapter

/*
 * 어댑터를 비우고 1002 타입 항목을 삽입한다.
 */

object AdapterRefreshAction : (DiffListAdapter) -> Unit {

    override fun invoke(adapter: DiffListAdapter) {
        adapter.clear()
        adapter.insertItem(viewType = 1002)
    }
}
