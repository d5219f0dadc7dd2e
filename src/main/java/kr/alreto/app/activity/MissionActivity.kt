/*
 * Shows missions that can be filtered into available and ended groups. onCreate sets up the
 * header, back button, pull-to-refresh and an empty MissionAdapter, shows the refresh spinner and
 * starts MissionLoadTask. selectFilter rebuilds the adapter rows from the stored response. Because
 * response and filter are fields, selectFilter does nothing until response is non-null and ignores
 * a repeat of the current filter.
 */
package kr.alreto.app.activity

import android.animation.Animator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import animation.RecyclerFocusRunnable
import app.callbacks.BaseActivity
import app.callbacks.CallbackDispatcher
import app.callbacks.MissionLoadTask
import app.callbacks.TaggedClickListener
import app.util.ViewUtils
import kr.alreto.app.R
import kr.alreto.app.response.MissionResponse
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import kr.alreto.app.widget.recyclerview.ScrollNormalizeLinearLayoutManager
import mission.MissionAdapter
import app.util.dpToPx
import app.util.getStatusBarHeight

class MissionActivity : BaseActivity() {

    /**
     * Not set anywhere in this class; selectFilter returns early while it is null.
     */
    var response: MissionResponse? = null
    /**
     * Starts null, so the first selectFilter call passes the equality check whichever filter it
     * gets.
     */
    var filter: MissionFilter? = null
    var firstAnimator: Animator? = null
    var secondAnimator: Animator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mission)

        // Same tablet offset as the licences screen: the header margin and the list's top padding
        // each gain the status bar height.
        if (ViewUtils.isTablet(this)) {
            (findViewById<RelativeLayout>(R.id.container_header)
                    .layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                    this@MissionActivity.getStatusBarHeight()

            findViewById<AdvancedRecyclerView>(R.id.recycler_view)
                    .let {
                        it.setPadding(
                                it.paddingLeft,
                                it.paddingTop + this@MissionActivity.getStatusBarHeight(),
                                it.paddingRight,
                                it.paddingBottom)
                    }
        }

        findViewById<RelativeLayout>(R.id.container_back)
                .setOnClickListener(TaggedClickListener(this))
        findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
                .setOnRefreshListener(CallbackDispatcher(this))
        // Starting hidden lets the first rebuild in selectFilter post the entry runnable.
        findViewById<AdvancedRecyclerView>(R.id.recycler_view)
                .visibility = View.INVISIBLE
        findViewById<AdvancedRecyclerView>(R.id.recycler_view)
                .layoutManager =
                ScrollNormalizeLinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<AdvancedRecyclerView>(R.id.recycler_view)
                .adapter = MissionAdapter()

        // The spinner is turned on before the load task starts, so it shows during the first load.
        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = true
        MissionLoadTask(this).execute()
    }

    fun selectFilter(filter: MissionFilter) {
        response ?: return
        if (filter == this.filter) {
            return
        }
        this.filter = filter

        findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter
                ?.also { adapter ->
                    adapter.clear()
                    adapter.insertItem(viewType = 1000)

                    // Counted after the leading viewType 1000 row. With 3 of 5 missions matching,
                    // the count goes from 1 to 4 and a viewType 3000 row follows. With none
                    // matching it stays at 1, and a viewType 2002 or 2001 row is added instead.
                    val beforeSize = adapter.itemCount
                    // ENDED keeps missions whose reward is true and AVAILABLE keeps those whose
                    // reward is false, each added as viewType 2000; a null list adds nothing.
                    response?.list?.forEach { mission ->
                        when (filter) {
                            MissionFilter.ENDED -> {
                                if (mission.reward) {
                                    adapter.insertItem(item = mission, viewType = 2000)
                                }
                            }
                            MissionFilter.AVAILABLE -> {
                                if (!mission.reward) {
                                    adapter.insertItem(item = mission, viewType = 2000)
                                }
                            }
                        }
                    }
                    // Nothing was added for this filter: show the matching empty state
                    if (beforeSize == adapter.itemCount) {
                        when (filter) {
                            MissionFilter.ENDED -> adapter.insertItem(viewType = 2002)
                            MissionFilter.AVAILABLE -> adapter.insertItem(viewType = 2001)
                        }
                    } else {
                        // Appended after the mission rows, and only when at least one row was
                        // added.
                        adapter.insertItem(viewType = 3000)
                    }

                    findViewById<AdvancedRecyclerView>(R.id.recycler_view)
                            .let {
                                val translation = it.context.dpToPx(20f)
                                // Posts the runnable only while the list is not VISIBLE.
                                if (it.visibility != View.VISIBLE) {
                                    it.post(RecyclerFocusRunnable(it, true, translation, 100L, 50L, 500L))
                                }
                            }
                    // The rebuild ends with one full refresh rather than per-item notifications.
                    adapter.notifyDataSetChanged()
                }
    }

    enum class MissionFilter {
        AVAILABLE, ENDED
    }
}
