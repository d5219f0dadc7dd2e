/*
 * Turns an animator's integer values into step-by-step RecyclerView scrolls for one of five
 * activities. Each public constructor pairs a kind code (0 to 4) with its activity type, and
 * onAnimationUpdate branches on that code. The caller-owned IntRef holds the previous animated
 * value, so each frame scrolls only by the change since the last one.
 */
package app.callbacks

import android.animation.ValueAnimator
import kotlin.jvm.internal.Ref
import kr.alreto.app.R
import kr.alreto.app.activity.AlarmSettingActivity
import kr.alreto.app.activity.FaqActivity
import kr.alreto.app.activity.FaqSearchActivity
import kr.alreto.app.activity.PollDetailActivity
import kr.alreto.app.activity.WeatherDetailActivity
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView

/**
 * The target is typed Any, so kind and target must agree for the casts below. Only the typed
 * constructors pair them.
 */
class ScrollAnimationUpdater private constructor(
    val kind: Int,
    val lastValue: Ref.IntRef,
    val target: Any
) : ValueAnimator.AnimatorUpdateListener {

    constructor(lastValue: Ref.IntRef, target: AlarmSettingActivity) : this(0, lastValue, target)
    constructor(lastValue: Ref.IntRef, target: FaqActivity) : this(1, lastValue, target)
    constructor(lastValue: Ref.IntRef, target: FaqSearchActivity) : this(2, lastValue, target)
    constructor(lastValue: Ref.IntRef, target: PollDetailActivity) : this(3, lastValue, target)
    constructor(lastValue: Ref.IntRef, target: WeatherDetailActivity) : this(4, lastValue, target)

    /**
     * lastValue must start at the animator's first value. For example, from 0 with frames 120 and
     * 300, the list scrolls by 120 and then by 180.
     */
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        when (kind) {
            0 -> {
                val activity = target as AlarmSettingActivity
                val current = animation!!.animatedValue as Int
                val delta = current - lastValue.element
                lastValue.element = current
                activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).scrollBy(0, delta)
            }
            1 -> {
                val activity = target as FaqActivity
                val current = animation!!.animatedValue as Int
                // Kinds 1 and 2 use magnitudes, so an animation running negative scrolls forward.
                // For example, going from 0 to -120 scrolls by +120.
                val delta = Math.abs(current) - Math.abs(lastValue.element)
                lastValue.element = current
                activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).scrollBy(0, delta)
            }
            2 -> {
                val activity = target as FaqSearchActivity
                val current = animation!!.animatedValue as Int
                val delta = Math.abs(current) - Math.abs(lastValue.element)
                lastValue.element = current
                activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).scrollBy(0, delta)
            }
            3 -> {
                val activity = target as PollDetailActivity
                val current = animation!!.animatedValue as Int
                val delta = current - lastValue.element
                lastValue.element = current
                activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).scrollBy(0, delta)
            }
            else -> {
                val activity = target as WeatherDetailActivity
                val current = animation!!.animatedValue as Int
                val delta = current - lastValue.element
                lastValue.element = current
                activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).scrollBy(0, delta)
            }
        }
    }
}
