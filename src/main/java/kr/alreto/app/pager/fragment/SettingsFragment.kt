/*
 * Builds the settings list in a recycler view and, on tablets, switches the status bar's light
 * mode as the list scrolls. initViews wires pull-to-refresh and a scroll listener, installs the
 * layout manager and SettingsAdapter, then hides the list. setupMenu clears the adapter and
 * refills it with rows and separators that depend on whether a user is signed in, and posts a
 * runnable to reveal the list while it is still hidden. Lifecycle callbacks call updateStatusBar,
 * and refreshIfUpdated, which rebuilds the menu only when the shared refresh time has moved past
 * lastRefreshTime. The three fields carry this state between calls.
 */
package kr.alreto.app.pager.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import adapter.holder.DiffListAdapter
import animation.RecyclerFocusRunnable
import app.callbacks.RecyclerUtilKt
import kr.alreto.app.R
import kr.alreto.app.item.Setting
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import kr.alreto.app.widget.recyclerview.ScrollNormalizeLinearLayoutManager
import app.settings.SettingsAdapter
import app.binding.html.AppUtils
import app.util.ViewUtils
import app.util.isActivityAlive
import app.util.statusBarHeight

/**
 * 설정
 */
class SettingsFragment : BaseFragment() {

    /**
     * Refresh time of the last rebuild; refreshIfUpdated rebuilds only when the shared refresh
     * time is strictly greater, so the starting 0 lets the first resumed check with any positive
     * refresh time fill the list.
     */
    var lastRefreshTime = 0L
    /**
     * Set whenever this fragment turns status-bar light mode off; when the fragment is not
     * resumed, updateStatusBar turns light mode back on only if this is set.
     */
    var statusBarDirty = false
    /**
     * Last computed top state; updateStatusBar compares against it so the window is touched only
     * when the state flips, and it resets to true on phones or when not resumed.
     */
    var atTop = true

    override val layoutResId = R.layout.fragment_setting

    override fun onStart() {
        super.onStart()

        updateStatusBar()
    }

    override fun onResume() {
        super.onResume()

        baseActivity?.isActivityAlive
        // Rebuilds the menu only if the shared refresh time moved on since the last rebuild.
        refreshIfUpdated()
        updateStatusBar()
    }

    override fun initViews() {
        // Pulling to refresh stops the spinner and rebuilds the rows from local data through
        // finishRefresh.
        rootView!!.findViewById<SwipeRefreshLayout>(R.id.refresh_layout).setOnRefreshListener { finishRefresh() }
        rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Called on every scroll step; updateStatusBar returns early unless the top state
                // changes.
                updateStatusBar()
            }
        })

        // updateStatusBar reads the first visible position through a LinearLayoutManager cast and
        // falls back to 0 when that cast fails.
        rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).layoutManager = ScrollNormalizeLinearLayoutManager(baseActivity!!, RecyclerView.VERTICAL, false)
        rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter = SettingsAdapter(this)

        // 현재 프래그먼트가 foreground 일 때 라이트 모드 0
        if (resumed) {
            // Marking dirty lets updateStatusBar restore light mode once this fragment is no
            // longer resumed.
            statusBarDirty = true
            ViewUtils.setStatusBarLightMode(baseActivity!!.window, false)
        }

        baseActivity?.isActivityAlive
        // The list starts hidden; setupMenu schedules the reveal runnable only while it is not
        // VISIBLE.
        rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).visibility = View.INVISIBLE
    }

    override fun onPostInflate() {

        // Used as scroll-to-top after a forced rebuild for a signed-in user; the ?. calls make it
        // do nothing when rootView is null.
        rootView?.findViewById<AdvancedRecyclerView>(R.id.recycler_view)?.scrollToPosition(0)
    }

    fun finishRefresh() {
        // Clears the spinner, then rebuilds with forced set, so a signed-in user is also scrolled
        // back to the top.
        rootView!!.findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = false

        setupMenu(true)
    }

    fun updateStatusBar() {
        // Phones, or a missing activity, always count as at top and never change the status bar
        // here.
        if (baseActivity == null || !ViewUtils.isTablet(baseActivity!!)) {
            atTop = true
            return
        }

        // While not resumed, the state resets to at top and light mode is restored only if this
        // fragment had turned it off.
        if (!resumed) {
            atTop = true
            if (statusBarDirty) {
                ViewUtils.setStatusBarLightMode(baseActivity!!.window, true)
            }
            return
        }

        val firstVisiblePosition = (rootView?.findViewById<AdvancedRecyclerView>(R.id.recycler_view)?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
        val firstItem = rootView?.findViewById<AdvancedRecyclerView>(R.id.recycler_view)?.getChildAt(0)
        // A local with the field's name; true once the first visible position is past 0, or at 0
        // when the first child's bottom is above the status bar height. With height 60, bottom 40
        // gives true, bottom 100 gives false, and a missing child counts as bottom 0.
        val atTop = firstVisiblePosition > 0 || (firstVisiblePosition == 0 && firstItem?.bottom ?: 0 < baseActivity!!.statusBarHeight)

        // Unchanged state exits early, so ordinary scrolling does not call into the window each
        // frame.
        if (this.atTop == atTop) {
            return
        }

        this.atTop = atTop
        if (atTop) {
            ViewUtils.setStatusBarLightMode(baseActivity!!.window, true)
        } else {
            statusBarDirty = true
            ViewUtils.setStatusBarLightMode(baseActivity!!.window, false)
        }
    }

    fun refreshIfUpdated() {
        // Requires a live activity, an inflated view, the resumed state and a newer refresh time;
        // an equal time skips, so one refresh time never rebuilds twice.
        if (baseActivity?.isActivityAlive != true ||
                rootView == null ||
                !resumed ||
                lastRefreshTime >= AppUtils.getSingleton(baseActivity!!).refreshTime) {
            return
        }

        // Stored before rebuilding, so a rebuild that throws still advances lastRefreshTime.
        lastRefreshTime = AppUtils.getSingleton(baseActivity!!).refreshTime
        finishRefresh()
    }

    fun setupMenu(forced: Boolean) {
        // Returns when the recycler has no adapter set.
        val mAdapter = rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter as DiffListAdapter? ?: return
        // Clearing first means every call rebuilds the whole list, so repeated refreshes do not
        // duplicate rows.
        mAdapter.clear()

        // Signed in: a user header (viewType 1001), three account rows and a 2000 entry; signed
        // out: a single item-less 1000 entry instead.
        val user = AppUtils.getSingleton(baseActivity!!).user
        if (user != null) {
            mAdapter.insertItem(item = user, viewType = 1001)

            run {
                val item = Setting().apply {
                    name = "포인트 랭킹"
                    target = Setting.Target.POINT_RANK
                }
                mAdapter.insertItem(item = item)
            }

            run {
                val item = Setting().apply {
                    name = "프로필 설정"
                    target = Setting.Target.PROFILE
                }
                mAdapter.insertItem(item = item)
            }

            run {
                val item = Setting().apply {
                    name = "최근 본 콘텐츠"
                    target = Setting.Target.RECENT_ARTICLE
                }
                mAdapter.insertItem(item = item)
            }

            // Entries with viewType 2000 carry no item and sit between row groups and at the end
            // of the list.
            mAdapter.insertItem(viewType = 2000)
        } else {
            mAdapter.insertItem(viewType = 1000)
        }

        run {
            val item = Setting().apply {
                name = "알림 설정"
                target = Setting.Target.ALARM
            }
            mAdapter.insertItem(item = item)
        }

        run {
            val item = Setting().apply {
                name = "기사 내 추천 콘텐츠 보기"
                target = Setting.Target.RELATE_ARTICLE_INNER_WEBVIEW
            }
            mAdapter.insertItem(item = item)
        }

        // LINK rows carry the page address in url, unlike the other targets.
        run {
            val item = Setting().apply {
                name = "서비스 이용약관"
                target = Setting.Target.LINK
                url = "https://m.app.example/api/app/terms.html"
            }
            mAdapter.insertItem(item = item)
        }

        run {
            val item = Setting().apply {
                name = "위치기반 서비스 이용약관"
                target = Setting.Target.LINK
                url = "https://m.app.example/location.html"
            }
            mAdapter.insertItem(item = item)
        }

        run {
            val item = Setting().apply {
                name = "개인정보 처리방침"
                target = Setting.Target.LINK
                url = "https://m.app.example/api/app/privacy.html"
            }
            mAdapter.insertItem(item = item)
        }

        run {
            val item = Setting().apply {
                name = "오픈 소스 라이선스"
                target = Setting.Target.OPEN_SOURCES
            }
            mAdapter.insertItem(item = item)
        }

        run {
            val item = Setting().apply {
                name = "자주 묻는 질문"
                target = Setting.Target.FAQ
            }
            mAdapter.insertItem(item = item)
        }

        run {
            val item = Setting().apply {
                name = "문의하기"
                target = Setting.Target.FEEDBACK
            }
            mAdapter.insertItem(item = item)
        }

        run {
            val item = Setting().apply {
                name = "버전정보"
                text = "2.0.5"
                target = Setting.Target.VERSION
            }
            mAdapter.insertItem(item = item)
        }

        // Logout and account termination rows appear only for a signed-in user, after one more
        // 2000 entry.
        if (user != null) {
            mAdapter.insertItem(viewType = 2000)

            run {
                val item = Setting().apply {
                    name = "로그아웃"
                    target = Setting.Target.LOGOUT
                }
                mAdapter.insertItem(item = item)
            }

            run {
                val item = Setting().apply {
                    name = "회원탈퇴"
                    target = Setting.Target.ACCOUNT_TERMINATION
                }
                mAdapter.insertItem(item = item)
            }
        }

        mAdapter.insertItem(viewType = 2000)

        val rv = rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view)
        // Captured once, so the reveal uses whether the fragment was resumed at fill time.
        val userVisible = resumed
        val perDuration = 500L
        val startDelay = 100L
        val gapDuration = 50L
        val translation = RecyclerUtilKt.getDimension(rv, "fun focusRecyclerView(recyclerView: AdvancedRecyclerView, perDuration: Long = 500L, startDelay: Long = 100L, gapDuration: Long = 50L, translation: Float = recyclerView.context.parsePixel(20f), userVisible: Boolean = true) {\n        if (recyclerView.visibility != View.VISIBLE) {\n            recyclerView.post {\n                recyclerView.visibility = View.VISIBLE\n\n                if (!userVisible) return@post\n\n                val animators = ArrayList<Animator>()\n\n                val isHorizontal = recyclerView.isHorizontally()\n                for (i in 0 until recyclerView.childCount) {\n                    val v = recyclerView.getChildAt(i)\n\n                    v.alpha = 0f\n                    v.translationX = if (isHorizontal) translation else 0f\n                    v.translationY = if (isHorizontal) 0f else translation\n\n                    animators.add(ObjectAnimator.ofFloat(v, View.ALPHA, v.alpha, 1f).apply {\n                        this.interpolator = DecelerateInterpolator()\n                        this.startDelay = startDelay + (i * gapDuration)\n                        this.duration = perDuration\n                    })\n\n                    animators.add(ObjectAnimator.ofFloat(v, View.TRANSLATION_X, v.translationX, 0f).apply {\n                        this.interpolator = DecelerateInterpolator()\n                        this.startDelay = startDelay + (i * gapDuration)\n                        this.duration = perDuration\n                    })\n\n                    animators.add(ObjectAnimator.ofFloat(v, View.TRANSLATION_Y, v.translationY, 0f).apply {\n                        this.interpolator = DecelerateInterpolator()\n                        this.startDelay = startDelay + (i * gapDuration)\n                        this.duration = perDuration\n\n                        addListener(object : AnimatorListenerAdapter() {\n                            override fun onAnimationEnd(animation: Animator?) {\n                                super.onAnimationEnd(animation)\n                                v.alpha = 1f\n                                v.translationX = 0f\n                                v.translationY = 0f\n                            }\n                        })\n                    })\n                }\n\n                if (animators.size > 0) {\n                    AnimatorSet().apply {\n                        playTogether(animators)\n                        start()\n                    }\n                }\n            }\n        }\n    }", 20f)
        // 숨겨진 목록을 애니메이션과 함께 표시
        if (rv.visibility != View.VISIBLE) {
            // Posting defers the reveal until the current code, including notifyDataSetChanged
            // below, has finished; a list that is already visible skips it.
            rv.post(RecyclerFocusRunnable(rv, userVisible, translation, startDelay, gapDuration, perDuration))
        }
        // A single full notify after all inserts.
        mAdapter.notifyDataSetChanged()

        // 목록 맨 위로 이동
        if (user != null && forced) {
            // Posted so the scroll runs after the rebuilt list has been handed to the recycler.
            rootView?.findViewById<AdvancedRecyclerView>(R.id.recycler_view)?.post {
                onPostInflate()
            }
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
