package fontview

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * Link movement for a [FontTextView]: a tap on a link opens it, while a touch anywhere else is
 * left to [textView] itself (its click listener, or its parent), instead of being swallowed.
 */
class FontMovementMethod(private val textView: TextView) : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.action
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            val layout = textView.layout ?: return false
            val x = event.x.toInt() - textView.totalPaddingLeft + textView.scrollX
            val y = event.y.toInt() - textView.totalPaddingTop + textView.scrollY
            val line = layout.getLineForVertical(y)
            val offset = layout.getOffsetForHorizontal(line, x.toFloat())
            if (buffer.getSpans(offset, offset, ClickableSpan::class.java).isEmpty()) {
                Selection.removeSelection(buffer)
                return false
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
