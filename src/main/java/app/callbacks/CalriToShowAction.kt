/*
 * Zero-argument callback that makes the activity refresh its sections, passing true.
 */
package app.callbacks

import kotlin.jvm.internal.Lambda
import kr.alreto.app.activity.CalriToActivity

class CalriToShowAction(val activity: CalriToActivity) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        activity.refreshSections(true)
    }
}
