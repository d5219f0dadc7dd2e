/*
 * When the slide animation completes, makes the target view fully opaque.
 */
package app.widget.anim

import kr.alreto.app.widget.SlideAnimatedImageView

class SlideCallbackAdapter(private val target: BitmapSlideImageView) :
    SlideAnimatedImageView.AnimationCallback {
    override fun onComplete() {
        target.alpha = 1f
    }
}
