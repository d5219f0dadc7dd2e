/*
 * Shows the gifticon list. onCreate moves the header and list below a translucent status bar,
 * wires back and pull-to-refresh, and attaches a GifticonAdapter in a vertical list. It then turns
 * on the refresh spinner and runs GifticonListLoader, so the screen opens in a loading state.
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
import app.callbacks.GifticonAdapter
import app.callbacks.GifticonListLoader
import app.callbacks.TaggedClickListener
import app.util.getStatusBarHeight
import app.util.ViewUtils
import kr.alreto.app.R
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import kr.alreto.app.widget.recyclerview.ScrollNormalizeLinearLayoutManager

class GifticonListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gifticon_list)

        if (ViewUtils.isTranslucentStatusBar(this)) {
            val params = findViewById<View>(R.id.container_header).layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = getStatusBarHeight(this)

            // The top padding grows by the status bar height; for example, 8px becomes 32px with a
            // 24px bar.
            findViewById<AdvancedRecyclerView>(R.id.recycler_view).setPadding(
                findViewById<AdvancedRecyclerView>(R.id.recycler_view).paddingLeft,
                findViewById<AdvancedRecyclerView>(R.id.recycler_view).paddingTop + getStatusBarHeight(this),
                findViewById<AdvancedRecyclerView>(R.id.recycler_view).paddingRight,
                findViewById<AdvancedRecyclerView>(R.id.recycler_view).paddingBottom
            )
        }

        findViewById<RelativeLayout>(R.id.container_back).setOnClickListener(TaggedClickListener(this))

        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(CallbackDispatcher(this))

        // INVISIBLE rather than GONE keeps the list laid out at full size while it is hidden.
        findViewById<AdvancedRecyclerView>(R.id.recycler_view).visibility = View.INVISIBLE

        findViewById<AdvancedRecyclerView>(R.id.recycler_view).layoutManager =
            ScrollNormalizeLinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false)

        findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter = GifticonAdapter()

        // Set from code because setting isRefreshing does not fire the refresh listener, so the
        // spinner would not show on its own.
        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = true

        // Runs after the adapter and layout manager are in place, so the loader starts with a
        // fully wired list.
        GifticonListLoader(this).execute()
    }
}
