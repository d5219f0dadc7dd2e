/*
 * Lists FAQ entries: onCreate shifts the header and list below a translucent status bar, installs
 * a hidden list with FaqAdapter, wires the back and top buttons and the scroll handler, and then
 * starts FaqCategoryLoader. removeSelected drops the row at selectedPosition and resets it to -1,
 * the value meaning no selection.
 */
package kr.alreto.app.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.launch.ViewAnimationToggler
import app.callbacks.BaseActivity
import app.callbacks.FaqAdapter
import app.callbacks.FaqCategoryLoader
import app.callbacks.FaqClickListener
import app.callbacks.FaqEmptyStateUpdater
import app.util.getStatusBarHeight
import java.util.ArrayList
import kr.alreto.app.R
import kr.alreto.app.item.FaqCategory
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import kr.alreto.app.widget.recyclerview.ScrollNormalizeLinearLayoutManager
import app.util.ViewUtils.isTranslucentStatusBar

class FaqActivity : BaseActivity() {
    var categories: ArrayList<FaqCategory>? = null
    /**
     * -1 means no row is selected, and removeSelected does nothing while this is negative.
     */
    var selectedPosition = -1
    var isLoading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_faq)

        if (isTranslucentStatusBar(this)) {
            val statusBarHeight = getStatusBarHeight(this)
            // The cast assumes the header's parent provides margin layout params, and the top
            // margin is changed in place on that object.
            val headerLayoutParams = findViewById<RelativeLayout>(R.id.container_header).layoutParams
                    as ViewGroup.MarginLayoutParams
            headerLayoutParams.topMargin = statusBarHeight

            val faqRecyclerView = findViewById<AdvancedRecyclerView>(R.id.recycler_view)
            faqRecyclerView.setPadding(faqRecyclerView.paddingLeft,
                    faqRecyclerView.paddingTop + statusBarHeight,
                    faqRecyclerView.paddingRight, faqRecyclerView.paddingBottom)
        }

        findViewById<RelativeLayout>(R.id.container_back).setOnClickListener(FaqClickListener(this, 0))

        val faqRecyclerView = findViewById<AdvancedRecyclerView>(R.id.recycler_view).apply {
            visibility = View.INVISIBLE
            layoutManager = ScrollNormalizeLinearLayoutManager(this@FaqActivity, LinearLayoutManager.VERTICAL, false)
            adapter = FaqAdapter(this@FaqActivity)
        }

        findViewById<RelativeLayout>(R.id.container_top).setOnClickListener(FaqClickListener(this, 1))

        // The top button is wrapped in a toggler created with false and handed, with this
        // activity, to FaqEmptyStateUpdater as the list's scroll unit.
        val topButtonScrollUnit = ViewAnimationToggler(findViewById<RelativeLayout>(R.id.container_top), false)
        faqRecyclerView.setScrollUnit(FaqEmptyStateUpdater(topButtonScrollUnit, this))

        FaqCategoryLoader(this).execute()
    }

    fun removeSelected(clear: Boolean) {
        if (selectedPosition >= 0) {
            // The index is copied before the field is reset, so a second call finds -1 and does
            // nothing.
            val selectedPosition = selectedPosition
            this.selectedPosition = -1

            // The row is removed straight from the adapter's items, so the list learns of it only
            // through the notify calls below.
            findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.items?.removeAt(selectedPosition)

            findViewById<AdvancedRecyclerView>(R.id.recycler_view).also {
                if (clear) {
                    // E.g. with selectedPosition 4, row 4 is animated out and row 3 is rebound,
                    // while false redraws the whole list.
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
