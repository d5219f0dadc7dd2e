/*
 * Shows the terms screen. onCreate records an analytics event, offsets the header and list for a
 * translucent status bar, and fills the list through HolderFactory and TermsAgreementAction. It
 * also wires the back and confirm buttons to PolicyClickListener with tags 0 and 1.
 */
package kr.alreto.app.activity

import android.os.Bundle
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.analytics.AnalyticsTracker
import app.callbacks.BaseActivity
import app.callbacks.PolicyClickListener
import app.callbacks.TermsAgreementAction
import app.holder.HolderFactory
import app.recycler.RecyclerViewDecorator
import app.util.getStatusBarHeight
import app.util.ViewUtils
import kr.alreto.app.R
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import kr.alreto.app.widget.recyclerview.ScrollNormalizeLinearLayoutManager

class PolicyActivity : BaseActivity() {
    companion object {
        @JvmField
        val default = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_policy)

        AnalyticsTracker.track(this, "MEMBER_TERM_OPEN")

        // Offset the header and the list by the status bar height
        if (ViewUtils.isTranslucentStatusBar(this)) {
            (findViewById<RelativeLayout>(R.id.container_header).layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                getStatusBarHeight()

            val recyclerView = findViewById<AdvancedRecyclerView>(R.id.recycler_view)

            recyclerView.setPadding(recyclerView.paddingLeft, getStatusBarHeight() + recyclerView.paddingTop,
                recyclerView.paddingRight, recyclerView.paddingBottom)
        }

        findViewById<RelativeLayout>(R.id.container_back).run {
            // default (0) is the back button's tag, and the confirm button uses 1, so
            // PolicyClickListener can tell the two apart.
            setOnClickListener(PolicyClickListener(this@PolicyActivity, default))
        }

        findViewById<AdvancedRecyclerView>(R.id.recycler_view).run {
            // The list is prepared before its layout manager and adapter are set.
            RecyclerViewDecorator.prepare(this)

            layoutManager = ScrollNormalizeLinearLayoutManager(this@PolicyActivity, 1, false)

            // The adapter has to be installed before update is called below. Otherwise
            // getAdapter()?. would skip TermsAgreementAction entirely.
            setAdapter(HolderFactory())

            // Called after the adapter is set and before it is filled by the next step.
            RecyclerViewDecorator.focusRecyclerView(this)

            getAdapter()?.update(block = TermsAgreementAction)
        }

        findViewById<RelativeLayout>(R.id.container_confirm).run {
            setOnClickListener(PolicyClickListener(this@PolicyActivity, 1))
        }
    }
}
