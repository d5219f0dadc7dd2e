/*
 * Lays out a map of FinedustMapItemView markers inside an inflated layout and animates them
 * whenever nationwide data is shown. animateItems is the single entry point. It cancels any
 * running animation, then either shrinks the markers and runs the show step at once, or first
 * fades the current markers out and hands the show step to FinedustMapHideListener. The show step
 * binds each marker to the weather whose pos matches its child index, hides markers without data
 * and plays a staggered grow-and-fade-in.
 */
package kr.alreto.app.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import app.widget.anim.AnimatorHelper
import app.widget.anim.FinedustMapHideListener
import app.widget.anim.FinedustMapResetListener
import kr.alreto.app.R
import kr.alreto.app.response.WeatherNationResponse
import kr.alreto.app.widget.font.DefaultTextView
import app.util.ViewUtils

class FinedustMapView(context: Context?, attrs: AttributeSet?): RelativeLayout(context, attrs) {
    var itemView = LayoutInflater.from(getContext()).inflate(R.layout.inflate_finedust_map, this, false) as ViewGroup
    /**
     * Read only inside onComplete, so it should be assigned before animateItems; while it is null
     * every marker is hidden.
     */
    var nationwide: WeatherNationResponse.Nationwide? = null

    /**
     * Holds whichever set is running, show or fade-out, so the next call can stop it.
     */
    var animator: Animator? = null

    init {
        addView(itemView)
    }

    fun animateItems(animate: Boolean) {
        // Binds each item to the weather of its position and plays the show animation
        fun onComplete() {
            // The index p counts every child of itemView, not only markers, so pos "3" binds the
            // marker that is the fourth child overall, whatever views come before it.
            for (p in 0 until itemView.childCount) {
                val child = itemView.getChildAt(p)
                if (child is FinedustMapItemView) {
                    val weather = nationwide?.list?.find { it.pos == p.toString() }
                    if (weather != null) {
                        ViewUtils.setVisible(child, true)
                        child.weather = weather
                    } else {
                        ViewUtils.setVisible(child, false)
                    }
                }
            }

            // Listeners are removed before cancel because Animator.cancel notifies
            // onAnimationCancel and onAnimationEnd, which would otherwise reach the previous set's
            // listener.
            animator?.removeAllListeners()
            animator?.cancel()

            val animatorSet = AnimatorSet()
            animatorSet.addListener(FinedustMapResetListener(this))

            val animators = ArrayList<Animator>()
            // order counts only markers, so other children do not widen the stagger; the third
            // marker (order 2) starts its grade box at 40 ms and its name at 90 ms, each lasting
            // 200 ms, and finishes at 290 ms.
            var order = 0
            for (i in 0 until itemView.childCount) {
                val child = itemView.getChildAt(i)
                if (child is FinedustMapItemView) {
                    val itemAnimators = ArrayList<Animator>()
                    val delay = order * 20L

                    // Each animation starts from the view's current value rather than a fixed one,
                    // so the show step continues from wherever prepareAnimation or the fade-out
                    // left the view.
                    val gradeScaleX = ObjectAnimator.ofFloat(child.itemView.findViewById<RelativeLayout>(R.id.container_grade), View.SCALE_X,
                        child.itemView.findViewById<RelativeLayout>(R.id.container_grade).scaleX, 1.0f)
                    gradeScaleX.startDelay = delay
                    gradeScaleX.duration = 200L
                    itemAnimators.add(gradeScaleX)

                    val gradeScaleY = ObjectAnimator.ofFloat(child.itemView.findViewById<RelativeLayout>(R.id.container_grade), View.SCALE_Y,
                        child.itemView.findViewById<RelativeLayout>(R.id.container_grade).scaleY, 1.0f)
                    gradeScaleY.startDelay = delay
                    gradeScaleY.duration = 200L
                    itemAnimators.add(gradeScaleY)

                    val gradeAlpha = ObjectAnimator.ofFloat(child.itemView.findViewById<RelativeLayout>(R.id.container_grade), View.ALPHA,
                        child.itemView.findViewById<RelativeLayout>(R.id.container_grade).alpha, 1.0f)
                    gradeAlpha.startDelay = delay
                    gradeAlpha.duration = 200L
                    itemAnimators.add(gradeAlpha)

                    val nameScaleX = ObjectAnimator.ofFloat(child.itemView.findViewById<DefaultTextView>(R.id.tv_dnm), View.SCALE_X,
                        child.itemView.findViewById<DefaultTextView>(R.id.tv_dnm).scaleX, 1.0f)
                    val nameDelay = delay + 50L
                    nameScaleX.startDelay = nameDelay
                    nameScaleX.duration = 200L
                    itemAnimators.add(nameScaleX)

                    // Gets the same from-current-to-1 values, nameDelay and 200 ms duration as
                    // nameScaleX, here for the name's scaleY and alpha.
                    AnimatorHelper.addAnimator(child.itemView.findViewById<DefaultTextView>(R.id.tv_dnm), View.SCALE_Y,
                        floatArrayOf(child.itemView.findViewById<DefaultTextView>(R.id.tv_dnm).scaleY, 1.0f), nameDelay, 200L, itemAnimators)
                    AnimatorHelper.addAnimator(child.itemView.findViewById<DefaultTextView>(R.id.tv_dnm), View.ALPHA,
                        floatArrayOf(child.itemView.findViewById<DefaultTextView>(R.id.tv_dnm).alpha, 1.0f), nameDelay, 200L, itemAnimators)

                    animators.addAll(itemAnimators)
                    order++
                }
            }
            // All animators run in parallel; the stagger comes only from each one's startDelay.
            animatorSet.playTogether(animators)
            animatorSet.start()

            animator = animatorSet
        }

        // Runs in both branches, so a call made during a running show or hide replaces it.
        animator?.removeAllListeners()
        animator?.cancel()

        if (animate) {
            for (i in 0 until itemView.childCount) {
                val child = itemView.getChildAt(i)
                if (child is FinedustMapItemView) {
                    child.prepareAnimation()
                }
            }
            // The markers now start shrunken and transparent, so onComplete's animations grow them
            // from half size.
            onComplete()
        } else {
            // Fades the items out first; the listener runs onComplete afterwards
            val animatorSet = AnimatorSet()
            animatorSet.addListener(FinedustMapHideListener(this, ::onComplete))

            val animators = ArrayList<Animator>()
            // Only alpha is faded, with no stagger between markers: grade boxes fade over 0 to 200
            // ms and names over 50 to 250 ms, while scale stays as it was.
            for (i in 0 until itemView.childCount) {
                val child = itemView.getChildAt(i)
                if (child is FinedustMapItemView) {
                    val itemAnimators = ArrayList<Animator>()
                    val delay = 0L

                    val gradeAlpha = ObjectAnimator.ofFloat(child.itemView.findViewById<RelativeLayout>(R.id.container_grade), View.ALPHA,
                        child.itemView.findViewById<RelativeLayout>(R.id.container_grade).alpha, 0.0f)
                    gradeAlpha.startDelay = delay
                    gradeAlpha.duration = 200L
                    itemAnimators.add(gradeAlpha)

                    val nameAlpha = ObjectAnimator.ofFloat(child.itemView.findViewById<DefaultTextView>(R.id.tv_dnm), View.ALPHA,
                        child.itemView.findViewById<DefaultTextView>(R.id.tv_dnm).alpha, 0.0f)
                    nameAlpha.startDelay = delay + 50L
                    nameAlpha.duration = 200L
                    itemAnimators.add(nameAlpha)

                    animators.addAll(itemAnimators)
                }
            }

            animatorSet.playTogether(animators)
            animatorSet.start()

            // Stored so that a later call, or onComplete itself, can stop this fade-out.
            animator = animatorSet
        }
    }
}
