/*
 * A Scroller that ignores the requested duration in both startScroll overloads and always animates
 * over scrollDuration.
 */
package app.viewpager

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller

class FixedSpeedScroller(
    context: Context,
    interpolator: Interpolator
) : Scroller(context, interpolator) {

    /**
     * Measured in milliseconds, as Scroller durations are.
     */
    val scrollDuration: Int = 1000

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        super.startScroll(startX, startY, dx, dy, scrollDuration)
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
        super.startScroll(startX, startY, dx, dy, scrollDuration)
    }
}
