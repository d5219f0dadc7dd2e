package kr.alreto.app.activity

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiServiceProvider
import api.ResponseHandler
import app.callbacks.BaseActivity
import app.callbacks.CallbackDispatcher
import app.callbacks.RecentArticleResponseHandler
import app.callbacks.TaggedClickListener
import app.prefs.AppPrefs
import app.recent.RecentArticleAdapter
import app.util.ViewUtils.isTranslucentStatusBar
import app.util.getStatusBarHeight
import app.util.setTopMargin
import kr.alreto.app.R
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import kr.alreto.app.widget.recyclerview.ScrollNormalizeLinearLayoutManager

/**
 * The articles this device opened lately, grouped by the day they were opened, newest first. The
 * ids are kept on the device (AppPrefs.recentArticles); the server returns the articles for them.
 */
class RecentArticleActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recent_article)

        if (isTranslucentStatusBar(this)) {
            findViewById<RelativeLayout>(R.id.container_header).setTopMargin(getStatusBarHeight(this))
        }

        findViewById<RelativeLayout>(R.id.container_back).setOnClickListener(TaggedClickListener(this))
        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(CallbackDispatcher(this))

        findViewById<AdvancedRecyclerView>(R.id.recycler_view).apply {
            // Shown by the reveal animation once the first answer arrives.
            visibility = View.INVISIBLE
            layoutManager = ScrollNormalizeLinearLayoutManager(this@RecentArticleActivity, RecyclerView.VERTICAL, false)
            adapter = RecentArticleAdapter()
        }

        loadRecentArticles()
    }

    fun loadRecentArticles() {
        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = true

        // Days in order of first appearance (newest first), and each day's article ids.
        val days = ArrayList<String>()
        val articleMap = ArrayMap<String, ArrayList<String>>()
        AppPrefs.getInstance(this).recentArticles.forEach { entry ->
            val id = entry.getOrNull(0) ?: return@forEach
            val day = entry.getOrNull(1).orEmpty()
            articleMap.getOrPut(day) { days.add(day); ArrayList() }.add(id)
        }

        findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.markRequestTime()
        ApiServiceProvider.getApiService(this)
                .getRecentArticles(days.flatMap { articleMap[it].orEmpty() }.joinToString(","))
                .enqueue(ResponseHandler(RecentArticleResponseHandler(this, days, articleMap)))
    }
}
