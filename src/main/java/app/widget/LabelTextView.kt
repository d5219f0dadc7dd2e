package app.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import kotlin.math.max

/**
 * Text view for labels whose text TextWrapTask fits to the view's width.
 */
class LabelTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        LabelTextView.maxWidth = max(LabelTextView.maxWidth, measuredWidth)
    }

    companion object {
        /**
         * The widest width any label has been measured at.
         */
        var maxWidth = 0
    }
}
