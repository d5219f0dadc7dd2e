/*
 * Renders an issue-keyword Block as a card with an optional time label, a nested vertical keyword
 * list, and a collapsed slot that shows one keyword at a time. bindItem rebuilds the nested list
 * and sets visibility on each bind. It then wires the expand, collapse and help clicks, places the
 * current keyword without animation, and hands a new KeywordRollTask to the adapter when that
 * adapter is a BlockAdapter. showRollingKeyword reads issueKeywordRollingIndex from the bound
 * block, so that index must point into issueKeywordList before each call.
 */
package app.block

import adapter.holder.AdapterBuilder
import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.ActionClickListener
import app.callbacks.BlockClickListener
import app.callbacks.TaggedClickListener
import app.util.setVisible
import app.feed.SearchMainAdapter
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.holder_block_issue_keyword.view.*
import kr.alreto.app.R
import kr.alreto.app.item.Block
import kr.alreto.app.widget.recyclerview.ScrollNormalizeLinearLayoutManager

class IssueKeywordHolder(adapter: DiffListAdapter) :
    ItemHolder<Block>(adapter, R.layout.holder_block_issue_keyword) {

    companion object {
        const val DEFAULT_ITEM_TYPE = 0
    }

    override fun bindItem(item: Block, position: Int, payloads: MutableList<Any>) {
        super.bindItem(item, position, payloads)

        item.apply {
            itemView.tv_issue_keyword_time.setVisible(!issueKeywordTime.isNullOrEmpty())
            itemView.tv_issue_keyword_time.text = issueKeywordTime
            (itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // Negative margins cancel the parent RecyclerView's horizontal padding so the card
                // spans its full width; with paddingLeft 16 the left margin becomes -16, and a
                // missing RecyclerView gives 0.
                leftMargin = -(adapter.recyclerView?.paddingLeft ?: 0)
                rightMargin = -(adapter.recyclerView?.paddingRight ?: 0)
            }

            // A new layout manager and adapter are built on every bind, so a recycled holder never
            // keeps the previous block's nested list.
            itemView.recycler_view.layoutManager =
                ScrollNormalizeLinearLayoutManager(itemContext, LinearLayoutManager.VERTICAL, false)
            val adapterBuilder = AdapterBuilder()
            adapterBuilder.addHolder(
                viewType = R.layout.holder_block_issue_keyword_item
                , useBinding = true
                , listener = BlockClickBinder(this@IssueKeywordHolder, this)
            )
            itemView.recycler_view.adapter = adapterBuilder.holderAdapter
            itemView.recycler_view.adapter?.update(block = IssueKeywordNewUpdater(this))

            // The search screen always shows the expanded list with no expand or collapse
            // controls; elsewhere the block's issueKeywordExpended flag picks which container
            // shows.
            when (adapter) {
                is SearchMainAdapter -> {
                    itemView.container_collapsed.setVisible(false)
                    itemView.container_expended.setVisible(true)

                    itemView.container_expend.setVisible(false)
                    itemView.container_collapse.setVisible(false)

                    itemView.v_fill_divider.setVisible(false)
                    itemView.v_block_separator.setVisible(true)
                }
                else -> {
                    itemView.container_collapsed.setVisible(!issueKeywordExpended)
                    itemView.container_expended.setVisible(issueKeywordExpended)

                    itemView.container_expend.setVisible(true)
                    itemView.container_collapse.setVisible(true)

                    itemView.v_fill_divider.setVisible(true)
                    itemView.v_block_separator.setVisible(false)
                }
            }

            itemView.container_expend.setOnClickListener(BlockClickListener(this, this@IssueKeywordHolder, item))
            itemView.container_collapse.setOnClickListener(ActionClickListener(this, this@IssueKeywordHolder))
            itemView.v_help.setOnClickListener(TaggedClickListener(this@IssueKeywordHolder))
            // Passing true clears the rolling slot and adds the current keyword without animation.
            showRollingKeyword(true)
            // The roll task only becomes the adapter's keywordRollTask for a BlockAdapter. Other
            // adapters get nothing registered.
            val timeHolder = Ref.LongRef()

            val keywordRollTask = KeywordRollTask(
                timeHolder,
                this@IssueKeywordHolder,
                this
            )
            (adapter as? BlockAdapter)?.keywordRollTask = keywordRollTask
        }
    }

    fun showRollingKeyword(withoutAnimation: Boolean) {
        val toView: View = LayoutInflater.from(itemContext).inflate(
            R.layout.holder_block_issue_keyword_item_slim
            , itemView.container_collapsed_rolling
            , false
        )

        // Animation runs only when asked for and when an old keyword view exists to slide out;
        // otherwise the slot is emptied and the new view is added at once.
        if (!withoutAnimation && itemView.container_collapsed_rolling.childCount > 0) {
            val fromView: View = itemView.container_collapsed_rolling.getChildAt(0)

            val slideDistance = toView.layoutParams.height.toFloat()

            // The new view starts transparent and one row height below. It is added after the old
            // one, which stays at child index 0 until the animation ends.
            toView.alpha = 0F
            toView.translationY = slideDistance

            itemView.container_collapsed_rolling.addView(toView)

            ValueAnimator.ofFloat(0F, 1F).apply {
                addUpdateListener(RollingAnimationListener(fromView, slideDistance, toView))

                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        super.onAnimationEnd(animation)

                        // Removing the old view when the animation ends leaves only the new one;
                        // any throwable from the removal is ignored.
                        try {
                            itemView.container_collapsed_rolling.removeView(fromView)
                        } catch (e: Throwable) {
                        }
                    }
                })
            }.apply {
                duration = 400
                start()
            }
        } else {
            itemView.container_collapsed_rolling.removeAllViews()
            itemView.container_collapsed_rolling.addView(toView)
        }

        // When bind returns null, the new view gets no keyword and no click listener. Otherwise,
        // with rolling index 2, the third entry of issueKeywordList is bound; a null list or an
        // out-of-range index throws.
        DataBindingUtil.bind<ViewDataBinding>(toView)?.apply {
            val item = getItem()
            val issueKeyword = item.issueKeywordList!![item.issueKeywordRollingIndex]

            // 6 is the generated binding variable id for the keyword
            setVariable(6, issueKeyword)
            executePendingBindings()

            toView.setOnClickListener(BlockClickListener(this@IssueKeywordHolder, item, issueKeyword))
        }
    }
}
