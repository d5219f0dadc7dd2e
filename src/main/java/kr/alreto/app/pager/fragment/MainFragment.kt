/*
 * Hosts the main screen's section pager, its indicator, the section management and alarm buttons,
 * and the alarm badge. setupSections builds a fresh SectionPagerAdapter each time it runs,
 * reattaches the page listener, picks the starting page and redraws the badge. It runs from
 * initViews and again when the section management screen returns RESULT_OK for request 8000. On
 * resume, the cached section fragments are told to check for an account change and then to
 * dispatch their visible items, and the alarm count is requested asynchronously. sectionAdapter
 * and rootView are shared by every method and must be set before the loops or setupSections can
 * work.
 */
package kr.alreto.app.pager.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.RelativeLayout

import api.ApiServiceProvider
import api.ResponseHandler

import app.block.ViewAnimationUpdater
import app.pager.SectionPagerAdapter

import app.callback.MainSectionCallback

import app.util.dpToPx
import app.util.getPrefString
import app.util.getStatusBarHeight
import app.util.isActivityAlive

import app.prefs.AppPrefs
import app.util.ViewUtils

import kr.alreto.app.R
import kr.alreto.app.activity.MainActivity
import kr.alreto.app.item.Section
import kr.alreto.app.widget.font.DefaultTextView
import kr.alreto.app.widget.indicator.SectionIndicator
import kr.alreto.app.widget.viewpager.InterpolatorViewPager

import kotlin.math.max

class MainFragment : BaseFragment() {
    /**
     * Replaced on every setupSections call. It stays null until initViews runs, and in that case
     * the cache loops see a count of 0 and do nothing.
     */
    var sectionAdapter: SectionPagerAdapter? = null
    /**
     * Kept so that the previous listener can be removed before a new one is added, which stops
     * repeated setupSections calls from stacking listeners on the same pager.
     */
    private var pageListener: PageListener? = null

    override val layoutResId: Int get() = R.layout.fragment_main

    /**
     * Forwards onPostInflate to each cached MainSectionFragment and skips any other fragment type.
     */
    override fun onPostInflate() {
        val count = sectionAdapter?.fragmentCache?.size() ?: 0
        if (count > 0) {
            for (i in 0 until sectionAdapter!!.fragmentCache.size()) {
                val fragment = sectionAdapter!!.fragmentCache.valueAt(i)
                if (fragment is MainSectionFragment) {
                    fragment.onPostInflate()
                }
            }
        }
    }

    /**
     * Passing null makes the pager start at DEFAULT_INDEX.
     */
    override fun initViews() {
        // 먼저 기본 설정과 섹션 설정
        setupSections(null)
    }

    override fun onResume() {
        super.onResume()
        // Each of the three passes in onResume runs only while resumed is true. All account checks
        // finish before any visible items are dispatched.
        if (resumed) {
            val count = sectionAdapter?.fragmentCache?.size() ?: 0
            if (count > 0) {
                // Walks the sparse cache by position with valueAt, so the keys are never needed.
                for (i in 0 until sectionAdapter!!.fragmentCache.size()) {
                    val fragment = sectionAdapter!!.fragmentCache.valueAt(i)
                    if (fragment is MainSectionFragment) {
                        fragment.checkAccountChange()
                    }
                }
            }
        }

        if (resumed) {
            val count = sectionAdapter?.fragmentCache?.size() ?: 0
            if (count > 0) {
                for (i in 0 until sectionAdapter!!.fragmentCache.size()) {
                    val fragment = sectionAdapter!!.fragmentCache.valueAt(i)
                    if (fragment is MainSectionFragment) {
                        fragment.dispatchVisibleItems()
                    }
                }
            }
        }

        if (resumed)
        {
            val activity = baseActivity
            // Skips the network request when the activity is missing or no longer alive.
            if (activity != null && activity.isActivityAlive())
            {
                val service = ApiServiceProvider.getApiService(activity)
                val call = service.getAlarmCount()

                // The reply arrives asynchronously and goes to MainSectionCallback, which wraps
                // this fragment. This happens after onResume has returned.
                val responseHandler = ResponseHandler(MainSectionCallback(this))
                call.enqueue(responseHandler)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 8000 must match the one passed to startCalriToActivityForResult
        // in setupSections.
        when (requestCode) {
            // result of the section management screen
            8000 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // If data is null or the extra cannot be read, the exception is swallowed and
                    // section becomes null, so setupSections falls back to DEFAULT_INDEX.
                    val section: Section? = try {
                        data!!.getParcelableExtra<Section>("section")
                    } catch (ignored: Throwable) {
                        null
                    }
                    setupSections(section)
                }
            }
        }
    }

    /**
     * Requires baseActivity to be a non-null MainActivity and rootView to be non-null. Otherwise
     * the casts or !! throw.
     */
    fun setupSections(section: Section?) {
        val activity = baseActivity!!

        // 상태바 패딩 설정
        if (ViewUtils.isTranslucentStatusBar(activity)) {
            // Pushes the content below a translucent status bar by exactly its height.
            ViewUtils.setTopPadding(rootView!!, activity.getStatusBarHeight())
        }

        // MainActivity 처리
        val mainActivity = baseActivity as MainActivity

        val adapter = SectionPagerAdapter(activity, this, DEFAULT_INDEX)
        sectionAdapter = adapter
        val data = adapter.data
        // indexOf returns -1 when the section is not in the list, and the max below turns that
        // into page 0. For example, a section that is not found gives -1, then 0; a section found
        // at position 3 opens page 3.
        val index = if (section != null && data != null) {
            (data as List<*>).indexOf(section)
        } else {
            DEFAULT_INDEX
        }
        val convertedDefIndex = max(index, 0)

        rootView!!.let { root ->
            // ViewPager 설정
            val viewPager = root.findViewById<InterpolatorViewPager>(R.id.pager_section)
            viewPager.setAdapter(sectionAdapter)
            // Removes the listener from the previous setup before attaching the new one.
            pageListener?.let { viewPager.removeOnPageChangeListener(it) }
            pageListener = PageListener().also { viewPager.addOnPageChangeListener(it) }

            // Section indicator 설정
            val indicator = root.findViewById<SectionIndicator>(R.id.section_indicator)
            indicator.setItems(ArrayList(sectionAdapter!!.data!! as List<*>))
            indicator.setPager(viewPager)
            // Only page selections not flagged as user interaction re-run onPostInflate across the
            // cached sections. User swipes skip it.
            indicator.setPageSelectedUnit { _, _, hasInteractedByUser ->
                if (!hasInteractedByUser) {
                    onPostInflate()
                }
                Unit
            }

            viewPager.setCurrentItem(convertedDefIndex)
        }
        sectionAdapter!!.notifyDataSetChanged()

        // 다른 버튼들 클릭 리스너 설정
        rootView!!.findViewById<RelativeLayout>(R.id.container_section_management).setOnClickListener {
            // Request code 8000 has to match the case in onActivityResult, or the result is
            // ignored.
            mainActivity.startCalriToActivityForResult(this, 8000)
        }
        rootView!!.findViewById<RelativeLayout>(R.id.container_alarm).setOnClickListener {
            mainActivity.startAlarmActivity()
        }

        // The badge is refreshed from the stored count on every setup.
        updateAlarmBadge()
    }

    /**
     * Formats the stored "alarm_count" value. "0" becomes empty and hides the badge, "150" becomes
     * "99+", and "42" stays as it is. A non-numeric value makes parseInt throw, the error is
     * swallowed, and the raw text is shown unchanged.
     */
    fun updateAlarmBadge()
    {
        val activity = baseActivity!!

        var alarmCount = AppPrefs.getInstance(activity).context.getPrefString("alarm_count")
        if (!alarmCount.isNullOrEmpty())
        {
            try
            {
                if (alarmCount == "0")
                {
                    alarmCount = ""
                }
                else if (Integer.parseInt(alarmCount) > 99)
                {
                    alarmCount = "99+"
                }
            }
            catch (ignored: Throwable)
            {
            }
        }

        if (alarmCount.isNullOrEmpty()) {
            val containerAlarmBadge = rootView!!.findViewById<RelativeLayout>(R.id.container_alarm_badge)
            ViewUtils.setVisible(containerAlarmBadge, false)
        }
        else
        {
            rootView!!.let { root ->
                val container = root.findViewById<RelativeLayout>(R.id.container_alarm_badge)
                // When the badge is already showing, only a changed number triggers the bounce.
                // The same text does nothing.
                if (ViewUtils.isVisible(container))
                {
                    val tvAlarmBadge = root.findViewById<DefaultTextView>(R.id.tv_alarm_badge)
                    if (tvAlarmBadge.text != alarmCount)
                    {
                        tvAlarmBadge.text = alarmCount

                        // bounce the badge three times, each jump lower than the last
                        val animatorSet = AnimatorSet()
                        // 3 dp converted to pixels is the height of the first jump.
                        val value = activity.dpToPx(3F)
                        var delay = 100L
                        // Each apply reads delay as its startDelay and then moves it on by 100 ms.
                        // The six moves therefore start at 100, 200, 300, 400, 500 and 600 ms and
                        // end at 700 ms, with jump heights of value, 0.7 × value and 0.5 × value.
                        animatorSet.playTogether(
                                ObjectAnimator.ofFloat(tvAlarmBadge, View.TRANSLATION_Y, 0F, -value).apply{startDelay = delay; duration = 100L; delay = startDelay + duration},
                                ObjectAnimator.ofFloat(tvAlarmBadge, View.TRANSLATION_Y, -value, 0F).apply{startDelay = delay; duration = 100L; delay = startDelay + duration},
                                ObjectAnimator.ofFloat(tvAlarmBadge, View.TRANSLATION_Y, 0F, -value * 0.7F).apply{startDelay = delay; duration = 100L; delay = startDelay + duration},
                                ObjectAnimator.ofFloat(tvAlarmBadge, View.TRANSLATION_Y, -value * 0.7F, 0F).apply{startDelay = delay; duration = 100L; delay = startDelay + duration},
                                ObjectAnimator.ofFloat(tvAlarmBadge, View.TRANSLATION_Y, 0F,-value * 0.5F).apply{startDelay = delay; duration = 100L; delay = startDelay + duration},
                                ObjectAnimator.ofFloat(tvAlarmBadge, View.TRANSLATION_Y, -value * 0.5F, 0F).apply{startDelay = delay; duration = 100L; delay = startDelay + duration}
                        )
                        animatorSet.start()
                    }
                }
                else
                {
                    val tvAlarmBadge = root.findViewById<DefaultTextView>(R.id.tv_alarm_badge)
                    // The text is set while the scale is 0, so the badge is not drawn at full size
                    // the moment its container becomes visible.
                    tvAlarmBadge.apply {
                        scaleX = 0F
                        scaleY = 0F
                        text = alarmCount
                    }

                    ViewUtils.setVisible(root.findViewById<RelativeLayout>(R.id.container_alarm_badge), true)

                    // Runs from 0 to 1 over 500 ms after a 100 ms delay. OvershootInterpolator
                    // with tension 2 goes past 1 before it settles.
                    val valueAnimator = ValueAnimator.ofFloat(0F, 1F)
                    valueAnimator.addUpdateListener(ViewAnimationUpdater(this))
                    valueAnimator.interpolator = OvershootInterpolator(2F)
                    valueAnimator.startDelay = 100L
                    valueAnimator.duration = 500L
                    valueAnimator.start()
                }
            }
        }
    }

    companion object {
        /**
         * The first page. It is used both as the adapter's argument and as the fallback page
         * index.
         */
        const val DEFAULT_INDEX = 0
    }
}
