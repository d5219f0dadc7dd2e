package app.widget.anim

import android.view.View
import kr.alreto.app.widget.MainBottomBar

/**
 * A tab of the main bottom bar: moves the pager to [position]; tapping the current tab again
 * reports a reselect (pageSelectedUnit with false).
 */
class BottomBarClickListener(private val bar: MainBottomBar, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val pager = bar.pager ?: return
        if (pager.currentItem == position) {
            bar.pageSelectedUnit?.invoke(position, false)
        } else {
            pager.currentItem = position
        }
    }
}
