package splash

import android.animation.ValueAnimator
import android.view.View
import kr.alreto.app.R
import kr.alreto.app.widget.splash.SplashDefaultView

/**
 * Slides a splash slogan up into place while fading it in.
 * Mode 0 drives the first slogan, any other mode the second.
 */
class SplashSloganUpdater(val view: SplashDefaultView, val distance: Float, val mode: Int) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Expects a float-valued animator (such as ValueAnimator.ofFloat); any other animated value
     * type makes this cast throw.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                val fraction = animation.animatedValue as Float
                // Moves from distance below rest to rest; e.g. distance 40 at fraction 0.25 gives
                // 30, and at 1 gives 0.
                view.findViewById<View>(R.id.v_splash_slogan_1).translationY = distance - distance * fraction
                view.findViewById<View>(R.id.v_splash_slogan_1).alpha = fraction
            }
            else -> {
                val fraction = animation.animatedValue as Float
                view.findViewById<View>(R.id.v_splash_slogan_2).translationY = distance - distance * fraction
                view.findViewById<View>(R.id.v_splash_slogan_2).alpha = fraction
            }
        }
    }
}
