/*
 * Measures a padded FlowLayout 100 px wide holding three 40 by 20 px children, and checks where
 * each lands and how tall the layout grows when a line runs out of room.
 */
package kr.alreto.app.widget

import android.app.Application
import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlowLayoutTest {

    @Test
    fun childThatPassesThePaddedWidthStartsANewLine() {
        val context = RuntimeEnvironment.getApplication()
        val flow = FlowLayout(context, null)
        flow.setPadding(10, 10, 10, 10)
        // 80 px of room per line: two 40 px children fill it exactly, the third wraps.
        repeat(3) { flow.addView(View(context), ViewGroup.MarginLayoutParams(40, 20)) }

        flow.measure(
            View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        flow.layout(0, 0, flow.measuredWidth, flow.measuredHeight)

        assertEquals(60, flow.measuredHeight)
        // Children sit at x 10 and 50. The third would end at 130, past 90, so it wraps to x 10, y
        // 10+20=30. The height is two 20 px lines plus 20 px padding: 60.
        assertEquals(listOf(10 to 10, 50 to 10, 10 to 30),
            (0 until 3).map { flow.getChildAt(it).let { c -> c.left to c.top } })
    }
}
