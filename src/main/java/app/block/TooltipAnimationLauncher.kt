package app.block

import android.animation.Animator
import kotlin.jvm.internal.Ref
import kr.alreto.app.activity.MainActivity

class TooltipAnimationLauncher(val owner: ContextOwner) : () -> Unit
{
    override fun invoke()
    {
        val animatorRef = Ref.ObjectRef<Animator>()
        (owner.context as MainActivity).requestLocation(GpsLocationCallback(animatorRef, owner))
    }
}
