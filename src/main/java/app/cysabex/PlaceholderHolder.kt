package app.cysabex

import adapter.holder.BindingHolder
import adapter.holder.DiffListAdapter
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiServiceProvider
import api.ResponseHandler
import app.binding.html.AppUtils
import app.callbacks.BlockClickListener
import app.databinding.ReplyItemBinding
import app.dialog.TableDialog
import kr.alreto.app.R
import kr.alreto.app.activity.CysaBexListActivity
import kr.alreto.app.activity.CysaBexReportActivity
import kr.alreto.app.activity.PollDetailActivity
import kr.alreto.app.item.Reply
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView

/**
 * One reply row (holder_poll_reply, or holder_poll_reply_2_depth for a nested reply): the like
 * button, and for a top-level reply delete, answer and report, its nested replies and their sort
 * tabs. Liking, answering and reporting need a logged-in user.
 */
class PlaceholderHolder(adapter: DiffListAdapter, @LayoutRes layoutRes: Int = R.layout.holder_poll_reply) :
    BindingHolder<Any>(adapter, layoutRes) {

    private val filterTypes = listOf("like", "recent", "past")

    override fun bind(item: Any, position: Int, payloads: List<Any>) {
        super.bind(item, position, payloads)
        val reply = item as Reply

        itemView.findViewById<View>(R.id.v_like)?.setOnClickListener {
            if (!isLoggedIn()) return@setOnClickListener
            ApiServiceProvider.getApiService(itemContext)
                .likeCysaBex(reply.replyId, if (reply.like) "N" else "Y")
                .enqueue(ResponseHandler(LikeReplyCallback(this, reply)))
        }

        (binding as? ReplyItemBinding)?.let { replyBinding ->
            replyBinding.deleteView.setOnClickListener {
                val dialog = TableDialog(itemContext, "댓글을 삭제하시겠어요?", positiveText = "삭제", negativeText = "취소")
                dialog.onPositiveClick = DeleteReplyAction(this, reply, dialog)
                dialog.show()
            }
            // Answering a reply posts under it; afterwards its nested list is reloaded newest first.
            replyBinding.usableView2.setOnClickListener {
                if (!isLoggedIn()) return@setOnClickListener
                when (val activity = itemContext) {
                    is PollDetailActivity -> activity.openReplyEditor(reply, IncrementReplyCountAction(reply, this))
                    is CysaBexListActivity -> activity.showReplyEditor(reply, IncrementReplyCountAction(reply, this))
                }
            }
            replyBinding.usableView.setOnClickListener {
                if (!isLoggedIn()) return@setOnClickListener
                openReport(reply)
            }
        }

        // Nested replies and their sort tabs exist only on the top-level layout.
        itemView.findViewById<AdvancedRecyclerView>(R.id.recycler_view)?.let { nested ->
            if (nested.adapter !is Reply2DepthAdapter) {
                nested.layoutManager = LinearLayoutManager(itemContext, LinearLayoutManager.VERTICAL, false)
                nested.adapter = Reply2DepthAdapter()
            }
            val nestedAdapter = nested.adapter as Reply2DepthAdapter
            nestedAdapter.clear()
            nestedAdapter.insertItems(items = reply.reply2DepthList)
            nestedAdapter.notifyDataSetChanged()
        }
        itemView.findViewById<LinearLayout>(R.id.container_reply_filter)?.let { filter ->
            for (i in 0 until filter.childCount) {
                filter.getChildAt(i).setOnClickListener(BlockClickListener(this, filter.getChildAt(i), reply))
            }
        }
        itemView.findViewById<View>(R.id.container_more)?.setOnClickListener {
            ApiServiceProvider.getApiService(itemContext)
                .getPollReplies(
                    pollId = (itemContext as? Activity)?.intent?.getStringExtra("id"),
                    replyId = reply.replyId,
                    pageStartIndex = reply.reply2DepthList?.size ?: 0
                )
                .enqueue(ResponseHandler(ReplyListCallback(this, reply)))
        }
    }

    /**
     * False, after offering the login, when no user is logged in.
     */
    private fun isLoggedIn(): Boolean {
        if (AppUtils.getSingleton(itemContext).user != null) return true
        val dialog = TableDialog(itemContext, "로그인이 필요한 서비스입니다", "카카오톡으로 간편 로그인하고 이용해주세요", negativeText = "나중에 할래요")
        dialog.onPositiveClick = LoginRedirectAction(dialog, this)
        dialog.show()
        return false
    }

    /**
     * Opens the report screen for [reply]; once a report is sent, the reply is fetched again.
     */
    private fun openReport(reply: Reply) {
        val action = ReportReplyAction(itemContext, reply, this)
        when (val activity = itemContext) {
            is PollDetailActivity -> activity.onReportDone = action
            is CysaBexListActivity -> activity.onReportDone = action
            else -> return
        }
        (itemContext as Activity).startActivityForResult(
            Intent(itemContext, CysaBexReportActivity::class.java).putExtra("cysaBex", reply), 9020
        )
    }

    /**
     * Index of the tapped sort tab inside container_reply_filter; -1 when it is not one of them.
     */
    fun positionOf(view: View): Int {
        val filter = itemView.findViewById<LinearLayout>(R.id.container_reply_filter) ?: return -1
        for (i in 0 until filter.childCount) {
            if (filter.getChildAt(i) == view) return i
        }
        return -1
    }

    /**
     * Re-sorts the nested replies of [reply] by the tab at [position]; other positions sort by
     * "like".
     */
    fun selectReply(reply: Reply, position: Int) {
        sortReplies(reply, filterTypes.getOrElse(position) { "like" })
    }

    /**
     * Reloads the nested replies of [reply] in [order] ("like", "recent" or "past").
     */
    fun sortReplies(reply: Reply, order: String) {
        reply.reply2DepthList = ArrayList()
        ApiServiceProvider.getApiService(itemContext)
            .getPollReplies(
                pollId = (itemContext as? Activity)?.intent?.getStringExtra("id"),
                order = order,
                replyId = reply.replyId
            )
            .enqueue(ResponseHandler(ReplyListCallback(this, reply)))
    }
}
