/*
 * A no-argument callback that calls hideMachine on the point mall entry screen.
 */
package app.callbacks

import kr.alreto.app.activity.PointMallEnterActivity

class PointMallEnterAction2(private val activity: PointMallEnterActivity) : () -> Unit {
    override fun invoke() {
        activity.hideMachine()
    }
}
