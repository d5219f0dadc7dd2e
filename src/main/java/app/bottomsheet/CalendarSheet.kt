/*
 * Calendar sheet singleton that holds the current DateListener and the selected date string.
 * Hiding it calls the listener's dismiss and then clears it, so each listener is told at most
 * once.
 */
package app.bottomsheet

import android.view.View
import kr.alreto.app.R

object CalendarSheet : BottomSheet() {

    @JvmField
    var listener: DateListener? = null
    @JvmField
    var selectedDate = ""

    override fun getContainerId(): Int {
        return R.id.container_bottom_sheet_calendar
    }

    override fun hide(itemView: View) {
        super.hide(itemView)
        listener?.dismiss()
        listener = null
    }

    interface DateListener {
        fun onDateSelected(date: String)
        fun dismiss()
    }
}
