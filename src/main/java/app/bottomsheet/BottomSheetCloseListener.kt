package app.bottomsheet

import android.view.View

/**
 * The cancel button of a sheet: closes the sheet that kind names (0 alarm options, 1 calendar,
 * 2 menu) inside [root].
 */
class BottomSheetCloseListener(private val root: View, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> AlarmOptionSheet.hide(root)
            1 -> CalendarSheet.hide(root)
            else -> MenuSheet.hide(root)
        }
    }
}
