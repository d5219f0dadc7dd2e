/*
 * Shows a reward screen that starts hidden, binds a gifticon into its inflated layout and plays a
 * confetti burst over it. setGifticon binds the data and then, after half a second, swaps in a
 * fresh full-size KonfettiView. Hiding the view with GONE cancels that pending job and removes the
 * confetti view. Close and coupon clicks go to listener objects tagged 0 and 1.
 */
package kr.alreto.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.databinding.ViewDataBinding
import app.widget.anim.RewardKonfettiClickListener
import androidx.databinding.DataBindingUtil
import app.binding.html.AppUtils
import nl.dionsegijn.konfetti.KonfettiView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.alreto.app.R
import kr.alreto.app.item.Gifticon

class RewardKonfettiView(context: Context, attributeSet: AttributeSet) : RelativeLayout(context, attributeSet) {
    var closeListener: (() -> Unit)? = null
    private lateinit var container: ViewGroup
    private var binding: ViewDataBinding? = null
    private var konfettiView: KonfettiView? = null
    /**
     * Pending delayed confetti start. It is cancelled before each new one, so rapid calls leave at
     * most one burst scheduled.
     */
    private var konfettiJob: Job? = null

    init {
        visibility = GONE

        container = LayoutInflater.from(context).inflate(R.layout.inflate_reward_konfetti, this, false) as ViewGroup

        container.findViewById<RelativeLayout>(R.id.container_close).setOnClickListener(RewardKonfettiClickListener(this, 0))
        container.findViewById<LinearLayout>(R.id.container_coupon).setOnClickListener(RewardKonfettiClickListener(this, 1))

        addView(container)
        // If bind returns null, setGifticon still shows confetti but binds no data, since every
        // use goes through ?.
        binding = DataBindingUtil.bind(container)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only GONE clears the confetti; INVISIBLE leaves the confetti view and any pending job in
        // place.
        if (visibility == View.GONE) {
            konfettiJob?.cancel()
            konfettiView?.let {
                container.removeView(it)
                konfettiView = null
            }
        }
    }

    fun setGifticon(gifticon: Gifticon) {
        // Binding variable id of the gifticon
        binding?.setVariable(6, gifticon)
        binding?.executePendingBindings()

        konfettiJob?.cancel()
        konfettiJob = CoroutineScope(Dispatchers.Main).launch {
            delay(500L)
            // Remove the previous confetti view so repeated calls don't stack views in the
            // container.
            konfettiView?.let { container.removeView(it) }

            KonfettiView(context).let {
                it.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                konfettiView = it
                container.addView(it)

                AppUtils.showConfettiBurst(context, it)
            }
        }
    }
}
