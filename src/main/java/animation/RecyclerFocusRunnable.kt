/*
 * Runs once per post: it reveals the list, then builds three animators per child (alpha, X and Y
 * translation) and plays them all together in one AnimatorSet. Only children that exist when it
 * runs are touched, so it has to run after layout; rows bound later are left as they are.
 */
package animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView

/**
 * The entrance of a list, posted to it while it is hidden: the list becomes visible and, when
 * [userVisible], each child fades in from [translation] px along the scroll axis, child i starting
 * [startDelay] + i * [gapDuration] ms after the post and taking [perDuration] ms.
 */
class RecyclerFocusRunnable(
        private val recyclerView: RecyclerView,
        private val userVisible: Boolean,
        private val translation: Float,
        private val startDelay: Long = 100L,
        private val gapDuration: Long = 50L,
        private val perDuration: Long = 500L,
) : Runnable {
    override fun run() {
        recyclerView.visibility = View.VISIBLE

        // When the user cannot see the list, it is only made visible, and children keep their
        // current alpha and translation.
        if (!userVisible) return

        val animators = ArrayList<Animator>()

        // A layout manager that scrolls horizontally gets the offset on X; a missing layout
        // manager counts as vertical.
        val isHorizontal = recyclerView.layoutManager?.canScrollHorizontally() == true
        for (i in 0 until recyclerView.childCount) {
            val v = recyclerView.getChildAt(i)

            v.alpha = 0f
            v.translationX = if (isHorizontal) translation else 0f
            v.translationY = if (isHorizontal) 0f else translation

            animators.add(ObjectAnimator.ofFloat(v, View.ALPHA, v.alpha, 1f).apply {
                this.interpolator = DecelerateInterpolator()
                // With the defaults, child 3 starts at 100 + 3 * 50 = 250 ms and settles at 750
                // ms.
                this.startDelay = this@RecyclerFocusRunnable.startDelay + (i * gapDuration)
                this.duration = perDuration
            })

            animators.add(ObjectAnimator.ofFloat(v, View.TRANSLATION_X, v.translationX, 0f).apply {
                this.interpolator = DecelerateInterpolator()
                this.startDelay = this@RecyclerFocusRunnable.startDelay + (i * gapDuration)
                this.duration = perDuration
            })

            animators.add(ObjectAnimator.ofFloat(v, View.TRANSLATION_Y, v.translationY, 0f).apply {
                this.interpolator = DecelerateInterpolator()
                this.startDelay = this@RecyclerFocusRunnable.startDelay + (i * gapDuration)
                this.duration = perDuration

                // Only the Y animator carries this listener. All three share delay and duration,
                // so its end puts the child back at rest. This also happens after a cancel, since
                // Animator calls onAnimationEnd after onAnimationCancel.
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        v.alpha = 1f
                        v.translationX = 0f
                        v.translationY = 0f
                    }
                })
            })
        }

        if (animators.size > 0) {
            AnimatorSet().apply {
                playTogether(animators)
                start()
            }
        }
    }
}
