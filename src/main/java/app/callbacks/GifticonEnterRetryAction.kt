/*
 * Callback that, when invoked, hides the activity's machine through hideMachine.
 */
package app.callbacks

import kr.alreto.app.activity.GifticonEnterActivity

internal class GifticonEnterRetryAction(private val activity: GifticonEnterActivity) : () -> Unit {
    override fun invoke() {
        activity.hideMachine()
    }
}
