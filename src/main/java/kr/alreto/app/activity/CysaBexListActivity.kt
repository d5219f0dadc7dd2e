package kr.alreto.app.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiRequest
import api.ApiService
import api.ApiServiceProvider
import api.ResponseHandler
import app.callbacks.BaseActivity
import app.callbacks.CysaBexClickListener2
import app.callbacks.CysaBexResponseHandler
import app.callbacks.ReplyEditorAnimationListener
import app.callbacks.ReplyListAdapter
import app.callbacks.ReplyTextWatcher
import app.callbacks.TaskRunnable
import app.util.setVisible
import kotlin.jvm.internal.Ref
import kr.alreto.app.R
import kr.alreto.app.item.Reply
import kr.alreto.app.response.PollDetailResponse
import kr.alreto.app.response.ReplyListResponse
import kr.alreto.app.widget.font.DefaultEditText
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import kr.alreto.app.widget.recyclerview.ScrollNormalizeLinearLayoutManager
import retrofit2.Call

/**
 * All replies of a poll (intent extra "id"), paged by 20 and sorted by "like", "recent" or
 * "past"; with the extra "myReply" only the user's own replies. Has its own reply editor.
 */
class CysaBexListActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
        const val PAGE_SIZE = 20
    }

    @JvmField
    var pollDetail: PollDetailResponse? = null

    /** Start index of the next reply page. */
    @JvmField
    var replyOffset = 0

    /** True once a page came back shorter than [PAGE_SIZE]. */
    @JvmField
    var reachedEnd = false

    /** Reply id the next reply is posted under; null posts a top-level reply. */
    @JvmField
    var lastReplyTarget: String? = null

    var sortOrder: String = "like"

    var replyAnimator: Animator? = null

    /** Runs once after the next reply is posted. */
    var onReplySubmit: (() -> Unit)? = null

    val myRepliesOnly: Boolean by lazy { intent.getBooleanExtra("myReply", false) }

    /** Runs once when the report screen (request code 9020) comes back with RESULT_OK. */
    var onReportDone: (() -> Unit)? = null

    private var loading = false

    private val replyTextAnimator = Ref.ObjectRef<Animator?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reply_list)

        findViewById<AdvancedRecyclerView>(R.id.recycler_view).layoutManager =
            ScrollNormalizeLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter = ReplyListAdapter(this)

        findViewById<RelativeLayout>(R.id.container_back).setOnClickListener(CysaBexClickListener2(this, 0))
        findViewById<LinearLayout>(R.id.container_reply).setOnClickListener(CysaBexClickListener2(this, 1))
        findViewById<View>(R.id.v_reply_dim).setOnClickListener(CysaBexClickListener2(this, 2))
        findViewById<RelativeLayout>(R.id.container_reply_write).setOnClickListener(CysaBexClickListener2(this, 3))
        findViewById<DefaultEditText>(R.id.et_reply).addTextChangedListener(ReplyTextWatcher(this, replyTextAnimator))

        // The detail (reply count) comes first; its handler then loads the replies.
        ApiServiceProvider.getApiService(this).getPollDetail(intent.getStringExtra("id"))
            .enqueue(ResponseHandler(CysaBexResponseHandler(this)))
    }

    /**
     * Loads the next page of replies in [filter] order; the first page (offset 0) rebuilds the
     * list.
     */
    fun loadReplies(filter: String) {
        if (loading) return
        loading = true
        object : ApiRequest<ReplyListResponse>(this) {
            override fun ApiService.request(requestId: Int): Call<ReplyListResponse> = if (myRepliesOnly) getMyPollReplies(intent.getStringExtra("id"))
            else getPollReplies(pollId = intent.getStringExtra("id"), order = filter, pageStartIndex = replyOffset, pageSize = PAGE_SIZE)

            override fun success(value: ReplyListResponse, requestId: Int): Boolean {
                sortOrder = filter
                inflateReplies(value)
                return false
            }

            override fun complete(success: Boolean, requestId: Int) {
                super.complete(success, requestId)
                loading = false
            }
        }.execute()
    }

    private fun inflateReplies(response: ReplyListResponse) {
        val adapter = findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter as ReplyListAdapter
        val replies = response.replyList ?: ArrayList()
        if (replyOffset == 0) {
            adapter.clear()
            adapter.insertItem(viewType = if (myRepliesOnly) 5001 else 5000)
            if (replies.isEmpty()) adapter.insertItem(viewType = 5020)
        }
        replies.forEach {
            adapter.insertItem(item = it, viewType = 5010)
        }
        replyOffset += replies.size
        // My replies come in one page.
        reachedEnd = myRepliesOnly || replies.size < PAGE_SIZE
        if (reachedEnd && replyOffset > 0) adapter.insertItem(viewType = 5030)
        adapter.notifyDataSetChanged()
    }

    /**
     * Opens the reply editor, replying under [target] when given; [onSubmit] runs once the reply
     * is posted.
     */
    fun showReplyEditor(target: Reply?, onSubmit: (() -> Unit)?) {
        lastReplyTarget = target?.replyId
        onReplySubmit = onSubmit
        findViewById<RelativeLayout>(R.id.container_reply_editor).setVisible(true)
        findViewById<RelativeLayout>(R.id.container_reply_editor).post(TaskRunnable(this))
        val editText = findViewById<DefaultEditText>(R.id.et_reply)
        editText.requestFocus()
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Closes the editor; [posted] true means a reply was just posted, so the list is reloaded.
     */
    fun hideReplyEditor(posted: Boolean) {
        replyAnimator = closeReplyEditor(this, replyAnimator) { ReplyEditorAnimationListener(this, it, 0) }
        if (posted) setResult(RESULT_OK)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 9020) {
            if (resultCode == RESULT_OK) onReportDone?.invoke()
            onReportDone = null
        }
    }

    override fun onBackPressed() {
        if (findViewById<View>(R.id.v_reply_dim).visibility == View.VISIBLE) {
            hideReplyEditor(false)
            return
        }
        super.onBackPressed()
    }
}

/**
 * Closes the reply editor of [activity]: clears the text and the keyboard, brings the reply bar
 * back and slides the editor away with the listener [update] makes for the slide's length. Stops
 * [running] first and returns the new animator.
 */
internal fun closeReplyEditor(activity: BaseActivity, running: Animator?, update: (Float) -> ValueAnimator.AnimatorUpdateListener): Animator {
    val editText = activity.findViewById<DefaultEditText>(R.id.et_reply)
    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(editText.windowToken, 0)
    editText.setText("")
    editText.clearFocus()
    val offset = (activity.findViewById<RelativeLayout>(R.id.container_reply_editor).measuredHeight
            - activity.findViewById<LinearLayout>(R.id.container_reply).layoutParams.height).toFloat()
    activity.findViewById<LinearLayout>(R.id.container_reply).setVisible(true)
    running?.removeAllListeners()
    running?.cancel()
    val animator = ValueAnimator.ofFloat(0f, 1f)
    animator.addUpdateListener(update(offset))
    animator.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            activity.findViewById<View>(R.id.v_reply_dim).setVisible(false)
            activity.findViewById<RelativeLayout>(R.id.container_reply_editor).setVisible(false)
        }
    })
    animator.interpolator = DecelerateInterpolator()
    animator.duration = 200L
    animator.start()
    return animator
}
