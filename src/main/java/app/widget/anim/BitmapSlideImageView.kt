/*
 * Runs a slide-in effect before showing a new bitmap in a SlideAnimatedImageView's inner image
 * view. When the owner has animation enabled and the bitmap is non-null, this view hides itself.
 * It then tints the owner's overlay with the bitmap's corner pixel and slides and fades that
 * overlay in from the left over 500 ms. The owner's slideAnimator is replaced on each call and
 * ends up carrying only a SlideInAnimatorListener built from this view and the owner. Otherwise
 * the owner's resetViews runs, and in both cases the bitmap is finally handed to ImageView.
 */
package app.widget.anim

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import kr.alreto.app.widget.SlideAnimatedImageView

class BitmapSlideImageView(val view: SlideAnimatedImageView, context: Context) : ImageView(context) {
    override fun setImageBitmap(bm: Bitmap?) {
        if (view.animationEnable && bm != null) {
            // Use the bitmap's top-left pixel as the overlay color, transparent if it can't be read.
            val color = try {
                bm.getPixel(0, 0)
            } catch (e: Throwable) {
                0
            }
            view.overlayView!!.setBackgroundColor(color)
            // Makes this image view invisible while the overlay slides; this method never sets it
            // back.
            alpha = 0F

            // Moves the overlay fully off the left edge only on the first run or when it is not
            // already left of its origin. For example, a width of 400 gives -400. An overlay
            // caught mid-slide keeps its current offset.
            if (view.slideAnimator == null || view.overlayView!!.translationX >= 0) {
                view.overlayView!!.alpha = 0.5f
                view.overlayView!!.translationX = -1 * view.overlayView!!.measuredWidth.toFloat()
            }
            view.clearAnimation()
            view.overlayView!!.visibility = View.VISIBLE

            view.slideAnimator = AnimatorSet()
            // Both animators run 500 ms together, so alpha reaches 1 as the overlay arrives at
            // translationX 0.
            val slideInAlphaAnimator = ObjectAnimator.ofFloat(view.overlayView, View.ALPHA, 1f).setDuration(500)
            val slideInAnimator =
                    ObjectAnimator.ofFloat(view.overlayView, View.TRANSLATION_X, 0f).setDuration(500)
            slideInAnimator.interpolator = AccelerateInterpolator()
            view.slideAnimator!!.playTogether(slideInAnimator, slideInAlphaAnimator)
            view.slideAnimator!!.removeAllListeners()
            view.slideAnimator!!.addListener(SlideInAnimatorListener(SlideCallbackAdapter(this), view))
            view.slideAnimator!!.start()
        } else {
            view.resetViews()
        }
        // Runs after the animation starts, so the bitmap is set while this view is still
        // transparent; a null bitmap is passed on too.
        super.setImageBitmap(bm)
    }
}
