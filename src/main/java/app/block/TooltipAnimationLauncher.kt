/*
 * Asks the main activity for a location, handing the callback an empty animator reference and the
 * weather holder.
 */
package app.block

import android.animation.Animator
import kotlin.jvm.internal.Ref
import kr.alreto.app.activity.MainActivity

class TooltipAnimationLauncher(val owner: WeatherBlockHolder) : () -> Unit
{
    override fun invoke()
    {
        // The holder's context must be a MainActivity, or the cast throws.
        val animatorRef = Ref.ObjectRef<Animator?>()
        (owner.itemContext as MainActivity).requestLocation(GpsLocationCallback(animatorRef, owner))
    }
}
