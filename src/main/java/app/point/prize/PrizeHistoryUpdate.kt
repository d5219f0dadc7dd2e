/*
 * Update block that clears the adapter, then inserts the history's user list, replacing the
 * previous users.
 */
package app.point.prize

import adapter.holder.DiffListAdapter
import kr.alreto.app.item.PrizeHistory

class PrizeHistoryUpdate(private val history:PrizeHistory) : (DiffListAdapter) -> Unit {
    override fun invoke(adapter: DiffListAdapter) {
        adapter.clear()
        adapter.insertItems(items = history.userList)
    }
}
