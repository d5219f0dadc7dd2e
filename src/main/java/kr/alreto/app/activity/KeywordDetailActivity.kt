/*
 * Shows the feed for one issue keyword. onCreate reads the keyword and keyword list from the
 * intent and pushes the header below a translucent status bar. It sets up a two-column grid whose
 * span sizes come from KeywordSpanSizeLookup, with a FeedAdapter, scroll handling over
 * container_top, and back and top buttons that share KeywordDetailClickListener with codes 0 and
 * 1. reload turns on the spinner and executes the single KeywordDetailCallback held in lazyLoader.
 */
package kr.alreto.app.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callbacks.BaseActivity
import app.callbacks.CallbackDispatcher
import app.callbacks.KeywordDetailClickListener
import app.callbacks.KeywordSpanSizeLookup
import app.callbacks.NoOpAction
import app.callbacks.ScrollStateAction
import app.feed.FeedAdapter
import app.launch.ViewAnimationToggler
import app.util.getStatusBarHeight
import app.util.ViewUtils
import kr.alreto.app.R
import kr.alreto.app.item.IssueKeyword
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import kr.alreto.app.widget.recyclerview.ScrollNormalizeGridLayoutManager

class KeywordDetailActivity : BaseActivity() {

    @JvmField
    var issueKeyword: IssueKeyword? = null

    @JvmField
    var issueKeywordList: ArrayList<IssueKeyword>? = null

    /**
     * Starts as "RELATED", and this activity's own code never changes it.
     */
    @JvmField
    var sortType: String = "RELATED"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_keyword_detail)

        // Both extras come back null when missing, which the nullable fields allow.
        issueKeyword = intent.getParcelableExtra("issue_keyword")
        issueKeywordList = intent.getParcelableArrayListExtra("issue_keyword_list")

        // Only the header is moved here; unlike the other list screens, the list padding is left
        // as it is.
        if (ViewUtils.isTranslucentStatusBar(this)) {
            val params = findViewById<View>(R.id.container_header).layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = getStatusBarHeight(this)
        }

        findViewById<RelativeLayout>(R.id.rl_back).setOnClickListener(KeywordDetailClickListener(this, 0))

        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(CallbackDispatcher(this))

        // With 2 spans per row, a span size of 2 from the lookup fills a whole row and a span size
        // of 1 fills half of it.
        val layoutManager = ScrollNormalizeGridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        layoutManager.spanSizeLookup = KeywordSpanSizeLookup(this)
        findViewById<AdvancedRecyclerView>(R.id.recycler_view).layoutManager = layoutManager

        findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter = FeedAdapter(NoOpAction)

        findViewById<AdvancedRecyclerView>(R.id.recycler_view).visibility = View.INVISIBLE

        findViewById<RelativeLayout>(R.id.container_top).setOnClickListener(KeywordDetailClickListener(this, 1))

        findViewById<AdvancedRecyclerView>(R.id.recycler_view).setScrollUnit(
            ScrollStateAction(
                ViewAnimationToggler(findViewById<RelativeLayout>(R.id.container_top), false),
                this
            )
        )

        reload()
    }

    /**
     * Every call reuses the one loader created on first access, and the spinner is set from code
     * because isRefreshing does not fire the refresh listener.
     */
    fun reload() {
        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = true

        lazyLoader.value.execute()
    }

    private val lazyLoader = lazy { KeywordDetailCallback(this) }
}
