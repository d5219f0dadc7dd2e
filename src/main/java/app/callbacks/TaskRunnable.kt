// Branch 9 is OkHttp's connection-pool cleanup, which reads the pool's private state.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callbacks

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.block.BlockBannerHolder
import app.block.HandpickSlideHolder
import app.prefs.AppPrefs
import app.util.setVisible
import okhttp3.internal.Util
import okhttp3.internal.connection.RealConnectionPool
import app.point.prize.DueDateHolder
import app.point.prize.PrizeDetailHolder
import app.settings.UserPointCallback
import app.util.getNavigationBarHeight
import app.util.getRealScreenHeight
import kr.alreto.app.R
import kr.alreto.app.activity.MainActivity
import kr.alreto.app.activity.PollDetailActivity
import kr.alreto.app.activity.CysaBexListActivity
import kr.alreto.app.activity.PrizeEnterActivity
import kr.alreto.app.activity.YoutubeViewActivity
import kr.alreto.app.pager.fragment.SettingsFragment
import kr.alreto.app.widget.CircularProgressView
import kr.alreto.app.widget.CoinDropView
import kr.alreto.app.widget.RippleLayout
import app.viewpager.InfinitePagerAdapter
import kr.alreto.app.widget.viewpager.InterpolatorViewPager
import okhttp3.internal.connection.RealConnection

/**
 * Runs one of several deferred tasks; [id] is chosen by the constructor used.
 */
class TaskRunnable : Runnable {
    /**
     * Picks the branch in run(); each constructor fixes it together with a target of the type that
     * branch casts to (the pool constructor uses 9, which the else branch handles).
     */
    val id: Int
    /**
     * The object the chosen branch acts on, stored as Any and cast back in run().
     */
    val target: Any

    constructor(pool: RealConnectionPool) {
        id = 9
        target = pool
    }

    constructor(holder: BlockBannerHolder) {
        id = 3
        target = holder
    }

    constructor(holder: HandpickSlideHolder) {
        id = 4
        target = holder
    }

    constructor(holder: PrizeDetailHolder) {
        id = 6
        target = holder
    }

    constructor(holder: DueDateHolder) {
        id = 5
        target = holder
    }

    constructor(activity: PollDetailActivity) {
        id = 0
        target = activity
    }

    constructor(activity: CysaBexListActivity) {
        id = 1
        target = activity
    }

    constructor(activity: YoutubeViewActivity) {
        id = 2
        target = activity
    }

    constructor(fragment: SettingsFragment) {
        id = 7
        target = fragment
    }

    constructor(view: CoinDropView) {
        id = 8
        target = view
    }

    override fun run() {
        when (id) {
            // Starts the reply editor shifted down by the part that does not fit the reply
            // container, shows the dim view fully transparent, and replaces any running
            // replyAnimator with a 200 ms 0-to-1 animation that is given that offset.
            0 -> {
                val activity = target as PollDetailActivity
                // For example, an editor measured at 300 px with a container height of 120 gives
                // an offset of 180; measuredHeight reads 0 before the editor is measured.
                val offset = (activity.findViewById<RelativeLayout>(R.id.container_reply_editor).measuredHeight
                        - activity.findViewById<LinearLayout>(R.id.container_reply).layoutParams.height).toFloat()
                activity.findViewById<RelativeLayout>(R.id.container_reply_editor).translationY = offset
                activity.findViewById<View>(R.id.v_reply_dim).alpha = 0.0f
                activity.findViewById<View>(R.id.v_reply_dim).setVisible(true)
                // The old animator's listeners are removed before cancel so its end listener does
                // not fire against the new animation.
                activity.replyAnimator?.removeAllListeners()
                activity.replyAnimator?.cancel()
                val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
                animator.addUpdateListener(CysaBexAnimatorUpdater(activity, offset, 1))
                animator.addListener(CysaBexHideListener(activity))
                animator.interpolator = DecelerateInterpolator()
                animator.duration = 200L
                animator.start()
                // Stored so a later run can stop it before starting another.
                activity.replyAnimator = animator
            }
            // The same steps as branch 0 for CysaBexListActivity, with its own update and end
            // listeners.
            1 -> {
                val activity = target as CysaBexListActivity
                val offset = (activity.findViewById<RelativeLayout>(R.id.container_reply_editor).measuredHeight
                        - activity.findViewById<LinearLayout>(R.id.container_reply).layoutParams.height).toFloat()
                activity.findViewById<RelativeLayout>(R.id.container_reply_editor).translationY = offset
                activity.findViewById<View>(R.id.v_reply_dim).alpha = 0.0f
                activity.findViewById<View>(R.id.v_reply_dim).setVisible(true)
                activity.replyAnimator?.removeAllListeners()
                activity.replyAnimator?.cancel()
                val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
                animator.addUpdateListener(ReplyEditorAnimationListener(activity, offset, 1))
                animator.addListener(ReplyContainerHideListener(activity))
                animator.interpolator = DecelerateInterpolator()
                animator.duration = 200L
                animator.start()
                activity.replyAnimator = animator
            }
            // Places the timer tooltip at the saved vertical position, clamped to the content
            // area. It then plays a ripple that grows from the timer's centre together with a
            // delayed fade-in of the tooltip contents.
            2 -> {
                val activity = target as YoutubeViewActivity
                // Content height is the real screen height minus the navigation bar and the
                // header, e.g. 2000 − 100 − 150 = 1750.
                val contentHeight = (getRealScreenHeight(activity) - getNavigationBarHeight(activity)
                        - activity.findViewById<RelativeLayout>(R.id.container_header).layoutParams.height).toFloat()
                val timerWidth = activity.findViewById<CircularProgressView>(R.id.progress_timer).layoutParams.width
                // The progress view's width is used as its height here; with 10 padding top and
                // bottom and width 120, timerHeight is 140.
                val timerTop = activity.findViewById<RelativeLayout>(R.id.container_timer).paddingTop + timerWidth
                val timerHeight = activity.findViewById<RelativeLayout>(R.id.container_timer).paddingBottom + timerTop
                val minY = activity.findViewById<RelativeLayout>(R.id.container_youtube).layoutParams.height.toFloat()
                // maxY is the lowest top at which the taller of the timer box and the tooltip
                // still fits, e.g. 1750 − 140 = 1610.
                val maxY = contentHeight - Math.max(timerHeight,
                        activity.findViewById<RippleLayout>(R.id.container_tooltip).measuredHeight)
                val saved = AppPrefs.getInstance(activity).getTimerPosition()
                // (-1, -1) means no position has been stored yet
                val position = if (saved[0] == -1.0f && saved[1] == -1.0f)
                    floatArrayOf(0.0f, contentHeight - timerHeight) else saved
                // With minY 400 and maxY 1610, a saved y of 1700 gives 1610 and 100 gives 400;
                // when maxY < minY, minY wins because max is applied last.
                activity.findViewById<RippleLayout>(R.id.container_tooltip).translationY =
                        Math.max(minY, Math.min(maxY, position[1]))
                val set = AnimatorSet()
                activity.findViewById<RelativeLayout>(R.id.container_tooltip_contents).alpha = 0.0f
                val layout = activity.findViewById<RippleLayout>(R.id.container_tooltip)
                // The ripple centre is the timer's horizontal middle (translationX plus half its
                // width) and half its measured height.
                val ripple = RippleLayout.expandRipple(layout,
                        (activity.findViewById<RelativeLayout>(R.id.container_timer).translationX
                                + activity.findViewById<RelativeLayout>(R.id.container_timer).measuredWidth / 2).toInt(),
                        activity.findViewById<RelativeLayout>(R.id.container_timer).measuredHeight / 2, listener = null)
                val fadeIn = ObjectAnimator.ofFloat(
                        activity.findViewById<RelativeLayout>(R.id.container_tooltip_contents), View.ALPHA, 0.0f, 1.0f)
                // The fade runs 400 ms starting 200 ms in, so it ends at 600 ms while the ripple
                // starts at 0.
                fadeIn.duration = 400L
                fadeIn.startDelay = 200L
                set.playTogether(ripple, fadeIn)
                set.start()
            }
            // Advances the banner pager one page with wrap-around. An InfinitePagerAdapter
            // contributes realCount, so for example currentItem 4 with 5 real pages goes to 0.
            3 -> {
                val holder = target as BlockBannerHolder
                val count = holder.itemView.findViewById<InterpolatorViewPager>(R.id.pager_banner).adapter!!.count
                val pageCount = if (holder.itemView.findViewById<InterpolatorViewPager>(R.id.pager_banner).adapter is InfinitePagerAdapter)
                    (holder.itemView.findViewById<InterpolatorViewPager>(R.id.pager_banner).adapter as InfinitePagerAdapter).realCount else count
                val next = (holder.itemView.findViewById<InterpolatorViewPager>(R.id.pager_banner).currentItem + 1) % pageCount
                holder.itemView.findViewById<InterpolatorViewPager>(R.id.pager_banner).setCurrentItem(next)
            }
            // The same advance for the handpick slide pager.
            4 -> {
                val holder = target as HandpickSlideHolder
                val count = holder.itemView.findViewById<InterpolatorViewPager>(R.id.pager_handpick_slide).adapter!!.count
                val pageCount = if (holder.itemView.findViewById<InterpolatorViewPager>(R.id.pager_handpick_slide).adapter is InfinitePagerAdapter)
                    (holder.itemView.findViewById<InterpolatorViewPager>(R.id.pager_handpick_slide).adapter as InfinitePagerAdapter).realCount else count
                // An empty pager returns here, since the modulo below would otherwise divide by
                // zero.
                if (pageCount == 0) return
                val next = (holder.itemView.findViewById<InterpolatorViewPager>(R.id.pager_handpick_slide).currentItem + 1) % pageCount
                holder.itemView.findViewById<InterpolatorViewPager>(R.id.pager_handpick_slide).setCurrentItem(next)
            }
            // The same advance for the prize pager.
            5 -> {
                val holder = target as DueDateHolder
                val count = holder.itemView.findViewById<InterpolatorViewPager>(R.id.pager_prize).adapter!!.count
                val pageCount = if (holder.itemView.findViewById<InterpolatorViewPager>(R.id.pager_prize).adapter is InfinitePagerAdapter)
                    (holder.itemView.findViewById<InterpolatorViewPager>(R.id.pager_prize).adapter as InfinitePagerAdapter).realCount else count
                val next = (holder.itemView.findViewById<InterpolatorViewPager>(R.id.pager_prize).currentItem + 1) % pageCount
                holder.itemView.findViewById<InterpolatorViewPager>(R.id.pager_prize).setCurrentItem(next)
            }
            6 -> {
                // itemContext must be a PrizeEnterActivity, or the cast below throws.
                val holder = target as PrizeDetailHolder
                val section = holder.itemView.findViewById<View>(R.id.v_use_reward_section)
                // Only a positive top is passed on; a top of 0, as before layout, leaves
                // rewardSectionTop unchanged.
                if (section.top > 0) {
                    (holder.itemContext as PrizeEnterActivity).rewardSectionTop = section.top
                }
            }
            // Requests the user's points through MainActivity's userViewModel with a
            // UserPointCallback bound to the fragment; if the fragment's activity is not a
            // MainActivity or is null, nothing happens.
            7 -> {
                val fragment = target as SettingsFragment
                val activity = fragment.activity as? MainActivity
                if (activity == null) return
                activity.userViewModel.userPoint(activity, subscribe = UserPointCallback(fragment))
            }
            8 -> {
                val view = target as CoinDropView
                view.startAnimations()
            }
            else -> {
                val pool = target as RealConnectionPool
                // Evicts the longest idle connection once it outlives the keep-alive time or the idle limit
                // is exceeded, otherwise waits until the next connection may expire.
                while (true) {
                    // One timestamp per pass, so every connection's idle time is measured against
                    // the same instant.
                    val nanoTime = System.nanoTime()
                    var evicted: RealConnection? = null
                    // The scan and removal happen under the pool's lock, and the block's value is
                    // the wait in nanoseconds: -1 to stop, 0 to rescan at once, or a positive
                    // wait.
                    val waitNanos = synchronized(pool) {
                        // Starting at Long.MIN_VALUE makes the first idle connection the
                        // candidate.
                        var longestIdleDuration = Long.MIN_VALUE
                        var longestIdleConnection: RealConnection? = null
                        var idleCount = 0
                        var inUseCount = 0
                        for (connection in pool.connections) {
                            // Connections with any live allocation count as in use and are never
                            // eviction candidates.
                            if (pool.pruneAndGetAllocationCount(connection, nanoTime) > 0) {
                                inUseCount++
                                continue
                            }
                            idleCount++
                            val idleDuration = nanoTime - connection.idleAtNanos
                            if (idleDuration > longestIdleDuration) {
                                longestIdleConnection = connection
                                longestIdleDuration = idleDuration
                            }
                        }
                        val keepAlive = pool.keepAliveDurationNs
                        // Example: keep-alive 300 s, longest idle 120 s and 2 idle connections
                        // within the limit gives a wait of 180 s.
                        if (longestIdleDuration < keepAlive && idleCount <= pool.maxIdleConnections) {
                            when {
                                idleCount > 0 -> keepAlive - longestIdleDuration
                                // With only busy connections, the loop checks again after a full
                                // keep-alive period.
                                inUseCount > 0 -> keepAlive
                                else -> {
                                    // With no connections at all, cleanupRunning is cleared and -1
                                    // ends the loop.
                                    pool.cleanupRunning = false
                                    -1L
                                }
                            }
                        } else {
                            // Either limit was hit, so the longest-idle connection is dropped from
                            // the pool and 0 makes the loop rescan at once.
                            pool.connections.remove(longestIdleConnection)
                            evicted = longestIdleConnection
                            0L
                        }
                    }
                    // The socket is closed after the lock is released, so closing does not block
                    // other pool users.
                    evicted?.let { Util.closeQuietly(it.socket()) }
                    if (waitNanos == -1L) return
                    if (waitNanos > 0L) {
                        // Splits the wait for Object.wait(long, int), e.g. 1,234,567,890 ns gives
                        // 1234 ms and 567,890 ns.
                        val waitMillis = waitNanos / 1000000L
                        val remainingNanos = waitNanos - 1000000L * waitMillis
                        synchronized(pool) {
                            // The wait needs the pool's monitor; an interrupt is swallowed, and
                            // the loop just rescans.
                            try {
                                (pool as java.lang.Object).wait(waitMillis, remainingNanos.toInt())
                            } catch (e: InterruptedException) {
                            }
                        }
                    }
                }
            }
        }
    }
}
