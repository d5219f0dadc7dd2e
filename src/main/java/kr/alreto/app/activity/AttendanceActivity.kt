/*
 * Shows the attendance list inside a SwipeRefreshLayout. onCreate pushes the header and list below
 * a translucent status bar, then wires back navigation and pull-to-refresh, whose listener is a
 * CallbackDispatcher. The list starts invisible with the refresh spinner on, and
 * AttendanceListLoader2 runs once to fetch the first data.
 */
package kr.alreto.app.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.attendance.AttendanceViewHolderFactory
import kr.alreto.app.R
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import kr.alreto.app.widget.recyclerview.ScrollNormalizeLinearLayoutManager
import app.callbacks.AttendanceListLoader2
import app.callbacks.BaseActivity
import app.callbacks.CallbackDispatcher
import app.callbacks.TaggedClickListener
import app.util.getStatusBarHeight
import app.util.ViewUtils

class AttendanceActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_attendance)

        if (ViewUtils.isTranslucentStatusBar(this)) {
            val layoutParams = findViewById<RelativeLayout>(R.id.container_header).layoutParams as ViewGroup.MarginLayoutParams
            // The margin is changed in place on the existing params. This happens before the first
            // layout pass, so the new value is used without a requestLayout call.
            layoutParams.topMargin = getStatusBarHeight(this)

            val recyclerView = findViewById<AdvancedRecyclerView>(R.id.recycler_view)
            // Only the top padding changes; left, right and bottom are passed back unchanged. For
            // example, a 24 px status bar and 12 px padding give 36 px.
            recyclerView.setPadding(
                recyclerView.paddingLeft,
                getStatusBarHeight(this) + recyclerView.paddingTop,
                recyclerView.paddingRight,
                recyclerView.paddingBottom
            )
        }

        findViewById<RelativeLayout>(R.id.container_back).setOnClickListener(TaggedClickListener(this))

        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(CallbackDispatcher(this))

        findViewById<AdvancedRecyclerView>(R.id.recycler_view).run {
            visibility = View.INVISIBLE
            setLayoutManager(ScrollNormalizeLinearLayoutManager(this@AttendanceActivity, RecyclerView.VERTICAL, false))
            setAdapter(AttendanceViewHolderFactory())
        }

        // The spinner is switched on by hand because a programmatic load does not trigger it, and
        // the user sees it until loading finishes.
        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = true
        AttendanceListLoader2(this).execute()
    }

}
