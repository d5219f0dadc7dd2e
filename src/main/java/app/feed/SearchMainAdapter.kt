/*
 * Main search screen adapter that maps five view type codes to their holders and throws for any
 * other code. When an issue keyword block (4000) directly follows the search header (1000),
 * binding gives the block a negative top margin. isThrottleElapsed and recordActionTime form a 500
 * ms guard that callers check and then stamp.
 */
package app.feed

import android.view.ViewGroup
import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import app.block.CategoryBlockHolder
import app.block.IssueKeywordHolder
import app.block.KeywordDetailHolder
import app.callbacks.ViewTypeErrors
import profile.holder.ProfileInfoHolder

class SearchMainAdapter : DiffListAdapter() {

    private var lastActionTime = 0L

    /**
     * True before the first recordActionTime call, or once more than 500 ms have passed since it.
     */
    fun isThrottleElapsed(): Boolean {
        return lastActionTime == 0L || lastActionTime < System.currentTimeMillis() - 500L
    }

    fun recordActionTime() {
        lastActionTime = System.currentTimeMillis()
    }

    override fun onBindViewHolder(holder: ItemHolder<Any>, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        // With a right padding of 32 px the block gets a top margin of -16 px and overlaps the
        // header. The else branch sets the margin back to 0, because a recycled holder would
        // otherwise keep the negative margin at another position.
        if (holder.itemViewType == 4000 && getItemViewType(position - 1) == 1000) {
            (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = - recyclerView!!.paddingRight / 2
        } else {
            (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).topMargin =  0
        }
    }

    override fun createHolder(viewType: Int): ItemHolder<*> {
        return when (viewType) {
            1000 -> {
                return SearchViewHeader(this)
            }

            1001 -> {
                return KeywordDetailHolder(this, 0, 2, 2)
            }

            2000 -> {
                return CategoryBlockHolder(this)
            }

            3000 -> {
                return ProfileInfoHolder(this, 1)
            }

            4000 -> {
                return IssueKeywordHolder(this)
            }
            else -> {
                throw ViewTypeErrors.nothingValueException(null)
            }
        }
    }
}
