package app.block

import android.view.View
import android.widget.PopupWindow

/**
 * The close button of a popup: kind 0 dismisses [popupWindow].
 */
class WindowCloseListener(private val popupWindow: PopupWindow, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> popupWindow.dismiss()
        }
    }
}
