/*
 * Reacts to location lookup progress on the weather detail screen. While active is true the GPS
 * icon spins endlessly. When the lookup ends the spin stops, the icon resets, and the screen
 * either shows a not-found toast or reloads the weather for the found coordinates. The shared
 * animator reference lets each call cancel the animation an earlier call started.
 */
package app.callbacks

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.location.Location
import android.view.View
import android.view.animation.LinearInterpolator
import app.util.showToast
import kotlin.jvm.internal.Ref
import kr.alreto.app.R
import kr.alreto.app.activity.WeatherDetailActivity

class GpsLocateAction(
    private val animatorRef: Ref.ObjectRef<Animator?>,
    private val activity: WeatherDetailActivity
) : (Location?, Boolean) -> Unit {
    override fun invoke(location: Location?, active: Boolean) {
        if (active) {
            // 위치정보 로딩 중
            animatorRef.element?.removeAllListeners()
            // Listeners were removed just before, so canceling the old spinner fires no end
            // callbacks, and repeated active calls never leave two animators running.
            animatorRef.element?.cancel()
            // 회전 애니메이션 시작
            animatorRef.element = ObjectAnimator.ofFloat(
                activity.findViewById<View>(R.id.v_gps),
                View.ROTATION, 0f, 359f
            ).apply {
                // One full turn per second at a steady rate, restarting from 0 each cycle.
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                duration = 1000L
                interpolator = LinearInterpolator()
            }
            animatorRef.element?.start()
        } else {
            // 위치정보 로딩 완료
            animatorRef.element?.removeAllListeners()
            animatorRef.element?.cancel()
            animatorRef.element = null
            activity.findViewById<View>(R.id.v_gps).rotation = 0f
            if (location == null) {
                activity.showToast("위치를 찾을 수 없어요")
            } else {
                // RESULT_OK is set as soon as any location arrives, even if the coordinates below
                // turn out unusable.
                activity.setResult(Activity.RESULT_OK)
                // 위치정보 가져오기 성공
                val lat = if (location.latitude != 0.toDouble()) {
                    location.latitude.toString()
                } else null
                val lng = if (location.longitude != 0.toDouble()) {
                    location.longitude.toString()
                } else null
                // A coordinate of exactly 0.0 became null above, and both must be present to load.
                // Example: latitude 37.5 with longitude 0.0 loads nothing.
                if (!lat.isNullOrEmpty() && !lng.isNullOrEmpty()) {
                    activity.loadWeather(latitude = lat, longitude = lng)
                }
            }
        }
    }
}
