/*
 * Plays a frame-strip animation each time the window becomes visible. Init adds one ImageView as
 * the only child, sized 25 frame-widths wide and one frame-width tall. On each visible window
 * change, a fresh ValueAnimator counts 0 to 25 and hands each value, with the frame width, to
 * LikeViewTranslateUpdater. Any running animator is stopped first, and also whenever the window is
 * not visible.
 */
package kr.alreto.app.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import app.widget.anim.LikeViewTranslateUpdater
import kr.alreto.app.R

class LikeView : FrameLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    var animator: Animator? = null
    private val frameCount = 25
    var frameView: ImageView? = null

    init {
        // If a resource lookup throws, frameView stays null and no child is added.
        try {
            frameView = ImageView(context).apply {
                val frameWidth = context.resources.getDimension(R.dimen.like_frame_width).toInt()
                layoutParams = FrameLayout.LayoutParams(frameCount * frameWidth, frameWidth)
                setImageResource(R.drawable.img_empathy_seq_320)
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }

        frameView?.let { addView(it) }
    }

    fun stopAnimator() {
        // Listeners are removed before cancel so none of them is told about the cancellation.
        // Nulling the field means the next call finds nothing to stop.
        animator?.let {
            it?.removeAllListeners()
            it?.cancel()
            animator = null
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)

        if (visibility == VISIBLE && windowVisibility == VISIBLE) {

            stopAnimator()

            animator = ValueAnimator.ofInt(0, frameCount).apply {

                val frameWidth = context.resources.getDimension(R.dimen.like_frame_width).toInt()
                addUpdateListener(LikeViewTranslateUpdater(this@LikeView, frameWidth))

                // 25 × 41 gives 1025 ms for the full count.
                duration = 25 * 41L
                start()
            }

        } else {

            stopAnimator()
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
