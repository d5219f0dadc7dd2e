/*
 * Syncs the selected state of the main and news tab containers with the activity's tabKey.
 */
package app.callbacks

import android.widget.LinearLayout
import kr.alreto.app.R
import kr.alreto.app.activity.AlarmListActivity

internal class AlarmListTabSelectAction(val activity: AlarmListActivity) : () -> Unit {
    
    override fun invoke() {
        // Any key other than MAIN or NEWS leaves both containers unselected.
        activity.findViewById<LinearLayout>(R.id.container_main).isSelected = activity.tabKey == "MAIN"
        activity.findViewById<LinearLayout>(R.id.container_news).isSelected = activity.tabKey == "NEWS"
    }
}
