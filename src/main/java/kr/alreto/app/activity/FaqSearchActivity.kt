/*
 * Shows FAQ search results in the FAQ layout: onCreate sets up the status bar inset, a hidden list
 * with FaqSearchAdapter, and the back and top buttons, then reads the "keyword" extra. A blank
 * keyword closes the screen at once; otherwise the search is tracked and FaqListLoader2 runs.
 * removeSelected removes the selected row through the adapter and resets selectedPosition to -1.
 */
package kr.alreto.app.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsTracker
import app.launch.ViewAnimationToggler
import app.callbacks.BaseActivity
import app.callbacks.FaqListLoader2
import app.callbacks.FaqSearchAdapter
import app.callbacks.FaqSearchClickListener
import app.callbacks.FaqEmptyStateUpdater
import app.util.getStatusBarHeight
import kr.alreto.app.R
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import kr.alreto.app.widget.recyclerview.ScrollNormalizeLinearLayoutManager
import app.util.ViewUtils.isTranslucentStatusBar

class FaqSearchActivity : BaseActivity() {
    var keyword: String? = null
    /**
     * -1 means nothing is selected, and removeSelected acts only on an index of 0 or above.
     */
    var selectedPosition = -1
    var isLoading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_faq)

        if (isTranslucentStatusBar(this)) {
            val statusBarHeight = getStatusBarHeight(this)
            val headerLayoutParams = findViewById<RelativeLayout>(R.id.container_header).layoutParams
                    as ViewGroup.MarginLayoutParams
            headerLayoutParams.topMargin = statusBarHeight

            val faqRecyclerView = findViewById<AdvancedRecyclerView>(R.id.recycler_view)
            faqRecyclerView.setPadding(faqRecyclerView.paddingLeft,
                    faqRecyclerView.paddingTop + statusBarHeight,
                    faqRecyclerView.paddingRight, faqRecyclerView.paddingBottom)
        }

        findViewById<RelativeLayout>(R.id.container_back)
                .setOnClickListener(FaqSearchClickListener(this, 0))

        findViewById<AdvancedRecyclerView>(R.id.recycler_view).apply {
            visibility = View.INVISIBLE
            layoutManager = ScrollNormalizeLinearLayoutManager(this@FaqSearchActivity,
                    LinearLayoutManager.VERTICAL, false)
            adapter = FaqSearchAdapter(this@FaqSearchActivity)
        }

        findViewById<RelativeLayout>(R.id.container_top).setOnClickListener(FaqSearchClickListener(this, 1))

        val topButtonScrollUnit = ViewAnimationToggler(findViewById<RelativeLayout>(R.id.container_top), false)
        // FaqEmptyStateUpdater receives the top button's toggler, built with false, and this
        // activity as the list's scroll unit.
        findViewById<AdvancedRecyclerView>(R.id.recycler_view).setScrollUnit(
                FaqEmptyStateUpdater(topButtonScrollUnit, this))

        keyword = intent.getStringExtra("keyword")

        // A null, empty or whitespace-only keyword, e.g. "   " trimmed to "", finishes the
        // activity with no tracking or loading.
        if (keyword?.trim().isNullOrEmpty()) {
            finish()
        } else {
            if (!keyword?.trim().isNullOrEmpty()) {
                // The keyword is sent to AnalyticsTracker under "FAQ_SEARCH" with withResponse =
                // false, before the loader starts.
                AnalyticsTracker.track(this, "FAQ_SEARCH", faqSearchKeyword = keyword, withResponse = false)

                FaqListLoader2(this).execute()
            }
        }
    }

    fun removeSelected(clear: Boolean) {
        if (selectedPosition >= 0) {
            val selectedPosition = selectedPosition
            this.selectedPosition = -1

            // Removal goes through the adapter's removeItemAt, and the notify calls below then
            // report the change to the list.
            findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.removeItemAt(selectedPosition)

            findViewById<AdvancedRecyclerView>(R.id.recycler_view).also {
                // With clear, only the removed row and the one above it are updated, e.g. index 2
                // is removed and index 1 rebound; otherwise the whole list is redrawn.
                if (clear) {
                    it.adapter?.notifyItemRemoved(selectedPosition)
                    it.adapter?.notifyItemChanged(selectedPosition - 1)
                } else {
                    it.adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
