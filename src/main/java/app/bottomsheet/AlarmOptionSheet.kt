/*
 * Bottom sheet singleton for the alarm-list option container; all of its behaviour comes from
 * BottomSheet.
 */
package app.bottomsheet

import kr.alreto.app.R

object AlarmOptionSheet : BottomSheet() {

    override fun getContainerId(): Int {
        return R.id.container_bottom_sheet_alarm_list_optionn
    }
}
