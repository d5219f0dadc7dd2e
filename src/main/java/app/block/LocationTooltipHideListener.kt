/*
 * Hides the weather holder's set-location tooltip once an animation ends, so the view disappears
 * only after the animation has played.
 */
package app.block

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.RelativeLayout
import app.util.setVisible
import kr.alreto.app.R

class LocationTooltipHideListener(val holder: WeatherBlockHolder) : AnimatorListenerAdapter()
{
    override fun onAnimationEnd(animation: Animator?)
    {
        super.onAnimationEnd(animation)
        val layout = holder.itemView.findViewById<RelativeLayout>(R.id.container_set_location_tooltip)
        layout.setVisible(false)
    }
}
