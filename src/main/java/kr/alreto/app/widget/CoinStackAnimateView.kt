/*
 * Builds and drives a looping coin-stacking animation over the children of three containers inside
 * an inflated layout. startAnimateView turns each coin into a timeline of ObjectAnimators and
 * plays all of them together in one AnimatorSet, so each coin's timing comes only from its start
 * delays. The animatorSet field doubles as the running flag: startAnimateView does nothing while
 * it is non-null, and resetViews cancels the set and clears the field so the next start can build
 * afresh. The set's own end listener, visibility changes, and window attach and detach call these
 * two methods to loop, stop or resume the animation.
 */
package kr.alreto.app.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import kr.alreto.app.R

/**
 * Hosts a single inflated child, itemView; the coin views it animates are the children of the
 * container_front, container_left and container_right FrameLayouts that findViewById finds inside
 * it.
 */
class CoinStackAnimateView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    /**
     * Set once in init and not reassigned here; startAnimateView does nothing while it is null,
     * and resetViews dereferences it with !!.
     */
    var itemView: ViewGroup? = null
    /**
     * Non-null from the build in startAnimateView until resetViews runs; onDetachedFromWindow
     * reads it to decide whether to resume on attach.
     */
    var animatorSet: AnimatorSet? = null
    /**
     * Read when a set is built, where it adds the fly-out animators and the restart-on-end loop,
     * and in dispatchVisibilityChanged, where it gates the automatic start.
     */
    private var animToGo = true
    /**
     * True only between a detach that found a running set and the next attach, which consumes it.
     */
    private var resumeOnAttach = false

    /**
     * A change takes effect at the next build; a set that is already running keeps its animators
     * and the restart flag it captured.
     */
    fun setAnimToGo(animToGo: Boolean) {
        this.animToGo = animToGo
    }

    // Coins drop into the front, left and right stacks with a small bounce;
    // with animToGo they fly out afterwards and the animation starts again.
    fun startAnimateView() {
        // The null check on animatorSet makes repeated calls no-ops while a run is active, so
        // visibility and attach callbacks cannot stack duplicate sets.
        if (animatorSet == null && itemView != null) {
            animatorSet = AnimatorSet()
            val animatorList: MutableList<Animator> = ArrayList()
            // Coins start one width above their resting place, with the width read from
            // layoutParams.width; with a width of 300 px they start at translationY -300.
            val translationY = -layoutParams.width.toFloat()
            var count: Int
            count = itemView!!.findViewById<FrameLayout>(R.id.container_front).childCount
            var i = 0
            while (i < count) {
                val mainView = itemView!!.findViewById<FrameLayout>(R.id.container_front)
                    .getChildAt(i)
                // Starting pose before the set begins: invisible, lifted, and turned 120 degrees,
                // counter-clockwise for even indices and clockwise for odd ones.
                mainView.alpha = 0f
                mainView.translationX = 0f
                mainView.translationY = translationY
                mainView.rotation = (-1.0f * (if (i % 2 == 0) 1.0f else -1.0f) * 120.0f)
                var startDelay: Long
                // Drop start times in ms from the set's start: the first coin falls early and
                // alone, and the rest follow about a second later. The index 1 and 2 branch is
                // tested before the last-coin branch, so only a last coin at index 3 or above gets
                // the extra 500. With five coins the times are 100, 1230, 1300, 1530 and 2090.
                if (i == 0) {
                    startDelay = 100
                } else {
                    if (1 <= i && i <= 2) {
                        startDelay = (i - 2) * 70L + 1300
                    } else if (i == itemView!!.findViewById<FrameLayout>(R.id.container_front).childCount - 1) {
                        startDelay = (i - 2) * 70L + 1450 + 500
                    } else {
                        startDelay = (i - 2) * 80L + 1450
                    }
                }
                // 52 ms, shared by the fade-in and each tilt step; the drop itself takes 130 ms.
                val duration = (130 * 0.4).toLong()
                val animatorAlphaIn = ObjectAnimator.ofFloat(mainView, View.ALPHA, 0f, 1f)
                // The fade starts one step after the drop begins, so the coin appears already
                // moving; a new animator's start delay is zero, so the added term contributes
                // nothing.
                animatorAlphaIn.setStartDelay(animatorAlphaIn.startDelay + (duration + startDelay))
                animatorAlphaIn.duration = duration
                animatorAlphaIn.interpolator = AccelerateInterpolator()
                animatorList.add(animatorAlphaIn)
                val animatorYIn =
                    ObjectAnimator.ofFloat(mainView, View.TRANSLATION_Y, translationY, 0f)
                animatorYIn.setStartDelay(animatorYIn.startDelay + startDelay)
                animatorYIn.duration = 130
                animatorYIn.interpolator = AccelerateInterpolator()
                // Landing time, from which the bounce steps are timed; for the first front coin
                // this is 100 + 130 = 230.
                var nextStartDelay = animatorYIn.startDelay + animatorYIn.duration + 0
                animatorList.add(animatorYIn)
                // The landing tilt goes to +30 degrees for even indices and -30 for odd ones; the
                // rebound animator starts 13 ms later and returns the coin to 0.
                val rotation = 30.toFloat() * (if (i % 2 == 0) 1.0f else -1.0f)
                val animatorRotationIn =
                    ObjectAnimator.ofFloat(mainView, View.ROTATION, 0f, rotation)
                animatorRotationIn.setStartDelay(animatorRotationIn.startDelay + nextStartDelay)
                animatorRotationIn.duration = duration
                animatorList.add(animatorRotationIn)
                val animatorRotationInRobound =
                    ObjectAnimator.ofFloat(mainView, View.ROTATION, rotation, 0f)
                animatorRotationInRobound.setStartDelay(nextStartDelay + (130 * 0.1f).toLong())
                animatorRotationInRobound.duration = duration
                animatorList.add(animatorRotationInRobound)
                // The hop height is 7% of the drop distance and is still negative, so the coin
                // moves up; with a 300 px width it is -21 px.
                val initialY = translationY * 0.07f

                // 초기 Y 위치를 감소시킵니다.
                val animatorYInDown =
                    ObjectAnimator.ofFloat(mainView, View.TRANSLATION_Y, 0f, initialY)
                animatorYInDown.setStartDelay(animatorYInDown.startDelay + nextStartDelay)
                animatorYInDown.duration = (130 * 0.5).toLong()
                animatorYInDown.interpolator = DecelerateInterpolator()
                // Moves the timeline to the top of the hop, landing plus 65 ms, where the second
                // tilt and the fall back start.
                nextStartDelay += animatorYInDown.duration
                animatorList.add(animatorYInDown)
                // Evaluates to the opposite sign of rotation, -30 for even indices and +30 for odd
                // ones, so the coin rocks back the other way.
                val reboundRotation: Float =
                    30.toFloat() * (if (-1 * (if (i % 2 == 0) 1.0f else -1.0f) > 0.0f) 1.0f else -1.0f)
                val animatorRotationOut =
                    ObjectAnimator.ofFloat(mainView, View.ROTATION, 0f, reboundRotation)
                animatorRotationOut.setStartDelay(animatorRotationOut.startDelay + nextStartDelay)
                animatorRotationOut.duration = duration
                animatorList.add(animatorRotationOut)
                val animatorRotationOutRobound =
                    ObjectAnimator.ofFloat(mainView, View.ROTATION, reboundRotation, 0f)
                animatorRotationOutRobound.setStartDelay(nextStartDelay + (130 * 0.1f).toLong())
                animatorRotationOutRobound.duration = duration
                animatorList.add(animatorRotationOutRobound)
                val animatorYOutDown =
                    ObjectAnimator.ofFloat(mainView, View.TRANSLATION_Y, initialY, 0f)
                animatorYOutDown.setStartDelay(animatorYOutDown.startDelay + nextStartDelay)
                animatorYOutDown.duration = (130 * 0.5).toLong()
                animatorYOutDown.interpolator = AccelerateInterpolator()
                // nextStartDelay now marks the end of the bounce at landing plus 130 ms; for the
                // first front coin that is 100 + 130 + 130 = 360.
                nextStartDelay += animatorYOutDown.duration
                animatorList.add(animatorYOutDown)
                // The fly-out runs at fixed times rather than after each coin's bounce: front
                // coins leave at 4000 ms plus 50 ms per index, fading out over 250 ms while moving
                // and spinning over 300 ms.
                if (animToGo) {
                    // translationY * -0.5 is positive, so coins leave downward by half a width,
                    // which is +150 px for a 300 px width.
                    val animatorYOut = ObjectAnimator.ofFloat(
                        mainView,
                        View.TRANSLATION_Y,
                        0f,
                        translationY * -0.5f
                    )
                    animatorYOut.setStartDelay(ANIMATION_START_DELAY_OUT + 50 * i)
                    animatorYOut.duration = 300
                    animatorYOut.interpolator = AccelerateInterpolator()
                    animatorList.add(animatorYOut)
                    val animatorAlphaOut =
                        ObjectAnimator.ofFloat(mainView, View.ALPHA, 1f, 0f)
                    animatorAlphaOut.setStartDelay(ANIMATION_START_DELAY_OUT + 50 * i)
                    animatorAlphaOut.duration = 250
                    animatorAlphaOut.interpolator = AccelerateInterpolator()
                    animatorList.add(animatorAlphaOut)
                    // The exit spin goes to +120 degrees for even indices and -120 for odd ones,
                    // the reverse of the starting pose.
                    val animatorRotationOutTogether = ObjectAnimator.ofFloat(
                        mainView,
                        View.ROTATION,
                        0f,
                        1 * (if (i % 2 == 0) 1.0f else -1.0f) * 120.0f
                    )
                    animatorRotationOutTogether.setStartDelay(ANIMATION_START_DELAY_OUT + 50 * i)
                    animatorRotationOutTogether.duration = 300
                    animatorRotationOutTogether.interpolator = AccelerateInterpolator()
                    animatorList.add(animatorRotationOutTogether)
                }
                i++
            }
            // The left stack repeats the front timeline with mirrored tilts: even indices start at
            // +120 degrees and tilt to -30 first.
            count = itemView!!.findViewById<FrameLayout>(R.id.container_left).childCount
            i = 0
            while (i < count) {
                val sideView = itemView!!.findViewById<FrameLayout>(R.id.container_left)
                    .getChildAt(i)
                sideView.alpha = 0f
                sideView.translationX = 0f
                sideView.translationY = translationY
                sideView.rotation = (-1.0f * (if (i % 2 != 0) 1.0f else -1.0f) * 120.0f)
                // The first left coin drops at 500 ms and the others at 1200 plus 50 ms per index
                // beyond 2, so indices 1, 2 and 3 drop at 1150, 1200 and 1250, with no extra gap
                // for the last coin.
                val startDelay: Long = if (i == 0) 500 else (i - 2) * 50L + 1200
                val duration = (130 * 0.4).toLong()
                val animatorAlphaIn = ObjectAnimator.ofFloat(sideView, View.ALPHA, 0f, 1f)
                // Same fade timing as the front stack, written without the zero default delay.
                animatorAlphaIn.setStartDelay(startDelay + duration)
                animatorAlphaIn.duration = duration
                animatorAlphaIn.interpolator = AccelerateInterpolator()
                animatorList.add(animatorAlphaIn)
                val animatorYIn =
                    ObjectAnimator.ofFloat(sideView, View.TRANSLATION_Y, translationY, 0f)
                animatorYIn.setStartDelay(startDelay)
                animatorYIn.duration = 130
                animatorYIn.interpolator = AccelerateInterpolator()
                var nextStartDelay = animatorYIn.startDelay + animatorYIn.duration + 0
                animatorList.add(animatorYIn)
                val rotation = 30.toFloat() * (if (i % 2 != 0) 1.0f else -1.0f)
                val animatorRotationIn =
                    ObjectAnimator.ofFloat(sideView, View.ROTATION, 0f, rotation)
                animatorRotationIn.setStartDelay(animatorRotationIn.startDelay + nextStartDelay)
                animatorRotationIn.duration = duration
                animatorList.add(animatorRotationIn)
                val animatorRotationInRobound =
                    ObjectAnimator.ofFloat(sideView, View.ROTATION, rotation, 0f)
                animatorRotationInRobound.setStartDelay(nextStartDelay + (130 * 0.1f).toLong())
                animatorRotationInRobound.duration = duration
                animatorList.add(animatorRotationInRobound)
                val initialY = translationY * 0.07f

                // 초기 Y 위치를 감소시킵니다.
                val animatorYInDown =
                    ObjectAnimator.ofFloat(sideView, View.TRANSLATION_Y, 0f, initialY)
                animatorYInDown.setStartDelay(animatorYInDown.startDelay + nextStartDelay)
                animatorYInDown.duration = (130 * 0.5).toLong()
                animatorYInDown.interpolator = DecelerateInterpolator()
                nextStartDelay += animatorYInDown.duration
                animatorList.add(animatorYInDown)
                val reboundRotation: Float =
                    30.toFloat() * (if (-1 * (if (i % 2 != 0) 1.0f else -1.0f) > 0.0f) 1.0f else -1.0f)
                val animatorRotationOut =
                    ObjectAnimator.ofFloat(sideView, View.ROTATION, 0f, reboundRotation)
                animatorRotationOut.setStartDelay(animatorRotationOut.startDelay + nextStartDelay)
                animatorRotationOut.duration = duration
                animatorList.add(animatorRotationOut)
                val animatorRotationOutRobound =
                    ObjectAnimator.ofFloat(sideView, View.ROTATION, reboundRotation, 0f)
                animatorRotationOutRobound.setStartDelay(nextStartDelay + (130 * 0.1f).toLong())
                animatorRotationOutRobound.duration = duration
                animatorList.add(animatorRotationOutRobound)
                val animatorYOutDown =
                    ObjectAnimator.ofFloat(sideView, View.TRANSLATION_Y, initialY, 0f)
                animatorYOutDown.setStartDelay(animatorYOutDown.startDelay + nextStartDelay)
                animatorYOutDown.duration = (130 * 0.5).toLong()
                animatorYOutDown.interpolator = AccelerateInterpolator()
                nextStartDelay += animatorYOutDown.duration
                animatorList.add(animatorYOutDown)
                if (animToGo) {
                    val animatorYOut = ObjectAnimator.ofFloat(
                        sideView,
                        View.TRANSLATION_Y,
                        0f,
                        translationY * -0.5f
                    )
                    // Left coins leave 100 ms after the front coin with the same index and are
                    // staggered 50 ms per index.
                    animatorYOut.setStartDelay(ANIMATION_START_DELAY_OUT + 100 + 50 * i)
                    animatorYOut.duration = 300
                    animatorYOut.interpolator = AccelerateInterpolator()
                    animatorList.add(animatorYOut)
                    val animatorAlphaOut =
                        ObjectAnimator.ofFloat(sideView, View.ALPHA, 1f, 0f)
                    animatorAlphaOut.setStartDelay(ANIMATION_START_DELAY_OUT + 100 + 50 * i)
                    animatorAlphaOut.duration = 250
                    animatorAlphaOut.interpolator = AccelerateInterpolator()
                    animatorList.add(animatorAlphaOut)
                    val animatorRotationOutTogether = ObjectAnimator.ofFloat(
                        sideView,
                        View.ROTATION,
                        0f,
                        1 * (if (i % 2 != 0) 1.0f else -1.0f) * 120.0f
                    )
                    animatorRotationOutTogether.setStartDelay(ANIMATION_START_DELAY_OUT + 100 + 50 * i)
                    animatorRotationOutTogether.duration = 300
                    animatorRotationOutTogether.interpolator = AccelerateInterpolator()
                    animatorList.add(animatorRotationOutTogether)
                }
                i++
            }
            // The right stack uses the front stack's parity, so its tilts match the front stack
            // and mirror the left.
            count = itemView!!.findViewById<FrameLayout>(R.id.container_right).childCount
            i = 0
            while (i < count) {
                val sideView = itemView!!.findViewById<FrameLayout>(R.id.container_right)
                    .getChildAt(i)
                sideView.alpha = 0f
                sideView.translationX = 0f
                sideView.translationY = translationY
                sideView.rotation = (-1.0f * (if (i % 2 == 0) 1.0f else -1.0f) * 120.0f)
                // The first right coin drops at 600 ms and the others at 1100 plus 50 ms per index
                // beyond 2, so index 1 falls at 1050, ahead of the left stack's 1150.
                val startDelay: Long = if (i == 0) 600 else 1100 + (i - 2) * 50L
                val duration = (130 * 0.4).toLong()
                val animatorAlphaIn = ObjectAnimator.ofFloat(sideView, View.ALPHA, 0f, 1f)
                animatorAlphaIn.setStartDelay(startDelay + duration)
                animatorAlphaIn.duration = duration
                animatorAlphaIn.interpolator = AccelerateInterpolator()
                animatorList.add(animatorAlphaIn)
                val animatorYIn =
                    ObjectAnimator.ofFloat(sideView, View.TRANSLATION_Y, translationY, 0f)
                animatorYIn.setStartDelay(startDelay)
                animatorYIn.duration = 130
                animatorYIn.interpolator = AccelerateInterpolator()
                var nextStartDelay = animatorYIn.startDelay + animatorYIn.duration + 0
                animatorList.add(animatorYIn)
                val rotation = 30.toFloat() * (if (i % 2 == 0) 1.0f else -1.0f)
                val animatorRotationIn =
                    ObjectAnimator.ofFloat(sideView, View.ROTATION, 0f, rotation)
                animatorRotationIn.setStartDelay(animatorRotationIn.startDelay + nextStartDelay)
                animatorRotationIn.duration = duration
                animatorList.add(animatorRotationIn)
                val animatorRotationInRobound =
                    ObjectAnimator.ofFloat(sideView, View.ROTATION, rotation, 0f)
                animatorRotationInRobound.setStartDelay(nextStartDelay + (130 * 0.1f).toLong())
                animatorRotationInRobound.duration = duration
                animatorList.add(animatorRotationInRobound)
                val initialY = translationY * 0.07f

                // 초기 Y 위치를 감소시킴.
                val animatorYInDown =
                    ObjectAnimator.ofFloat(sideView, View.TRANSLATION_Y, 0f, initialY)
                animatorYInDown.setStartDelay(animatorYInDown.startDelay + nextStartDelay)
                animatorYInDown.duration = (130 * 0.5).toLong()
                animatorYInDown.interpolator = DecelerateInterpolator()
                nextStartDelay += animatorYInDown.duration
                animatorList.add(animatorYInDown)
                val reboundRotation: Float =
                    30.toFloat() * (if (-1 * (if (i % 2 == 0) 1.0f else -1.0f) > 0.0f) 1.0f else -1.0f)
                val animatorRotationOut =
                    ObjectAnimator.ofFloat(sideView, View.ROTATION, 0f, reboundRotation)
                animatorRotationOut.setStartDelay(animatorRotationOut.startDelay + nextStartDelay)
                animatorRotationOut.duration = duration
                animatorList.add(animatorRotationOut)
                val animatorRotationOutRobound =
                    ObjectAnimator.ofFloat(sideView, View.ROTATION, reboundRotation, 0f)
                animatorRotationOutRobound.setStartDelay(nextStartDelay + (130 * 0.1f).toLong())
                animatorRotationOutRobound.duration = duration
                animatorList.add(animatorRotationOutRobound)
                val animatorYOutDown =
                    ObjectAnimator.ofFloat(sideView, View.TRANSLATION_Y, initialY, 0f)
                animatorYOutDown.setStartDelay(animatorYOutDown.startDelay + nextStartDelay)
                animatorYOutDown.duration = (130 * 0.5).toLong()
                animatorYOutDown.interpolator = AccelerateInterpolator()
                nextStartDelay += animatorYOutDown.duration
                animatorList.add(animatorYOutDown)
                if (animToGo) {
                    val animatorYOut = ObjectAnimator.ofFloat(
                        sideView,
                        View.TRANSLATION_Y,
                        0f,
                        translationY * -0.5f
                    )
                    // Right coins leave last, 200 ms after the front coin with the same index.
                    animatorYOut.setStartDelay(ANIMATION_START_DELAY_OUT + 200 + 50 * i)
                    animatorYOut.duration = 300
                    animatorYOut.interpolator = AccelerateInterpolator()
                    animatorList.add(animatorYOut)
                    val animatorAlphaOut =
                        ObjectAnimator.ofFloat(sideView, View.ALPHA, 1f, 0f)
                    animatorAlphaOut.setStartDelay(ANIMATION_START_DELAY_OUT + 200 + 50 * i)
                    animatorAlphaOut.duration = 250
                    animatorAlphaOut.interpolator = AccelerateInterpolator()
                    animatorList.add(animatorAlphaOut)
                    val animatorRotationOutTogether = ObjectAnimator.ofFloat(
                        sideView,
                        View.ROTATION,
                        0f,
                        1 * (if (i % 2 == 0) 1.0f else -1.0f) * 120.0f
                    )
                    animatorRotationOutTogether.setStartDelay(ANIMATION_START_DELAY_OUT + 200 + 50 * i)
                    animatorRotationOutTogether.duration = 300
                    animatorRotationOutTogether.interpolator = AccelerateInterpolator()
                    animatorList.add(animatorRotationOutTogether)
                }
                i++
            }
            // Every animator starts with the set and waits out its own delay, so the order of
            // coins comes only from the delays above; the set ends when its latest animator
            // finishes.
            animatorSet!!.playTogether(animatorList)
            // Captured so that the loop decision belongs to this run; calling setAnimToGo during
            // playback neither stops nor adds a restart.
            val restart = animToGo
            animatorSet!!.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: Animator) {
                    super.onAnimationEnd(animator)
                    // resetViews clears animatorSet, and the null check in startAnimateView needs
                    // that before the next run can be built.
                    resetViews()
                    if (restart) {
                        startAnimateView()
                    }
                }
            })
            // Shifts the whole timeline by 400 ms, so the first front coin drops 500 ms after
            // start().
            animatorSet!!.setStartDelay(ANIMATION_START_DELAY)
            animatorSet!!.start()
        }
    }

    /**
     * Inflates with attachToRoot false and then adds the result itself, so itemView is the
     * inflated root rather than this FrameLayout.
     */
    init {
        val inflater = LayoutInflater.from(getContext())
        itemView = inflater.inflate(
            R.layout.inflate_coin_stack_animate_view,
            this,
            false
        ) as ViewGroup?
        addView(itemView)
    }

    /**
     * Stops the current run and restores itemView's direct children to full alpha with zero
     * translation and rotation.
     */
    fun resetViews() {
        // Listeners are removed before cancel because cancel notifies onAnimationEnd, whose
        // handler would otherwise call resetViews again and, with restart set, start a new run.
        if (animatorSet != null) {
            animatorSet!!.removeAllListeners()
        }
        if (animatorSet != null) {
            animatorSet!!.cancel()
        }
        // Clearing the reference lets the next startAnimateView build a fresh set.
        animatorSet = null
        for (i in 0 until itemView!!.childCount) {
            val childView = itemView!!.getChildAt(i)
            childView.alpha = 1.0f
            childView.translationX = DEFAULT_VALUE.toFloat()
            childView.translationY = DEFAULT_VALUE.toFloat()
            childView.rotation = DEFAULT_VALUE.toFloat()
        }
    }

    /**
     * visibility is the new value for changedView, which can be this view or an ancestor. A run
     * starts only on a visible change with a visible window and animToGo set; any other change
     * stops it, including every change while animToGo is false.
     */
    override fun dispatchVisibilityChanged(changedView: View, visibility: Int) {
        super.dispatchVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE && windowVisibility == VISIBLE && animToGo) {
            startAnimateView()
        } else {
            resetViews()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The flag is cleared before starting, so one detach leads to at most one resume.
        if (resumeOnAttach) {
            resumeOnAttach = false
            startAnimateView()
        }
    }

    override fun onDetachedFromWindow() {
        // animatorSet must be read before resetViews, which sets it to null.
        resumeOnAttach = animatorSet != null
        resetViews()
        super.onDetachedFromWindow()
    }

    /**
     * Delays are in ms: ANIMATION_START_DELAY offsets the whole set, and ANIMATION_START_DELAY_OUT
     * is the fly-out base measured inside the set; DEFAULT_VALUE is the reset value for
     * translation and rotation.
     */
    companion object {
        private const val DEFAULT_VALUE = 0
        private const val ANIMATION_START_DELAY = 400L
        private const val ANIMATION_START_DELAY_OUT = 4000L
    }
}
