package app.callbacks

import kr.alreto.app.activity.PointMallEnterActivity

/**
 * Callback with no arguments that calls hideMachine on the activity.
 */
class PointMallRefreshAction(
    private val activity: PointMallEnterActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.hideMachine()
    }
}
