package app.widget.anim

import android.animation.Animator
import android.animation.ObjectAnimator
import android.util.Property
import android.view.View

object AnimatorHelper {
    /** Adds to [animators] an animation of [property] of [view] through [values], after [startDelay] and lasting [duration] ms. */
    fun addAnimator(view: View, property: Property<View, Float>, values: FloatArray, startDelay: Long, duration: Long, animators: MutableList<Animator>) {
        animators.add(ObjectAnimator.ofFloat(view, property, *values).apply {
            this.startDelay = startDelay
            this.duration = duration
        })
    }
}
