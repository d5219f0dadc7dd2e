/*
 * Steps a Scroller by reposting itself on a Handler, passes each change in Y to onScroll, and
 * calls onFinished when the scroll ends. The caller starts the scroller and posts the first run.
 */
package app.scroll

import android.content.Context
import android.os.Handler
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Scroller
import kotlin.math.abs

class AutoScroller(context: Context,
                   val onScroll: (Int) -> Unit,
                   val onFinished: () -> Unit) : Runnable {

    val scroller = Scroller(context, AccelerateDecelerateInterpolator())
    val handler = Handler()

    var nextOffset = 0
    var lastOffset = 0
    var lastY = 0

    override fun run() {
        scroller.computeScrollOffset()
        val curr = scroller.currY
        val diff = curr - lastY
        lastY = curr
        // Steps of zero, or whose size equals lastOffset, are not sent. If currY goes 0, 30, 50
        // with lastOffset 20, only 30 is reported.
        if (abs(diff) != lastOffset && diff != 0) {
            onScroll(diff)
        }
        if (!scroller.isFinished) {
            handler.post(this)
        } else {
            lastOffset = nextOffset
            onFinished()
        }
    }
}
