/*
 * Lets a caller veto SwipeRefreshLayout's scroll-up check, which decides whether a pull gesture
 * starts refreshing.
 */
package kr.alreto.app.widget

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class CustomSwipeRefreshLayout(context: Context, attrs: AttributeSet?) :
    SwipeRefreshLayout(context, attrs) {
    interface ScrollCallback {
        fun canScroll(): Boolean
    }

    private var callback: ScrollCallback? = null

    /**
     * Only a true result from the parent can be overridden; with no callback set it becomes false,
     * so the refresh pull can start.
     */
    override fun canChildScrollUp(): Boolean {
        var result = super.canChildScrollUp()
        if (result) {
            result = callback != null && callback!!.canScroll()
        }
        return result
    }

    fun setCallback(callback: ScrollCallback) {
        this.callback = callback
    }
}
