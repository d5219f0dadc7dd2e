/*
 * Updates a view on each frame of a ValueAnimator. The private constructor stores a type code and
 * a target, and each public constructor fixes the code from the target's class. onAnimationUpdate
 * casts the target and the animated value back according to that code. It then drives a layout
 * weight, a progress-bar width, a badge scale, a circular progress, carousel row offsets or a
 * logo's alpha.
 */
package app.block

import android.animation.ValueAnimator
import android.view.View
import android.widget.LinearLayout
import app.point.prize.DueDateHolder
import kr.alreto.app.R
import kr.alreto.app.pager.fragment.MainFragment
import kr.alreto.app.widget.CircularView
import kr.alreto.app.widget.font.DefaultTextView
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import kr.alreto.app.widget.splash.SplashDefaultView
import kotlin.math.nextDown

private const val ANIMATION_PROGRESS_BAR = 0
private const val ANIMATION_PROGRESS_BAR_PRIZE = 1
private const val ANIMATION_PULSE = 2
private const val ANIMATION_WEIGHT = 3
private const val ANIMATION_IMAGE_CIRCLE = 4
private const val ANIMATION_THUMBNAIL_CAROUSEL = 5
/**
 * No branch names this value. The else branch of onAnimationUpdate handles it, and only the
 * SplashDefaultView constructor leads there.
 */
private const val ANIMATION_SPLASH = 6

// Animator update listener shared by several views; the constructor used
// picks the animation type, which decides what the animated value drives.
class ViewAnimationUpdater private constructor(
    val animationType: Int,
    val target: Any
) : ValueAnimator.AnimatorUpdateListener {

    constructor(view: View) : this(ANIMATION_WEIGHT, view)

    constructor(holder: HandpickSlideHolder) : this(ANIMATION_PROGRESS_BAR, holder)

    constructor(holder: DueDateHolder) : this(ANIMATION_PROGRESS_BAR_PRIZE, holder)

    constructor(fragment: MainFragment) : this(ANIMATION_PULSE, fragment)

    constructor(view: CircularView) : this(ANIMATION_IMAGE_CIRCLE, view)

    constructor(view: AdvancedRecyclerView) : this(ANIMATION_THUMBNAIL_CAROUSEL, view)

    constructor(view: SplashDefaultView) : this(ANIMATION_SPLASH, view)

    /**
     * The animator's value type must match the branch: Float for weight, pulse, circle and splash,
     * and Int for both progress bars and the carousel. Otherwise the cast throws.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {

        when (animationType) {
            ANIMATION_WEIGHT -> {
                (target as View).let {
                    (it.layoutParams as LinearLayout.LayoutParams).weight = (animation.animatedValue as Float).toFloat()
                    it.requestLayout()
                }
            }
            ANIMATION_PULSE -> {
                (target as MainFragment).let {
                    val endValue = animation.animatedValue as Float
                    // view!! throws if the fragment has no view when a frame arrives.
                    it.view!!.findViewById<DefaultTextView>(R.id.tv_alarm_badge).scaleX = endValue
                    it.view!!.findViewById<DefaultTextView>(R.id.tv_alarm_badge).scaleY = endValue
                }
            }
            ANIMATION_PROGRESS_BAR -> {
                (target as HandpickSlideHolder).let {
                    // The Int value becomes the bar's width in pixels, and requestLayout then
                    // applies it.
                    it.itemView.findViewById<View>(R.id.v_due_date_progress).layoutParams.width = animation.animatedValue as Int
                    it.itemView.findViewById<View>(R.id.v_due_date_progress).requestLayout()
                }
            }
            ANIMATION_PROGRESS_BAR_PRIZE -> {
                (target as DueDateHolder).let {
                    val endValue = animation.animatedValue as Int

                    it.itemView.findViewById<View>(R.id.v_due_date_progress).layoutParams.width = endValue
                    it.itemView.findViewById<View>(R.id.v_due_date_progress).requestLayout()
                }
            }
            ANIMATION_IMAGE_CIRCLE -> {
                (target as CircularView).let {
                    // For example, 200f becomes 199.99998f, while 150f and 0f pass unchanged.
                    var progressValue = (animation.animatedValue as Float).toFloat()
                    // Positive multiples of 100 are set just below the exact value
                    if (progressValue > 0f && progressValue % 100 == 0f) {
                        progressValue = progressValue.nextDown()
                    }
                    it.progress = progressValue
                }
            }
            ANIMATION_THUMBNAIL_CAROUSEL -> {
                (target as AdvancedRecyclerView).let {
                    val currentOffsetHumm = animation.animatedValue as Int

                    // From the last row to the first: each row takes the previous
                    // row's offset (the first row takes the animated value), pulled
                    // back by its own offset when that points the other way.
                    var rowIndex = it.scrolled.size - 1
                    // Going from the last row down lets each row read scrolled[rowIndex - 1]
                    // before that row is overwritten in this pass.
                    while (rowIndex >= 0) {
                        val currentRowOffset = it.scrolled[rowIndex]
                        val targetRowOffset = if (rowIndex == 0) currentOffsetHumm else it.scrolled[rowIndex - 1]

                        // Take scrolled = [10, -4] and an animated value of 6. Row 1 gets target
                        // 10 and shifted 6, which is below 10, so it becomes 6. Row 0 gets target
                        // 6 and shifted 16, so it stays 6, giving [6, 6].
                        val shiftedOffset = currentRowOffset + targetRowOffset
                        var offset = targetRowOffset
                        if (targetRowOffset > 0 && shiftedOffset < targetRowOffset) {
                            offset = shiftedOffset
                        } else if (targetRowOffset < 0 && shiftedOffset > targetRowOffset) {
                            offset = shiftedOffset
                        }
                        it.scrolled[rowIndex] = offset

                        rowIndex--
                    }

                    // After the offsets change, every holder in the adapter's holders runs
                    // onPostBind. With no adapter, nothing else happens.
                    it.adapter?.let { adapter ->
                        adapter.holders.forEach { holder -> holder.onPostBind() }
                    }
                }
            }
            else -> {
                (target as SplashDefaultView).let {
                    // The Float value is set directly as the logo container's alpha.
                    val endValue = animation.animatedValue as Float

                    it.findViewById<LinearLayout>(R.id.container_splash_logo).alpha = endValue
                }
            }
        }

    }
}
