/*
 * Shows a pull-to-refresh list of handpicked blocks. onCreate moves the header and list below a
 * translucent status bar and attaches a BlockAdapter in a vertical list. It wires the back button
 * and container_top to HandpickMoreClickListener with codes 0 and 1. Scrolling the list drives
 * HandpickScrollAction, which holds a ViewAnimationToggler over container_top. reload turns on the
 * spinner and executes the single HandpickMoreLoader held in lazyLoader, and onCreate calls it
 * last.
 */
package kr.alreto.app.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.block.BlockAdapter
import app.callbacks.BaseActivity
import app.callbacks.CallbackDispatcher
import app.callbacks.HandpickMoreClickListener
import app.callbacks.HandpickScrollAction
import app.callbacks.RefreshHandpickAction
import app.launch.ViewAnimationToggler
import app.util.getStatusBarHeight
import app.util.ViewUtils
import kr.alreto.app.R
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import kr.alreto.app.widget.recyclerview.ScrollNormalizeLinearLayoutManager

class HandpickMoreActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_handpick_more)

        if (ViewUtils.isTranslucentStatusBar(this)) {
            val params = findViewById<View>(R.id.container_header).layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = getStatusBarHeight(this)

            findViewById<AdvancedRecyclerView>(R.id.recycler_view).setPadding(
                findViewById<AdvancedRecyclerView>(R.id.recycler_view).paddingLeft,
                findViewById<AdvancedRecyclerView>(R.id.recycler_view).paddingTop + getStatusBarHeight(this),
                findViewById<AdvancedRecyclerView>(R.id.recycler_view).paddingRight,
                findViewById<AdvancedRecyclerView>(R.id.recycler_view).paddingBottom
            )
        }

        // Both clickable views share one listener class, and the second argument (0 here, 1 for
        // container_top) tells them apart.
        findViewById<RelativeLayout>(R.id.rl_back).setOnClickListener(HandpickMoreClickListener(this, 0))

        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(CallbackDispatcher(this))

        findViewById<AdvancedRecyclerView>(R.id.recycler_view).layoutManager = ScrollNormalizeLinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false)

        findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter = BlockAdapter(null, RefreshHandpickAction(this))

        findViewById<AdvancedRecyclerView>(R.id.recycler_view).visibility = View.INVISIBLE

        findViewById<RelativeLayout>(R.id.container_top).setOnClickListener(HandpickMoreClickListener(this, 1))

        findViewById<AdvancedRecyclerView>(R.id.recycler_view).setScrollUnit(HandpickScrollAction(
                ViewAnimationToggler(findViewById<RelativeLayout>(R.id.container_top), false), this))

        reload()
    }

    /**
     * Can be called again after onCreate, and every call reuses the same loader instance instead
     * of building a new one.
     */
    fun reload() {
        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = true

        lazyLoader.value.execute()
    }

    /**
     * Built on first access, which is the reload at the end of onCreate, so the activity passed in
     * has already set up its views.
     */
    val lazyLoader = lazy { HandpickMoreLoader(this) }
}
