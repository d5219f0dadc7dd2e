/*
 * Opens a gifticon detail screen: onCreate moves the header below a translucent status bar, wires
 * the back button and pull-to-refresh, and installs a hidden list with GifticonDetailAdapter. It
 * then turns the refresh spinner on and starts GifticonUserDetailLoader.
 */
package kr.alreto.app.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callbacks.BaseActivity
import app.callbacks.CallbackDispatcher
import app.callbacks.GifticonDetailAdapter
import app.callbacks.GifticonUserDetailLoader
import app.callbacks.TaggedClickListener
import app.util.getStatusBarHeight
import kr.alreto.app.R
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import kr.alreto.app.widget.recyclerview.ScrollNormalizeLinearLayoutManager
import app.util.ViewUtils.isTranslucentStatusBar

class GifticonDetailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gifticon_detail)

        // Only the header's top margin is set to the bar height, and the list keeps its own
        // padding.
        if (isTranslucentStatusBar(this)) {
            val statusBarHeight = getStatusBarHeight(this)
            val headerLayoutParams = findViewById<RelativeLayout>(R.id.container_header).layoutParams
                    as ViewGroup.MarginLayoutParams
            headerLayoutParams.topMargin = statusBarHeight
        }

        // The back button uses TaggedClickListener with this activity and no index, unlike the
        // indexed listeners of the other screens.
        findViewById<RelativeLayout>(R.id.container_back).setOnClickListener(TaggedClickListener(this))

        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(CallbackDispatcher(this))

        findViewById<AdvancedRecyclerView>(R.id.recycler_view).apply {
            visibility = View.INVISIBLE
            layoutManager = ScrollNormalizeLinearLayoutManager(this@GifticonDetailActivity, LinearLayoutManager.VERTICAL, false)
            adapter = GifticonDetailAdapter(this@GifticonDetailActivity)
        }

        // The spinner is turned on before the loader is executed, so it is already showing when
        // the load begins.
        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = true

        GifticonUserDetailLoader(this).execute()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
