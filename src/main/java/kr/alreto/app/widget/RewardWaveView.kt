/*
 * An overlay that inflates a layout holding a wave background, a row of bubble views, and close
 * and retry containers, and animates them each time a Gifticon is bound. setGifticon binds the
 * item, cancels any running animation, then plays one AnimatorSet that lifts the wave from the
 * bottom of the screen while each bubble sways, rises and pulses its alpha in a staggered loop.
 * The set is kept in waveAnimator so that a later bind or a change to GONE can cancel it. The view
 * starts GONE, so a caller has to make it visible.
 */
package kr.alreto.app.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.util.dpToPx
import app.util.getScreenHeight
import app.widget.anim.RewardWaveClickListener
import kr.alreto.app.R
import kr.alreto.app.item.Gifticon

class RewardWaveView(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    var retryListener: (() -> Unit)? = null
        set(value) {
            // The retry container is shown only while a listener is set, so assigning null hides
            // it again.
            rootView.findViewById<LinearLayout>(R.id.container_retry).visibility = value?.let{ View.VISIBLE } ?: View.GONE
            field = value
        }
    var closeListener: (() -> Unit)? = null
    /**
     * The inflated layout, which init adds as this view's only child; every findViewById in this
     * class searches inside it.
     */
    private val rootView: View
    private var bubbleContainer: LinearLayout? = null
    private var waveBackground: View? = null
    /**
     * Holds the AnimatorSet from the latest setGifticon so that it can be cancelled; it is null
     * while nothing is running.
     */
    private var waveAnimator:Animator? = null
    private var binding: ViewDataBinding? = null

    /**
     * Fades one bubble in and out each time its rise animation starts or repeats, so the bubble is
     * visible only partway through each 3000 ms climb.
     */
    class BubbleAlphaListener(private val view:View, private val index:Int):AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            playAlphaPulse()
        }

        override fun onAnimationRepeat(animation: Animator) {
            super.onAnimationRepeat(animation)
            playAlphaPulse()
        }

        private fun playAlphaPulse(){
            ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).apply {
                repeatCount = 1
                repeatMode = ValueAnimator.REVERSE
                duration = 500L
                // repeatCount 1 with REVERSE gives 500 ms up to full alpha and 500 ms back down;
                // for index 2 the delay is 500 + 2*250 = 1000 ms, so that bubble is visible from
                // about 1000 ms to 2000 ms of its climb.
                startDelay = 500L + (index * 250L)
                start()
            }
        }
    }

    init {
        visibility = View.GONE
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.inflate_reward_wave, this, false)
        bubbleContainer = rootView.findViewById<LinearLayout>(R.id.container_bubble)
        waveBackground = rootView.findViewById<View>(R.id.bg_wave)
        // The close and retry containers share one listener type, told apart only by its second
        // argument.
        rootView.findViewById<RelativeLayout>(R.id.container_close).setOnClickListener(RewardWaveClickListener(this, 0))
        rootView.findViewById<LinearLayout>(R.id.container_retry).setOnClickListener(RewardWaveClickListener(this, 1))

        addView(rootView)
        binding = DataBindingUtil.bind<ViewDataBinding>(rootView)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        // Listeners are removed before cancel so that no end or cancel callbacks run; cancelling
        // the set also stops its infinite children, so no further repeats start new alpha pulses.
        if (visibility == View.GONE) {
            waveAnimator?.let{
                it.removeAllListeners()
                it.cancel()
            }
            waveAnimator = null
        }
    }

    fun setGifticon(gifticon: Gifticon) {
        binding?.setVariable(6, gifticon)
        binding?.executePendingBindings()

        val animatorSet = AnimatorSet()
        val animats = ArrayList<Animator>()

        // Cancels the previous set so that repeated binds do not stack several infinite animations
        // on the same views.
        waveAnimator?.let{
            it.removeAllListeners()
            it.cancel()
        }

        waveBackground?.let{
            // Puts the wave one screen height below its resting place, so the animation below
            // always starts fully off screen.
            val fromY = context.getScreenHeight().toFloat()
            it.translationY = fromY
        }
        // The !! here and below assume the inflated layout contains bg_wave and container_bubble;
        // if either is missing, this throws.
        waveBackground!!.let{
            val waveAnimation1 = ObjectAnimator.ofFloat(it, View.TRANSLATION_Y,it.translationY,0f).apply{
                interpolator = DecelerateInterpolator()
                duration = 3000L
            }
            animats.add(waveAnimation1)
        }

        bubbleContainer!!.let { constain ->
            val distance = context.dpToPx(3f)

            // Uses the container's declared layout height, so it needs a fixed pixel height; a
            // value such as MATCH_PARENT (-1) would give almost no travel.
            val bubbleHeight = constain.layoutParams.height.toFloat()
            val waveCount = constain.childCount
            if(waveCount > 0){
                for(index in 0 until waveCount){
                    val bubbleView = bubbleContainer!!.getChildAt(index)
                    // Each bubble starts at the right end of its sway and invisible, so it does
                    // not flash before its delayed animations begin; at density 2, distance is 6
                    // px and the sway runs from +6 to -6.
                    bubbleView.translationX = distance
                    bubbleView.alpha = 0f
                    val waveAnimation2 = ObjectAnimator.ofFloat(bubbleView, View.TRANSLATION_X, distance, -distance).apply {
                        repeatCount = ValueAnimator.INFINITE
                        repeatMode = ValueAnimator.REVERSE
                        duration = 500L
                        // Staggers the sway by 200 ms per bubble, so neighbouring bubbles are out
                        // of step.
                        startDelay = 200L * index
                    }
                    animats.add(waveAnimation2)

                    // Rises from one container height below to one above and, with the default
                    // RESTART mode, jumps back to the bottom every 3000 ms.
                    val waveAnimation3 = ObjectAnimator.ofFloat(bubbleView, View.TRANSLATION_Y, bubbleHeight, -bubbleHeight).apply{
                        repeatCount = ValueAnimator.INFINITE
                        duration = 3000L
                        startDelay = (100L * index)
                    }
                    waveAnimation3.addListener(BubbleAlphaListener(bubbleView, index))
                    animats.add(waveAnimation3)
                }
            }
        }

        // All animators run in parallel; the per-child startDelay values alone create the stagger.
        animatorSet.playTogether(animats)
        animatorSet.start()
        waveAnimator = animatorSet
    }

    companion object{
        const val DEFAULT_VALUE = 0
    }
}
