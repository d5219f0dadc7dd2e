/*
 * Sets a card's translationX to distance times a Float animator value, e.g. distance 120 and value
 * 0.5 give 60.
 */
package app.widget.anim

import android.animation.ValueAnimator
import android.widget.RelativeLayout
import kotlin.jvm.internal.Ref

/**
 * The mode records which public constructor was used and decides how the target is cast on each
 * frame.
 */
class RewardCardSlideUpdater private constructor(private val mode: Int, private val target: Any?, private val distance: Float) : ValueAnimator.AnimatorUpdateListener {

    constructor(target: RelativeLayout?, distance: Float) : this(1, target, distance)

    /**
     * Reads the holder's element on every frame, so the layout can be assigned after the animator
     * is built; a null element is skipped.
     */
    constructor(target: Ref.ObjectRef<RelativeLayout?>, distance: Float) : this(0, target, distance)

    override fun onAnimationUpdate(animation: ValueAnimator?) {
        when (mode) {
            0 -> {
                val value = animation?.animatedValue as Float
                ((target as Ref.ObjectRef<*>).element as RelativeLayout?)?.translationX = distance * value
            }
            else -> {
                val value = animation?.animatedValue as Float
                (target as RelativeLayout?)?.translationX = distance * value
            }
        }
    }
}
