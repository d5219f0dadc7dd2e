package mission

import android.view.View
import kr.alreto.app.activity.MissionActivity

/**
 * Filter tabs of the mission header: kind 0 shows the available missions, 1 the ended ones.
 */
class TabClickListener(private val holder: MissionHeaderHolder, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        (holder.itemContext as MissionActivity).selectFilter(
            if (kind == 0) MissionActivity.MissionFilter.AVAILABLE else MissionActivity.MissionFilter.ENDED
        )
    }
}
