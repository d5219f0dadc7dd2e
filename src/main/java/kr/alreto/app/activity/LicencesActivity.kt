/*
 * Builds a fixed, scrollable list of licence entries. onCreate inflates the layout and, on
 * tablets, moves the header and list below the status bar. It wires the back button, then gives
 * the list a linear layout manager and an adapter built from six holder layouts. The list starts
 * INVISIBLE, an entry runnable is posted to it, and only then is the adapter updated with
 * AdapterResetAction.
 */
package kr.alreto.app.activity

import adapter.holder.AdapterBuilder
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import animation.RecyclerFocusRunnable
import app.callbacks.AdapterResetAction
import app.callbacks.BaseActivity
import app.callbacks.TaggedClickListener
import app.util.ViewUtils
import kr.alreto.app.R
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import kr.alreto.app.widget.recyclerview.ScrollNormalizeLinearLayoutManager
import app.util.dpToPx
import app.util.getStatusBarHeight

class LicencesActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_licences)

        // On tablets the header's top margin becomes the status bar height and the list's top
        // padding grows by the same amount, so both sit below the status bar; with a 72 px status
        // bar and 16 px padding the list's top padding becomes 88 px.
        if (ViewUtils.isTablet(this)) {
            (findViewById<RelativeLayout>(R.id.container_header)
                    .layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                    this@LicencesActivity.getStatusBarHeight()

            findViewById<AdvancedRecyclerView>(R.id.recycler_view)
                    .let {
                        it.setPadding(
                                it.paddingLeft,
                                it.paddingTop + this@LicencesActivity.getStatusBarHeight(),
                                it.paddingRight,
                                it.paddingBottom)
                    }
        }

        findViewById<RelativeLayout>(R.id.container_back)
                .setOnClickListener(TaggedClickListener(this))

        // Hiding the list here makes the visibility check below true, so the entry runnable is
        // posted on this first pass.
        findViewById<AdvancedRecyclerView>(R.id.recycler_view)
                .visibility = View.INVISIBLE
        findViewById<AdvancedRecyclerView>(R.id.recycler_view)
                .layoutManager =
                ScrollNormalizeLinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<AdvancedRecyclerView>(R.id.recycler_view)
                .adapter =
                AdapterBuilder().apply {
                    // Each holder layout is registered under its own key, 0 through 5.
                    addHolder(0, R.layout.holder_licences_headline)
                    addHolder(1, R.layout.holder_licenses_retrofit)
                    addHolder(2, R.layout.holder_licenses_okhttp3)
                    addHolder(3, R.layout.holder_licenses_zxing)
                    addHolder(4, R.layout.holder_licenses_konfetti)
                    addHolder(5, R.layout.holder_licenses_glide)
                }.holderAdapter
        findViewById<AdvancedRecyclerView>(R.id.recycler_view)
                .let {
                    // Fade and slide the items in once the list becomes visible
                    val translation = it.context.dpToPx(20f)
                    if (it.visibility != View.VISIBLE) {
                        it.post(RecyclerFocusRunnable(it, true, translation, 100L, 50L, 500L))
                    }
                }

        // Runs inside onCreate, so before the posted runnable, which waits in the view's message
        // queue.
        findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter
                ?.update(block = AdapterResetAction)
    }

}
