/*
 * Callable that asks CalriToActivity to refresh its sections with true.
 */
package app.callbacks

import kr.alreto.app.activity.CalriToActivity

class CalriToRefreshAction(
    private val activity: CalriToActivity,
) : () -> Unit {
    override fun invoke() {
        activity.refreshSections(true)
    }
}
