/*
 * Calls the activity's hideMachine each time this no-argument callback runs.
 */
package app.callbacks

import kr.alreto.app.activity.PointMallEnterActivity

class PointMallRefresher(private val activity: PointMallEnterActivity) : () -> Unit {
    override fun invoke() {
        activity.hideMachine()
    }
}
