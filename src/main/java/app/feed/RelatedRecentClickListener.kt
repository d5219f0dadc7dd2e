package app.feed

import android.view.View
import app.block.KeywordDetailHolder
import kr.alreto.app.activity.KeywordDetailActivity

/**
 * The keyword detail's order tabs: index 0 sorts by relevance ("RELATED"), 1 by date ("RECENT").
 * Picking another order reloads the list; tapping the current one does nothing.
 */
class RelatedRecentClickListener(private val holder: KeywordDetailHolder, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = holder.itemContext as KeywordDetailActivity
        val sortType = if (index == 0) "RELATED" else "RECENT"
        if (activity.sortType == sortType) return
        activity.sortType = sortType
        activity.reload()
    }
}
