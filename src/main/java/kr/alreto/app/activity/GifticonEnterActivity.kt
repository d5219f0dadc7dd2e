/*
 * Shows one gifticon reward screen. onCreate inflates the layout through data binding, moves the
 * header, reward machine and scroll area below a translucent status bar, wires the back, close,
 * retry and confirm listeners, and then starts GifticonDetailCallback2. A non-empty "mystery_key"
 * extra puts the screen in mystery mode: the wave view gets no retry listener, and hideMachine
 * finishes the activity. Otherwise hideMachine fades the machine container out and then hides it
 * along with the three reward views, and onBackPressed calls it while any reward view is visible.
 * The animator field carries the running fade between calls so that the next call can cancel it.
 */
package kr.alreto.app.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingUtil
import app.callbacks.BaseActivity
import app.callbacks.ConfirmClickListener
import app.callbacks.GifticonDetailCallback2
import app.callbacks.GifticonEnterAction
import app.callbacks.GifticonEnterRefreshAction
import app.callbacks.GifticonEnterRetryAction
import app.callbacks.GifticonEnterRetryAction2
import app.callbacks.TaggedClickListener
import app.util.getStatusBarHeight
import app.util.ViewUtils
import kr.alreto.app.R
import kr.alreto.app.item.Gifticon
import kr.alreto.app.widget.RewardKonfettiView
import kr.alreto.app.widget.RewardMachineView
import kr.alreto.app.widget.RewardWaveView

class GifticonEnterActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any other use; because it is lateinit, reading it earlier
     * throws.
     */
    lateinit var binding: ViewDataBinding

    @JvmField
    var gifticon: Gifticon? = null

    /**
     * The fade started by the latest non-mystery hideMachine call, kept so the next call can
     * cancel it.
     */
    @JvmField
    var animator: Animator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gifticon_enter)

        // Each offset adds the status bar height; for example, a 24px bar turns a 16px top padding
        // into 40px.
        if (ViewUtils.isTranslucentStatusBar(this)) {
            var params = findViewById<View>(R.id.container_header).layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = getStatusBarHeight(this)

            params = findViewById<View>(R.id.reward_machine).layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = getStatusBarHeight(this)

            findViewById<NestedScrollView>(R.id.scroll_content).setPadding(
                findViewById<NestedScrollView>(R.id.scroll_content).paddingLeft,
                findViewById<NestedScrollView>(R.id.scroll_content).paddingTop + getStatusBarHeight(this),
                findViewById<NestedScrollView>(R.id.scroll_content).paddingRight,
                findViewById<NestedScrollView>(R.id.scroll_content).paddingBottom
            )
        }

        findViewById<RelativeLayout>(R.id.container_back).setOnClickListener(TaggedClickListener(this))

        // The machine container starts fully transparent and GONE, and hideMachine puts it back in
        // this same state.
        findViewById<RelativeLayout>(R.id.container_machine).alpha = 0.0F
        findViewById<RelativeLayout>(R.id.container_machine).visibility = View.GONE
        findViewById<RewardMachineView>(R.id.reward_machine).closeListener = GifticonEnterRefreshAction(this)
        findViewById<RewardKonfettiView>(R.id.reward_konfetti).closeListener = GifticonEnterRetryAction(this)
        findViewById<RewardWaveView>(R.id.reward_wave).closeListener = GifticonEnterRetryAction2(this)

        // Null and "" both count as not mystery, and hideMachine repeats this exact test.
        val isMystery = !intent.getStringExtra("mystery_key").isNullOrEmpty()
        val confirmClickListener = GifticonEnterAction(isMystery, this)

        // In mystery mode the wave view gets no retry listener at all.
        findViewById<RewardWaveView>(R.id.reward_wave).retryListener = if (!isMystery) confirmClickListener else null

        findViewById<RelativeLayout>(R.id.container_confirm).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.container_confirm).setOnClickListener(ConfirmClickListener(confirmClickListener, 0))

        GifticonDetailCallback2(this).execute()
    }

    /**
     * Both visible-view branches do the same thing. Once the fade ends, all three reward views are
     * GONE, so the next back press falls through to super.
     */
    override fun onBackPressed() {
        if (findViewById<RewardMachineView>(R.id.reward_machine).visibility == View.VISIBLE) {
            hideMachine()
        } else if (
            findViewById<RewardKonfettiView>(R.id.reward_konfetti).visibility == View.VISIBLE ||
            findViewById<RewardWaveView>(R.id.reward_wave).visibility == View.VISIBLE
        ) {
            hideMachine()
        } else {
            super.onBackPressed()
        }
    }

    fun hideMachine() {
        if (!intent.getStringExtra("mystery_key").isNullOrEmpty()) {
            finish()
        } else {
            if (animator != null) {
                // Listeners are removed before cancel because cancel still fires onAnimationEnd,
                // which would hide the views while the new fade runs.
                animator!!.removeAllListeners()
                animator!!.cancel()
            }
            // Starts from the current alpha so an interrupted fade carries on; for example, 0.6
            // goes down to 0 over the 200 ms.
            val animator = ObjectAnimator.ofFloat(findViewById<RelativeLayout>(R.id.container_machine), View.ALPHA,
                findViewById<RelativeLayout>(R.id.container_machine).alpha,
                0.0F
            )
            animator.setDuration(200L)
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    findViewById<RelativeLayout>(R.id.container_machine).visibility = View.GONE
                    findViewById<RewardMachineView>(R.id.reward_machine).visibility = View.GONE
                    findViewById<RewardKonfettiView>(R.id.reward_konfetti).visibility = View.GONE
                    findViewById<RewardWaveView>(R.id.reward_wave).visibility = View.GONE
                }
            })
            animator.start()
            this.animator = animator
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
