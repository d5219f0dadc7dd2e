/*
 * Runs the alarm list screen: a collapsing header with main/news tabs, an option sheet, a confetti
 * overlay and a list that AlarmListLoader fills. onCreate adjusts the views for the status bar,
 * shows the option sheet, and applies the initial tab selection at once. It then hides the list
 * and starts the loader, which is created lazily on first use. The back key closes these layers in
 * order: the sheet first, then the confetti, and only then the activity. hideBirthKonfetti keeps
 * at most one fade animation alive in birthAnimator.
 */
package kr.alreto.app.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import api.ApiRequest
import app.bottomsheet.AlarmOptionSheet
import com.google.android.material.appbar.AppBarLayout
import kotlin.jvm.internal.Ref
import kr.alreto.app.R
import kr.alreto.app.response.AlarmListResponse
import kr.alreto.app.widget.BirthPointKonfettiView
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import kr.alreto.app.widget.recyclerview.ScrollNormalizeLinearLayoutManager
import app.callbacks.ActionClickListener
import app.callbacks.AlarmListAdapter
import app.callbacks.AlarmListKeywordHandler
import app.callbacks.AlarmListTabSelectAction
import app.callbacks.BaseActivity
import app.callbacks.HeadlineOffsetListener
import app.callbacks.TaggedClickListener
import app.callbacks.UnitClickListener
import app.util.getStatusBarHeight
import app.util.ViewUtils

open class AlarmListActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Starts at "MAIN"; this file reads or changes it nowhere else.
     */
    var tabKey: String = "MAIN"

    /**
     * Holds the running confetti fade so that a later call can cancel it.
     */
    var birthAnimator: Animator? = null

    val loader: ApiRequest<AlarmListResponse> by lazy { AlarmListLoader(this) }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_alarm_list)

        if (ViewUtils.isTranslucentStatusBar(this)) {
            val header = findViewById<RelativeLayout>(R.id.container_header)
            ViewUtils.setTopMargin(header, getStatusBarHeight(this))

            val headline = findViewById<LinearLayout>(R.id.container_headline)
            val topInset = ViewUtils.getTopPadding(findViewById<LinearLayout>(R.id.container_headline))
            ViewUtils.setTopPadding(headline, getStatusBarHeight(this) + topInset)

            val toolbar = findViewById<Toolbar>(R.id.toolbar)
            val minimumHeight = findViewById<Toolbar>(R.id.toolbar).minimumHeight
            // Adds the status bar height to the toolbar's minimum height, so the collapsed bar
            // still sits below the status bar.
            toolbar.minimumHeight = getStatusBarHeight(this) + minimumHeight

            // A mutable boolean box, starting true, that the offset listener can read and flip as
            // the app bar scrolls.
            val shownHeadline = Ref.BooleanRef()
            shownHeadline.element = true
            findViewById<AppBarLayout>(R.id.appbar).addOnOffsetChangedListener(HeadlineOffsetListener(shownHeadline, this))
        }

        AlarmOptionSheet.show(this)

        findViewById<RelativeLayout>(R.id.container_back).setOnClickListener(TaggedClickListener(this))

        val keywordCallback = AlarmListTabSelectAction(this).apply {
            // Invoked right away so the starting tab state is applied before the handler below
            // wraps this same callback.
            invoke()
        }
        val keywordHandler = AlarmListKeywordHandler(this, keywordCallback)

        findViewById<LinearLayout>(R.id.container_main).setOnClickListener(UnitClickListener(keywordHandler, 0))
        findViewById<LinearLayout>(R.id.container_news).setOnClickListener(ActionClickListener(keywordHandler, this))

        findViewById<AdvancedRecyclerView>(R.id.recycler_view).run {
            // Kept invisible until the loader has data to show.
            visibility = View.INVISIBLE
            setLayoutManager(ScrollNormalizeLinearLayoutManager(this@AlarmListActivity, RecyclerView.VERTICAL, false))
            setAdapter(AlarmListAdapter(this@AlarmListActivity))
        }

        loader.execute()
    }

    public override fun onBackPressed() {
        val optionSheet = AlarmOptionSheet
        // If the sheet is showing, back only dismisses it.
        if (optionSheet.isHidden(this).not()) {
            optionSheet.dismiss2(this)
        } else if (findViewById<RelativeLayout>(R.id.container_birth_konfetti).visibility == View.VISIBLE) {
            // Passes zero delay, so the fade starts at once.
            hideBirthKonfetti(0L)
        } else {
            super.onBackPressed()
        }
    }

    fun hideBirthKonfetti(delay: Long) {
        birthAnimator?.run {
            // Listeners are removed before cancel. Cancelling fires onAnimationEnd, which would
            // otherwise run the old hide logic as well as the new one.
            removeAllListeners()
            cancel()
        }
        birthAnimator = ObjectAnimator.ofFloat(findViewById<RelativeLayout>(R.id.container_birth_konfetti),
            View.ALPHA, findViewById<RelativeLayout>(R.id.container_birth_konfetti).alpha, 0f).apply {
            startDelay = delay
            duration = 200L
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Both the container and the confetti view are hidden only after the 200 ms
                    // fade ends.
                    findViewById<RelativeLayout>(R.id.container_birth_konfetti).visibility = View.GONE
                    findViewById<BirthPointKonfettiView>(R.id.birth_konfetti_point).visibility = View.GONE
                }
            })
            start()
        }
    }

}
