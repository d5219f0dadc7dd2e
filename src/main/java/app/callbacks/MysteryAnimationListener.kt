/*
 * Reacts to the mystery reward animation. At its start the main fragments are updated. At its end
 * the reward overlay, both confetti views and the wave view are hidden.
 */
package app.callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.RelativeLayout
import app.util.isActivityAlive
import kr.alreto.app.R
import kr.alreto.app.activity.MainActivity
import kr.alreto.app.widget.MysteryGifticonKonfettiView
import kr.alreto.app.widget.MysteryPointKonfettiView
import kr.alreto.app.widget.MysteryWaveView

/**
 * Mystery 애니메이션 완료 후 뷰들을 GONE 처리하는 리스너.
 */
class MysteryAnimationListener(
        private val activity: MainActivity,
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        val activity = activity
        // The animation can still be running after the activity is gone. In that case the start
        // callback does nothing.
        if (!isActivityAlive(activity)) {
            return
        }
        // The fragments are updated when the animation begins, not after it ends.
        activity.updateMainFragments()
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        val activity = activity
        // The same guard applies here, so the views are not looked up on a dead activity.
        if (!isActivityAlive(activity)) {
            return
        }
        activity.findViewById<RelativeLayout>(R.id.container_mystery_response).visibility = View.GONE
        activity.findViewById<MysteryPointKonfettiView>(R.id.mystery_konfetti_point).visibility = View.GONE
        activity.findViewById<MysteryGifticonKonfettiView>(R.id.mystery_konfetti_gifticon).visibility = View.GONE
        activity.findViewById<MysteryWaveView>(R.id.mystery_wave).visibility = View.GONE
    }
}
