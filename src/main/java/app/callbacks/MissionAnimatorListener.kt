/*
 * When a mission animation ends, this stops both coin rain views, detaches, cancels and clears the
 * activity's firstAnimator, and puts the content container back at zero translation.
 */
package app.callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.RelativeLayout
import kr.alreto.app.R
import kr.alreto.app.activity.MissionActivity
import kr.alreto.app.widget.CoinRainView

class MissionAnimatorListener(val activity: MissionActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)

        activity.findViewById<CoinRainView>(R.id.coin_rain_view_behind).animating = false
        activity.findViewById<CoinRainView>(R.id.coin_rain_view).animating = false

        // Listeners are removed before cancel so the cancel does not call them back.
        activity.firstAnimator?.let { it.removeAllListeners() }
        activity.firstAnimator?.cancel()
        activity.firstAnimator = null

        activity.findViewById<RelativeLayout>(R.id.container_content).translationX = 0f
        activity.findViewById<RelativeLayout>(R.id.container_content).translationY = 0f
    }
}
