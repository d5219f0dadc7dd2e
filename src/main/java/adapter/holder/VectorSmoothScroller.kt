/*
 * LinearSmoothScroller whose direction comes from a supplied function and whose speed can be fixed
 * by a duration over a distance.
 */
package adapter.holder

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class VectorSmoothScroller(
    context: Context,
    val scrollDistance: Int,
    val duration: Long,
    val vectorProvider: (targetPosition: Int) -> PointF?
) :
    LinearSmoothScroller(context) {

    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
        return vectorProvider.invoke(targetPosition)
    }

    /**
     * Milliseconds per pixel: 300 over 600 px gives 0.5; if either is zero, one inch takes 25 ms.
     */
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        if (duration != 0L && scrollDistance != 0) {
            return duration.toFloat() / scrollDistance.toFloat()
        }
        return 25f / displayMetrics.densityDpi.toFloat()
    }

}
