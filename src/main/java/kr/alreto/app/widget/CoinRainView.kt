/*
 * Runs an endless rain of coins over the children of an inflated layout. startRain gives each
 * child a random scale, sideways offset and rotation above its place, then starts a repeating fall
 * and a back-and-forth spin, staggered by perDelay per index. A child's two animators are kept in
 * its tag, so a later start or a detach can cancel them. The repeat listeners re-randomize each
 * coin and stop repeating once animating is false. A detach while animating cancels the animators,
 * and the next attach restarts the rain.
 */
package kr.alreto.app.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import kotlin.random.Random

import kr.alreto.app.R

import app.util.getScreenHeight
import app.util.getScreenWidth

class CoinRainView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    var itemView: ViewGroup? = null
    /**
     * True while the rain should run; startRain refuses to start while it is set, and the repeat
     * listeners read it to stop.
     */
    var animating = false

    /**
     * Scale range for each coin; equal or reversed bounds use perScaleMin.
     */
    var perScaleMin = 1f
    var perScaleMax = 1f

    var perDelay = 100L

    var perDurationMin = 700L
    var perDurationMax = 800L

    init {
        itemView = LayoutInflater.from(context)
            .inflate(R.layout.inflate_coin_rain_view, this, false) as ViewGroup
        addView(this.itemView)

        // Stays hidden until startRain.
        this.visibility = View.GONE
    }

    /**
     * Set on detach while animating, so the next attach rebuilds the animators.
     */
    private var resumeOnAttach = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (this.resumeOnAttach) {
            this.resumeOnAttach = false
            if (this.animating) {
                // animating is cleared first because startRain returns early while it is true.
                this.animating = false
                startRain()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (this.animating) {
            this.resumeOnAttach = true
            val group = this.itemView ?: return
            for (index in 0 until group.childCount) {
                val tag = group.getChildAt(index).tag
                if (tag is ArrayList<*>) {
                    for (animator in tag) {
                        (animator as? Animator)?.apply {
                            // Listeners are removed before cancel, so the repeat listeners get no
                            // further callbacks.
                            removeAllListeners()
                            cancel()
                        }
                    }
                }
            }
        }
    }

    fun startRain() {
        if (this.animating || this.itemView == null) {
            return
        }

        this.animating = true
        this.visibility = View.VISIBLE

        val width = this.context.getScreenWidth()
        val height = this.context.getScreenHeight()

        val childCount = this.itemView!!.childCount
        for (index in 0 until childCount) {
            val view = this.itemView!!.getChildAt(index)
            val tag = view.tag
            // Cancels animators left in the tag by an earlier start before new ones replace them.
            if (tag is ArrayList<*>) {
                tag as ArrayList<Animator>
                for (animator in tag) {
                    animator.removeAllListeners()
                    animator.cancel()
                }
            }

            fun scaleAndPlace() {
                // Picks a scale in hundredths with an exclusive top: a range of 1.0 to 1.5 yields
                // 1.00 to 1.49.
                view.scaleX = if (this.perScaleMin < this.perScaleMax) {
                    Random.nextInt(
                        (this.perScaleMin * 100).toInt(),
                        (this.perScaleMax * 100).toInt()
                    ) / 100f
                } else {
                    this.perScaleMin
                }
                view.scaleY = view.scaleX

                // Offsets the coin by up to half the screen width, to the left for even indexes
                // and to the right for odd ones.
                view.translationX = Random.nextInt(width) * 0.5f * if (index % 2 == 0) -1 else 1
                // Starts two layout widths above the coin's place.
                view.translationY = -(view.layoutParams.width * 2).toFloat()

                view.rotation = Random.nextInt(-100, 100).toFloat()
            }

            scaleAndPlace()

            // The defaults give 700 to 799 ms. An equal or reversed range uses perDurationMin.
            val duration = if (this.perDurationMin < this.perDurationMax) {
                Random.nextLong(this.perDurationMin, this.perDurationMax)
            } else {
                this.perDurationMin
            }

            val animators = ArrayList<Animator>()

            // Falls from that start to the screen height plus the coin's height, then restarts
            // from the top on each cycle.
            ObjectAnimator
                .ofFloat(
                    view,
                    View.TRANSLATION_Y,
                    view.translationY,
                    height.toFloat() + view.layoutParams.height
                )
                .apply {
                    repeatMode = ValueAnimator.RESTART
                    repeatCount = ValueAnimator.INFINITE
                    startDelay = this@CoinRainView.perDelay * index
                    this.duration = duration

                    addListener(TranslationRepeatListener(::scaleAndPlace, this@CoinRainView, index))

                    start()
                }
                .also { animators.add(it) }

            val degree = 180
            // Swings 180 degrees and back: a start of -30 turns to 150.
            ObjectAnimator
                .ofFloat(
                    view,
                    View.ROTATION,
                    view.rotation,
                    (view.rotation + degree) % 360
                )
                .apply {
                    repeatMode = ValueAnimator.REVERSE
                    repeatCount = ValueAnimator.INFINITE
                    startDelay = this@CoinRainView.perDelay * index
                    this.duration = duration

                    addListener(RotationRepeatListener(::scaleAndPlace, this@CoinRainView, index))

                    start()
                }
                .also { animators.add(it) }

            // Kept in the tag so onDetachedFromWindow and the next startRain can cancel them.
            view.tag = animators
        }
    }
}
