/*
 * One click listener serves two cases, chosen by the constructor used. Kind 0 opens a related
 * article through ArticleRelatedClickAction, with a 500 ms click gap kept in the adapter. Kind 1
 * makes the clicked report reason the activity's reportSubject and refreshes the rows it affects.
 * The fields are typed Any and cast back in onClick according to kind.
 */
package app.callbacks

import android.view.View
import androidx.collection.ArrayMap
import kr.alreto.app.activity.ArticleRelatedClickAction
import kr.alreto.app.activity.ArticleViewActivity
import kr.alreto.app.activity.RelatedArticlePagerAdapter
import kr.alreto.app.activity.CysaBexReportActivity
import kr.alreto.app.item.Article
import kr.alreto.app.item.Block

class ClickHandler private constructor(
    private val kind: Int,
    private val owner: Any,
    private val target: Any,
    private val data: Any,
    private val position: Int,
    private val host: Any
) : View.OnClickListener {

    // Click on a related article
    constructor(owner: RelatedArticlePagerAdapter, target: Block, data: Article, position: Int, host: ArticleViewActivity)
            : this(0, owner, target, data, position, host)

    // Click on a report reason
    constructor(owner: ArrayMap<String, String>, target: CysaBexReportActivity, data: CysaBexReportItems.ReplyTypeHolder, host: CysaBexReportItems, position: Int)
            : this(1, owner, target, data, position, host)

    override fun onClick(view: View) {
        if (kind == 0) {
            val adapter = owner as RelatedArticlePagerAdapter
            val block = target as Block
            val article = data as Article
            val activity = host as ArticleViewActivity
            val action = ArticleRelatedClickAction(block, article, position, activity, view)
            
            // Ignores clicks within 500 ms of the previous one
            val lastItemId = adapter.lastItemId
            // adapter.lastItemId holds the last accepted click time, with 0 meaning no click yet.
            // With it at 1000, a click at 1300 is dropped because 1000 is not below 800, and one
            // at 1600 runs.
            if (lastItemId == 0L || lastItemId < System.currentTimeMillis() - 500) {
                adapter.lastItemId = System.currentTimeMillis()
                action.invoke()
            }
        } else {
            // Selects the clicked reason and refreshes the previously selected one
            @Suppress("UNCHECKED_CAST")
            val holderMap = owner as ArrayMap<String, String>
            val activity = target as CysaBexReportActivity
            val holder = data as CysaBexReportItems.ReplyTypeHolder
            val items = host as CysaBexReportItems
            
            // A reason without a content entry is treated as "0". Clicking the reason that is
            // already selected changes nothing.
            val replyValue = holderMap["content"] ?: "0"
            if (replyValue != activity.reportSubject) {
                var removeIndex = -1
                val src = holder.adapter.holders
                // Finds the row showing the current subject among holders of view type 3010; if
                // several match, the last one wins.
                for (itemHolder in src) {
                    if (itemHolder.itemViewType == 3010) {
                        @Suppress("UNCHECKED_CAST")
                        val item = itemHolder.getItem() as ArrayMap<String, String>
                        val itemValue = item["content"] ?: "0"
                        if (itemValue == activity.reportSubject) {
                            removeIndex = itemHolder.adapterPosition
                        }
                    }
                }
                activity.reportSubject = replyValue
                // The old row is refreshed only if it was found; the clicked row at position is
                // always refreshed.
                if (removeIndex != -1) {
                    items.notifyItemChanged(removeIndex)
                }
                items.notifyItemRangeChanged(position, 1, null)
            }
        }
    }
}
