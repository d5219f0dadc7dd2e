/*
 * Adapter for a related-content list of point-rank rows and video rows. It keeps the positions
 * already logged so that VideoRelationHolder reports each one only once, and it has a 500 ms click
 * gate.
 */
package app.holder2

import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import app.callbacks.ViewTypeErrors
import app.point.PointRankHolder

class RelationAdapter() : DiffListAdapter() {

    var lastClickTime = 0L
    val impressedIds = arrayListOf<Int>()
    /**
     * Passes when there has never been a click or the last click was more than 500 ms ago. Callers
     * update lastClickTime directly.
     */
    fun canClick(): Boolean = lastClickTime == 0L || lastClickTime < System.currentTimeMillis() - 500L

    override fun clear() {
        items.clear()
        impressedIds.clear()
    }

    override fun createHolder(viewType: Int): ItemHolder<*> {
        return when (viewType) {
            // The second argument is passed to PointRankHolder unchanged.
            1000 -> PointRankHolder(this, 2)
            2000 -> VideoRelationHolder(this)
            else -> throw ViewTypeErrors.nothingValueException(null)
        }
    }

}
