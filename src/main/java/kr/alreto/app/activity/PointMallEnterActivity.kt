/*
 * Shows a gifticon entry screen with a reward "machine" overlay: card select, confetti and wave
 * views, each given close and retry listeners in `onCreate`. `onCreate` binds the layout, adjusts
 * for a translucent status bar, wires those listeners and starts two detail loaders that take the
 * activity. `hideMachine` fades the machine container out and then hides every overlay. The back
 * key uses it to close an open overlay before leaving the screen.
 */
package kr.alreto.app.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.callbacks.BaseActivity
import app.callbacks.PointMallEnterAction2
import app.callbacks.GifticonDetailLoader
import app.callbacks.GifticonDetailLoader2
import app.callbacks.PointMallEnterAction
import app.callbacks.PointMallRefreshAction
import app.callbacks.PointMallRefresher
import app.callbacks.RewardWaveShowAction
import app.callbacks.TaggedClickListener
import app.callbacks.ConfirmClickListener
import app.util.getTopPadding
import app.util.setTopMargin
import app.util.setTopPadding
import app.util.ViewUtils.isTranslucentStatusBar
import app.util.getStatusBarHeight
import kotlinx.android.synthetic.main.activity_point_mall_enter.*
import kr.alreto.app.item.GifticonEnter
import kr.alreto.app.R

class PointMallEnterActivity : BaseActivity()
{
    companion object
    {
        const val DEFAULT_CODE = 0
    }

    /**
     * `gifticon` and `binding` are public so that helpers given this activity can reach them.
     * `binding` is set by `DataBindingUtil.setContentView` in `onCreate`.
     */
    var gifticon: GifticonEnter? = null
    var binding: ViewDataBinding? = null

    /**
     * `machineAnimator` holds the running fade so a new `hideMachine` call can cancel it first.
     */
    var machineAnimator: Animator? = null

    /**
     * Back closes the machine if it, the confetti or the wave is visible, and leaves the screen
     * only when none of these is.
     */
    override fun onBackPressed()
    {
        if (container_machine.visibility == View.VISIBLE)
        {
            hideMachine()
        }
        else if (reward_konfetti.visibility == View.VISIBLE
                || reward_wave.visibility == View.VISIBLE)
        {
            hideMachine()
        }
        else super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_point_mall_enter)

        if (isTranslucentStatusBar(this))
        {
            container_header.setTopMargin(this.getStatusBarHeight())
            scroll_content.setTopPadding(scroll_content.getTopPadding() + this.getStatusBarHeight())
        }

        container_back.setOnClickListener(TaggedClickListener(this))

        // The machine starts fully transparent and `GONE`.
        container_machine.alpha = 0f
        container_machine.visibility = View.GONE

        reward_card_select.closeListener = PointMallEnterAction2(this)
        reward_konfetti.closeListener = PointMallRefreshAction(this)
        reward_wave.closeListener = PointMallRefresher(this)

        // One purchase action object is shared by the wave's retry listener and the confirm
        // button.
        val buyClickListener = PointMallEnterAction(this)
        reward_wave.retryListener = RewardWaveShowAction(buyClickListener, this)

        container_confirm.visibility = View.GONE
        container_confirm.setOnClickListener(ConfirmClickListener(buyClickListener, 1))

        GifticonDetailLoader(this).execute()
        GifticonDetailLoader2(this).execute()
    }

    fun hideMachine()
    {
        reward_card_select.resetCards()

        // Listeners are removed before `cancel`, because Android's `cancel` also fires
        // `onAnimationEnd`; the old fade's hide callback would otherwise run mid-transition.
        machineAnimator?.removeAllListeners()
        machineAnimator?.cancel()
        // The fade starts from the current alpha, so a machine caught at 0.5 alpha fades from 0.5
        // to 0 rather than jumping to 1 first.
        machineAnimator = ObjectAnimator.ofFloat(container_machine, View.ALPHA, container_machine.alpha, 0f).also {
            it.duration = 200L
            it.addListener(object : AnimatorListenerAdapter()
            {
                override fun onAnimationEnd(animation: Animator?)
                {
                    super.onAnimationEnd(animation)

                    // Visibility changes only after the fade ends, so the overlays stay visible
                    // for the full 200ms.
                    container_machine.visibility = View.GONE
                    reward_card_select.visibility = View.GONE
                    reward_konfetti.visibility = View.GONE
                    reward_wave.visibility = View.GONE
                }
            })
            it.start()
        }
    }
}
