/*
 * Plays a staged coin animation over the children of an inflated layout. Each child drops in from
 * above one after another, fades in, wobbles and bounces. When animToGo is set, each coin then
 * falls further while fading and spinning, and the whole run repeats. startAnimations builds every
 * child animator into one AnimatorSet held in animatorSet, and a held set blocks a second start;
 * resetItems cancels the set and returns the children to rest. The window attach, detach and
 * visibility callbacks start or reset the run, so animToGo must be true before the view attaches
 * or becomes visible for the run to start by itself.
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

class CoinDropView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    /**
     * Container inflated in init; each of its direct children is animated as one coin, in child
     * order.
     */
    var itemView: ViewGroup? = null

    /**
     * Read by startAnimations: when true it adds the exit phase E to G and restarts the run when
     * it ends, and it lets the window callbacks start the run.
     */
    var animToGo = false

    /**
     * Non-null only while a run built by startAnimations is live; resetItems sets it back to null.
     */
    var animatorSet: AnimatorSet? = null

    init {
        itemView = LayoutInflater.from(context)
            .inflate(R.layout.inflate_coin_drop_view, this, false) as ViewGroup
        addView(this.itemView)

        if (this.animToGo) {
            post { startAnimations() }
        }
    }

    /**
     * Builds animators for every child and plays them together; it returns at once while a set is
     * held, so repeated calls from the window callbacks start at most one run.
     */
    fun startAnimations() {
        if (this.animatorSet != null || this.itemView == null) {
            return
        }

        val set = AnimatorSet()

        val animators = mutableListOf<Animator>()

        // Uses the negated height from layoutParams, not the measured height, so with a 120 px
        // height each coin starts 120 px above its place.
        val vHeight = -this.layoutParams.height.toFloat()
        // Captured once, so changing animToGo mid-run leaves this run's exit phase and restart
        // unchanged.
        val aTo = this.animToGo

        val childCount = this.itemView!!.childCount
        for (index in 0 until childCount) {
            val itemView = this.itemView!!.getChildAt(index)
            // Even and odd coins tilt in opposite directions.
            val direction = if (index % 2 == 0) 1f else -1f
            // Coins start hidden, raised and turned against their later spin: index 0 at -120
            // degrees, index 1 at 120.
            itemView.alpha = 0f
            itemView.translationX = 0f
            itemView.translationY = vHeight
            itemView.rotation = direction * 120f * -1

            // Coins are staggered by 500 ms, so index 2 starts its drop at 1000 ms; the two
            // doubles below work out to 240 and 90 ms.
            val aaEach = 500L * index
            val aaEachDur1st = 300 * 0.8
            val aaEachDur2nd = 300 * 0.3

            // A. 한개씩 위에서 아래로 이동하며 나타나기.
            ObjectAnimator
                .ofFloat(itemView, View.ALPHA, 0f, 1f)
                .apply {
                    // The fade-in runs from 240 to 330 ms into the coin's own slot, near the end
                    // of its 300 ms drop.
                    startDelay = aaEach + aaEachDur1st.toLong()
                    duration = aaEachDur2nd.toLong()
                    interpolator = AccelerateInterpolator()
                }
                .let { animators.add(it) }

            val duration1st = 300L
            // These work out to 45, 30 and 60 ms: tilt length, gap before tilting back, and bounce
            // length.
            val duration2nd = (300f * 0.15f).toLong()
            val duration3rd = (300f * 0.1f).toLong()
            val duration4th = (300f * 0.2f).toLong()

            // B. 한개씩 위에서 아래로 이동하기.
            // C. 한개씩 회전하기.
            // D. 아래로 갔다가 위로 약간만 올라오기.
            val eachAnimators1st = mutableListOf<Animator>()
            // dropEnd is the absolute time the drop finishes, aaEach + 300 (800 ms for index 1),
            // and the tilts and bounce below are timed from it.
            val dropEnd = ObjectAnimator
                .ofFloat(itemView, View.TRANSLATION_Y, vHeight, 0f)
                .apply {
                    startDelay = aaEach
                    duration = duration1st
                    interpolator = AccelerateInterpolator()
                }
                .also { eachAnimators1st.add(it) }
                .let { it.startDelay + it.duration }

            val tilt1st = 30f * direction
            ObjectAnimator.ofFloat(itemView, View.ROTATION, 0f, tilt1st)
                .apply {
                    startDelay = dropEnd
                    duration = duration2nd
                }
                .also { eachAnimators1st.add(it) }
            ObjectAnimator.ofFloat(itemView, View.ROTATION, tilt1st, 0f)
                .apply {
                    startDelay = dropEnd + duration3rd
                    duration = duration2nd
                }
                .also { eachAnimators1st.add(it) }

            // vHeight is negative, so 7% of it lifts the coin slightly: a 120 px height bounces
            // 8.4 px up. bounceEnd is dropEnd + 60.
            val bounceEnd = ObjectAnimator.ofFloat(itemView, View.TRANSLATION_Y, 0f, vHeight * 0.07f)
                .apply {
                    startDelay = dropEnd
                    duration = duration4th
                    interpolator = DecelerateInterpolator()
                }
                .also { eachAnimators1st.add(it) }
                .let { it.duration + dropEnd }

            val tilt2nd = 30f * (direction * -1)
            ObjectAnimator.ofFloat(itemView, View.ROTATION, 0f, tilt2nd)
                .apply {
                    startDelay = bounceEnd
                    duration = duration2nd
                }
                .also { eachAnimators1st.add(it) }
            ObjectAnimator.ofFloat(itemView, View.ROTATION, tilt2nd, 0f)
                .apply {
                    startDelay = duration3rd + bounceEnd
                    duration = duration2nd
                }
                .also { eachAnimators1st.add(it) }

            // Settling back to 0 ends at aaEach + 420, and that value reaches the block below as
            // it.
            ObjectAnimator
                .ofFloat(itemView, View.TRANSLATION_Y, vHeight * 0.07f, 0f)
                .apply {
                    startDelay = bounceEnd
                    duration = duration4th
                    interpolator = AccelerateInterpolator()
                }
                .also { eachAnimators1st.add(it) }
                .let { it.startDelay + it.duration }
                .also {
                    // Without animToGo the coin stays at rest and no exit animators are added.
                    if (!aTo) {
                        return@also
                    }

                    // E. 한개씩 아래로 이동하기.
                    ObjectAnimator
                        .ofFloat(itemView, View.TRANSLATION_Y, 0f, -0.5f * vHeight)
                        .apply {
                            // This is 420 ms, plus 500 ms per coin after the first, plus 1000 ms,
                            // plus 100 ms per index, with no aaEach. Exits therefore start 1 s
                            // after the last coin settles and 100 ms apart: with 3 coins, index 0
                            // starts at 2420 ms and index 2 at 2620 ms.
                            startDelay =
                                (it - aaEach) + 500L * (this@CoinDropView.itemView!!.childCount - 1) + 100L * index + 1000
                            // The move is half the view height downward and gets 50 ms shorter per
                            // index: 400 ms for index 0, 300 ms for index 2.
                            duration = 400 - 50 * index.toLong()
                            interpolator = AccelerateInterpolator()
                        }
                        .also { eachAnimators1st.add(it) }

                    // F. 한개씩 알파가 사라지기.
                    ObjectAnimator
                        .ofFloat(itemView, View.ALPHA, 1f, 0f)
                        .apply {
                            startDelay =
                                ((it - aaEach) + 500L * (this@CoinDropView.itemView!!.childCount - 1) + 100L * index + 1000).toLong()
                            // Indexes 0 to 2 move for longer than 250 ms, so those coins vanish
                            // before their move ends.
                            duration = 250
                            interpolator = AccelerateInterpolator()
                        }
                        .also { eachAnimators1st.add(it) }

                    // G. 회전을 보이고.
                    ObjectAnimator
                        .ofFloat(
                            itemView,
                            View.ROTATION,
                            0f,
                            direction * 120f
                        )
                        .apply {
                            // Spins to direction * 120, the opposite sign of the starting
                            // rotation.
                            startDelay =
                                ((it - aaEach) + 500L * (this@CoinDropView.itemView!!.childCount - 1) + 100L * index + 1000).toLong()
                            duration = 400 - 50 * index.toLong()
                            interpolator = AccelerateInterpolator()
                        }
                        .also { eachAnimators1st.add(it) }
                }

            animators += eachAnimators1st
        }

        set.run {
            // Every delay above is measured from this single start, which is why each one adds the
            // coin's own stagger.
            playTogether(animators)

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)

                    // resetItems sets animatorSet to null, so the startAnimations call below
                    // passes its guard and the run loops.
                    this@CoinDropView.resetItems()

                    if (!aTo) {
                        return
                    }

                    this@CoinDropView.startAnimations()
                }
            })

            start()
        }
        this.animatorSet = set
    }

    /**
     * Stops the current run and puts every child back at rest and fully visible; a run without
     * animToGo also ends here, so its coins stay shown.
     */
    fun resetItems() {
        if (this.animatorSet != null) {
            // Listeners are removed first because cancelling a running set reports an end, which
            // would otherwise reach the listener above and restart the run.
            this.animatorSet!!.removeAllListeners()
        }
        if (this.animatorSet != null) {
            this.animatorSet!!.cancel()
        }
        this.animatorSet = null

        val childCount = this.itemView!!.childCount
        for (index in 0 until childCount) {
            val itemView = this.itemView!!.getChildAt(index)
            itemView.alpha = 1f
            itemView.translationX = 0f
            itemView.translationY = 0f
            itemView.rotation = 0f
        }
    }

    override fun dispatchWindowVisibilityChanged(visibility: Int) {
        super.dispatchWindowVisibilityChanged(visibility)

        // The run starts only when the new visibility and the window visibility are both visible
        // and animToGo is set; any other case cancels and resets.
        if (visibility == View.VISIBLE && this.windowVisibility == View.VISIBLE && this.animToGo) {
            this.startAnimations()
        } else {
            this.resetItems()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (this.windowVisibility == View.VISIBLE && this.animToGo) {
            this.startAnimations()
        }
    }

    override fun onDetachedFromWindow() {
        // Cancels the run so no animators keep driving a detached view.
        this.resetItems()
        super.onDetachedFromWindow()
    }

    companion object {
        const val ZERO_INDEX = 0
    }
}
