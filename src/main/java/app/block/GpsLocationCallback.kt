/*
 * Shows the progress of a location lookup on the weather block's GPS icon. While loading it spins
 * the icon; when done it stops the spin, resets the icon, shows a toast if no location was found
 * and passes the result to refreshWeather. The animator is held in a shared Ref, so each call can
 * cancel the one started before it.
 */
package app.block

import android.animation.Animator
import android.animation.ObjectAnimator
import android.location.Location
import android.view.View
import android.view.animation.LinearInterpolator
import app.binding.html.AppUtils
import kotlin.jvm.internal.Ref
import kr.alreto.app.R
import app.util.showToast

class GpsLocationCallback(private val animatorRef: Ref.ObjectRef<Animator?>, private val owner: WeatherBlockHolder) : (Location?, Boolean) -> Unit {
    override fun invoke(location: Location?, isLoading: Boolean) {
        if (isLoading) {
            // Listeners are removed before cancel so that no end callback of the old animator
            // runs.
            animatorRef.element?.removeAllListeners()
            animatorRef.element?.cancel()
            // 0 and 360 degrees look the same, so ending at 359 keeps each restart from repeating
            // a frame. One turn takes a second at constant speed.
            animatorRef.element = ObjectAnimator.ofFloat(owner.itemView.findViewById<View>(R.id.v_gps), View.ROTATION, 0f, 359f).apply {
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.RESTART
                duration = 1000
                interpolator = LinearInterpolator()
                start()
            }
        } else {
            animatorRef.element?.removeAllListeners()
            animatorRef.element?.cancel()
            animatorRef.element = null
            (owner.itemView.findViewById<View>(R.id.v_gps)).rotation = 0f

            if (location == null) {
                owner.itemContext.showToast("위치를 찾을 수 없어요")
            }
            // refreshWeather is called even when location is null.
            owner.refreshWeather(location)
        }
    }
}
