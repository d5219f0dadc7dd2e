/*
 * Switches the alarm list to another tab. Only when the key differs does it store the key, run the
 * callback and then refresh the loader, so reselecting the current tab does nothing.
 */
package app.callbacks

import kr.alreto.app.activity.AlarmListActivity

internal class AlarmListKeywordHandler(
    private val activity: AlarmListActivity,
    private val callback: () -> Unit
) : (String) -> Unit {
    override fun invoke(tabKey: String) {
        if (activity.tabKey != tabKey) {
            activity.tabKey = tabKey
            callback()
            activity.loader.refresh()
        }
    }
}
