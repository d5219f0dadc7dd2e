/*
 * Restores full size and opacity on each WeatherMapItemView in the map's item container when the
 * animation ends. On every such item, the weather icon and the temperature text get scale 1 and
 * alpha 1 on both axes. This undoes any scaling or fading the animation left behind. Children of
 * other types are left unchanged.
 */
package app.widget.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import kr.alreto.app.R
import kr.alreto.app.widget.WeatherImageView
import kr.alreto.app.widget.WeatherMapItemView
import kr.alreto.app.widget.WeatherMapView
import kr.alreto.app.widget.font.DefaultTextView

class WeatherMapResetListener(val view: WeatherMapView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        view.itemView.apply {
            if (childCount > 0) {
                for (index in 0 until childCount) {
                    val child = getChildAt(index)
                    if (child is WeatherMapItemView) {
                        child.apply {
                            // Looks each view up inside the item's own layout, once per property.
                            // Each item's layout must contain both ids, because the lookup result
                            // is used directly.
                            itemView.findViewById<WeatherImageView>(R.id.iv_weather).scaleX = 1f
                            itemView.findViewById<WeatherImageView>(R.id.iv_weather).scaleY = 1f
                            itemView.findViewById<WeatherImageView>(R.id.iv_weather).alpha = 1f
                            // The temperature text is reset the same way as the icon, so both
                            // return to their resting state together.
                            itemView.findViewById<DefaultTextView>(R.id.tv_temp).scaleX = 1f
                            itemView.findViewById<DefaultTextView>(R.id.tv_temp).scaleY = 1f
                            itemView.findViewById<DefaultTextView>(R.id.tv_temp).alpha = 1f
                        }
                    }
                }
            }
        }
    }
}
