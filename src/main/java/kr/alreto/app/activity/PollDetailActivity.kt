package kr.alreto.app.activity

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiRequest
import api.ApiService
import app.callbacks.BaseActivity
import app.callbacks.CysaBexAnimatorUpdater
import app.callbacks.CysaBexShowAction
import app.callbacks.PollDetailAdapter
import app.callbacks.PollDetailClickListener3
import app.callbacks.PollDetailScrollCoroutine
import app.callbacks.ReplyListLoader
import app.callbacks.ReplyTextWatcher2
import app.callbacks.TaskRunnable
import app.util.setVisible
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kr.alreto.app.R
import kr.alreto.app.item.Reply
import kr.alreto.app.response.PollDetailResponse
import kr.alreto.app.response.ReplyListResponse
import kr.alreto.app.widget.font.DefaultEditText
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import kr.alreto.app.widget.recyclerview.ScrollNormalizeLinearLayoutManager
import retrofit2.Call

/**
 * Poll detail screen (intent extra "id"): the poll, its options and vote button, sharing, the
 * statistics, the first replies with the reply editor, and the paged list of voters.
 */
class PollDetailActivity : BaseActivity() {

    companion object {
        /**
         * Loads the replies of the poll with [filter] ("like", "recent" or "past") and rebuilds the
         * list from the loaded poll detail.
         */
        @JvmStatic
        fun loadReplies(activity: PollDetailActivity, isFirstLoad: Boolean, isRefresh: Boolean, filter: String) {
            ReplyListLoader(activity, filter, isFirstLoad, isRefresh).execute()
        }
    }

    @JvmField
    var response: PollDetailResponse? = null

    @JvmField
    var confirmAnimator: Animator? = null

    var replyAnimator: Animator? = null

    var replyFilter: String = "like"

    /** Reply id the next reply is posted under; null posts a top-level reply. */
    var parentReplyId: String? = null

    var onScrollEnd: (() -> Unit)? = null

    /** Runs once after the next reply is posted. */
    var onReplyAdded: (() -> Unit)? = null

    /** Runs once when the report screen (request code 9020) comes back with RESULT_OK. */
    var onReportDone: (() -> Unit)? = null

    private val replyTextAnimator = Ref.ObjectRef<Animator?>()

    private val voteLoader = lazy { PollDetailLoader(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_poll_detail)

        findViewById<AdvancedRecyclerView>(R.id.recycler_view).layoutManager =
            ScrollNormalizeLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter = PollDetailAdapter(this)

        findViewById<RelativeLayout>(R.id.container_back).setOnClickListener(PollDetailClickListener3(this, 0))
        findViewById<RelativeLayout>(R.id.container_confirm).setOnClickListener(PollDetailClickListener3(this, 1))
        findViewById<LinearLayout>(R.id.container_reply).setOnClickListener(PollDetailClickListener3(this, 2))
        findViewById<View>(R.id.v_reply_dim).setOnClickListener(PollDetailClickListener3(this, 3))
        findViewById<RelativeLayout>(R.id.container_reply_write).setOnClickListener(PollDetailClickListener3(this, 4))
        findViewById<DefaultEditText>(R.id.et_reply).addTextChangedListener(ReplyTextWatcher2(this, replyTextAnimator))

        loadDetail(true)
    }

    /**
     * Loads the poll detail, then its replies with the current filter.
     */
    fun loadDetail(isFirstLoad: Boolean) {
        object : ApiRequest<PollDetailResponse>(this) {
            override fun ApiService.request(requestId: Int): Call<PollDetailResponse> = getPollDetail(intent.getStringExtra("id"))

            override fun success(value: PollDetailResponse, requestId: Int): Boolean {
                response = value
                loadReplies(this@PollDetailActivity, isFirstLoad, !isFirstLoad, replyFilter)
                return false
            }
        }.execute()
    }

    /**
     * Reloads the detail (counts, vote state) and the replies after a vote or a new reply.
     */
    fun refreshReplies(isRefresh: Boolean) {
        setReplyEditorShown(false)
        loadDetail(!isRefresh)
    }

    /**
     * Rebuilds the list: poll, poll type, options, share, statistics once voted, the reply
     * headline with the replies, then the voters (appended by PollDetailLoader).
     */
    fun inflateResponse(detail: PollDetailResponse, replies: ReplyListResponse, isFirstLoad: Boolean, isRefresh: Boolean) {
        val adapter = findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter as PollDetailAdapter
        val showResult = detail.userVote || !detail.pollPossible
        adapter.clear()
        adapter.insertItem(item = detail.detail, viewType = PollDetailAdapter.TYPE_DETAIL)
        // "TEXT" rows, or thumbnail cards for any other display type.
        val relatedType = if (detail.relateArticleDisplayType == "TEXT") PollDetailAdapter.TYPE_RELATED_TEXT
        else PollDetailAdapter.TYPE_RELATED_THUMB
        detail.relateArticleList?.forEach { adapter.insertItem(item = it, viewType = relatedType) }
        adapter.insertItem(item = detail, viewType = PollDetailAdapter.TYPE_POLL_TYPE)
        detail.result?.optionResultList?.forEach {
            it.isResult = showResult
            it.maxRate = detail.result?.optionResultList?.maxOf { option -> option.rate } ?: 0f
            adapter.insertItem(item = it, viewType = PollDetailAdapter.TYPE_OPTION)
        }
        adapter.insertItem(item = detail, viewType = PollDetailAdapter.TYPE_SHARE)
        if (showResult) adapter.insertItem(item = detail, viewType = PollDetailAdapter.TYPE_STATISTICS)
        adapter.insertItem(item = detail, viewType = PollDetailAdapter.TYPE_REPLY_HEADLINE)
        val replyList = replies.replyList
        if (replyList.isNullOrEmpty()) {
            adapter.insertItem(item = detail, viewType = PollDetailAdapter.TYPE_REPLY_EMPTY)
        } else {
            replyList.forEach { adapter.insertItem(item = it, viewType = PollDetailAdapter.TYPE_REPLY) }
            adapter.insertItem(item = detail, viewType = PollDetailAdapter.TYPE_REPLY_MORE)
        }
        adapter.notifyDataSetChanged()

        // The voter pages follow the replies, so they are loaded again after every rebuild.
        voteLoader.value.clear()
        voteLoader.value.execute()

        // The bottom reply bar fades in once the poll is shown.
        CysaBexShowAction(true, this).invoke()
        if (isFirstLoad && intent.getBooleanExtra("myReplyLayer", false)) {
            startActivityForResult(
                Intent(this, CysaBexListActivity::class.java)
                    .putExtra("id", intent.getStringExtra("id"))
                    .putExtra("myReply", true), 9010
            )
        }
        // After a reply was posted the list scrolls down to the replies, then the reply bar returns.
        if (isRefresh) launch {
            PollDetailScrollCoroutine(this@PollDetailActivity, CysaBexShowAction(true, this@PollDetailActivity)).execute()
        }
    }

    /** Asks for the next page of voters. */
    fun loadMoreVotes() {
        voteLoader.value.next()
    }

    /**
     * Opens the reply editor, replying under [target] when given; [onAdded] runs once the reply is
     * posted.
     */
    fun openReplyEditor(target: Reply?, onAdded: (() -> Unit)?) {
        parentReplyId = target?.replyId
        onReplyAdded = onAdded
        findViewById<RelativeLayout>(R.id.container_reply_editor).setVisible(true)
        findViewById<RelativeLayout>(R.id.container_reply_editor).post(TaskRunnable(this))
        val editText = findViewById<DefaultEditText>(R.id.et_reply)
        editText.requestFocus()
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Shows the editor (without a target) or hides it, clearing the text and the keyboard.
     */
    fun setReplyEditorShown(shown: Boolean) {
        if (shown) {
            openReplyEditor(null, null)
            return
        }
        replyAnimator = closeReplyEditor(this, replyAnimator) { CysaBexAnimatorUpdater(this, it, 0) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Back from the reply list (9010) or the login (1000): counts and replies may have changed.
        if (requestCode == 9010 || requestCode == 1000) loadDetail(false)
        if (requestCode == 9020) {
            if (resultCode == RESULT_OK) onReportDone?.invoke()
            onReportDone = null
        }
    }

    override fun onBackPressed() {
        if (findViewById<View>(R.id.v_reply_dim).visibility == View.VISIBLE) {
            setReplyEditorShown(false)
            return
        }
        super.onBackPressed()
    }
}
