/*
 * Shows the coupon list inside a SwipeRefreshLayout. It uses the same status bar adjustment and
 * load-on-start pattern as the attendance screen. The back and point areas share
 * CouponListClickListener, told apart by the integers 0 and 1. Pull-to-refresh goes through
 * CallbackDispatcher, and CouponListCallback runs once at startup with the spinner already on and
 * the list hidden.
 */
package kr.alreto.app.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.coupon.list.CouponListAdapter
import kr.alreto.app.R
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import kr.alreto.app.widget.recyclerview.ScrollNormalizeLinearLayoutManager
import app.callbacks.BaseActivity
import app.callbacks.CallbackDispatcher
import app.callbacks.CouponListCallback
import app.callbacks.CouponListClickListener
import app.util.getStatusBarHeight
import app.util.ViewUtils

class CouponListActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coupon_list)

        if (ViewUtils.isTranslucentStatusBar(this)) {
            val layoutParams = findViewById<RelativeLayout>(R.id.container_header).layoutParams as ViewGroup.MarginLayoutParams
            // The header is pushed down by the status bar height. This is set before the first
            // layout, so no requestLayout is needed.
            layoutParams.topMargin = getStatusBarHeight(this)

            val recyclerView = findViewById<AdvancedRecyclerView>(R.id.recycler_view)
            // The status bar height is added to the list's existing top padding, e.g. 24 + 16 = 40
            // px. The other three sides stay as they are.
            recyclerView.setPadding(
                recyclerView.paddingLeft,
                getStatusBarHeight(this) + recyclerView.paddingTop,
                recyclerView.paddingRight,
                recyclerView.paddingBottom
            )
        }

        findViewById<RelativeLayout>(R.id.container_back).setOnClickListener(CouponListClickListener(this, 0))
        // Same listener class as the back area; the integer argument chooses which action runs.
        findViewById<RelativeLayout>(R.id.container_point).setOnClickListener(CouponListClickListener(this, 1))

        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(CallbackDispatcher(this))

        findViewById<AdvancedRecyclerView>(R.id.recycler_view).run {
            // Stays invisible until the coupon data arrives.
            visibility = View.INVISIBLE
            setLayoutManager(ScrollNormalizeLinearLayoutManager(this@CouponListActivity, RecyclerView.VERTICAL, false))
            setAdapter(CouponListAdapter())
        }

        // The spinner is turned on before the first load starts, so the screen shows it is loading
        // while the list is hidden.
        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = true
        CouponListCallback(this).execute()
    }

}
