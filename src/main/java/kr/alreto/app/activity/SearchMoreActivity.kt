/*
 * Shows a vertical list of articles for a search, keyword, category or tag passed in through
 * intent extras. onCreate reads six string extras and closes the screen if search, keyword,
 * category and tag are all empty; title and type are not part of that check. It then wires the
 * header, buttons and pull-to-refresh, and sets up a hidden list whose adapter gets the impression
 * and click event names plus a SearchMoreNextAction. Loading is left to SearchMoreLoadCallback
 * through refreshResults.
 */
package kr.alreto.app.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callbacks.BaseActivity
import app.callbacks.CallbackDispatcher
import app.callbacks.SearchMoreClickListener
import app.callbacks.SearchMoreNextAction
import app.callbacks.SearchMoreScrollCheck
import app.feed.ArticleListAdapter
import app.launch.ViewAnimationToggler
import app.util.getStatusBarHeight
import app.util.ViewUtils
import kr.alreto.app.R
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import kr.alreto.app.widget.recyclerview.ScrollNormalizeLinearLayoutManager

class SearchMoreActivity : BaseActivity() {

    /**
     * Created on first access, which is the refreshResults call at the end of onCreate.
     */
    val viewModel by lazy { SearchMoreLoadCallback(this) }

    @JvmField
    var title: String? = null

    @JvmField
    var search: String? = null
    @JvmField
    var keyword: String? = null
    @JvmField
    var category: String? = null
    @JvmField
    var type: String? = null
    @JvmField
    var tag: String? = null

    companion object {

        @JvmField
        val defaultValue = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_more)

        // orEmpty turns a missing extra into "", so after these lines the fields hold non-null
        // strings, and the null-or-empty check below is in effect an emptiness check.
        title = intent.getStringExtra("title").orEmpty()
        search = intent.getStringExtra("search").orEmpty()
        keyword = intent.getStringExtra("keyword").orEmpty()
        category = intent.getStringExtra("category").orEmpty()
        type = intent.getStringExtra("type").orEmpty()
        tag = intent.getStringExtra("tag").orEmpty()

        // For example, an intent with only a "tag" extra passes this check; one with only "title"
        // and "type" closes the screen.
        if (search.isNullOrEmpty() && keyword.isNullOrEmpty() && category.isNullOrEmpty() && tag.isNullOrEmpty()) {
            finish()
            return
        }

        if (ViewUtils.isTranslucentStatusBar(this)) {
            (findViewById<View>(R.id.container_header).layoutParams as ViewGroup.MarginLayoutParams).topMargin = this.getStatusBarHeight()
            val recyclerView = findViewById<AdvancedRecyclerView>(R.id.recycler_view)
            recyclerView.setPadding(recyclerView.paddingLeft, recyclerView.paddingTop + this.getStatusBarHeight(), recyclerView.paddingRight, recyclerView.paddingBottom)
        }

        findViewById<View>(R.id.rl_back).setOnClickListener(SearchMoreClickListener(this, 0))

        (findViewById<View>(R.id.refresh_layout) as SwipeRefreshLayout).setOnRefreshListener(CallbackDispatcher(this))

        findViewById<AdvancedRecyclerView>(R.id.recycler_view).layoutManager = (ScrollNormalizeLinearLayoutManager(this,
                RecyclerView.VERTICAL, false))
        // Missing eventImpression or eventClick extras reach the adapter as empty strings.
        findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter = (ArticleListAdapter(intent.getStringExtra("eventImpression").orEmpty(), intent.getStringExtra("eventClick").orEmpty(), SearchMoreNextAction(this)))
        // The list starts INVISIBLE; nothing in this class makes it visible again.
        findViewById<AdvancedRecyclerView>(R.id.recycler_view).visibility = View.INVISIBLE

        findViewById<RelativeLayout>(R.id.container_top).setOnClickListener(SearchMoreClickListener(this, 1))

        findViewById<AdvancedRecyclerView>(R.id.recycler_view).scrollUnit = SearchMoreScrollCheck(ViewAnimationToggler(findViewById<RelativeLayout>(R.id.container_top), false), this)

        refreshResults()
    }

    /**
     * Turns the refresh spinner on and starts a load through viewModel; nothing in this method
     * turns the spinner off again.
     */
    fun refreshResults() {
        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing =  true

        viewModel.execute()
    }
}
