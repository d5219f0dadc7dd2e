/*
 * At animation end, puts the owner's imageView back at translationX 0 and clears the owner's view
 * animation; imageView must be non-null.
 */
package app.widget.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import kr.alreto.app.widget.SlideAnimatedImageView

class SlideEndListener(val view: SlideAnimatedImageView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        view.imageView!!.translationX = 0f
        view.clearAnimation()
    }
}
