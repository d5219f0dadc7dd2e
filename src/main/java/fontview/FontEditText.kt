/*
 * Edit text whose styled typeface requests go through TypefaceCache: a bold style picks the
 * subclass's bold asset font, any other style the regular one.
 */
package fontview

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import app.launch.TypefaceCache

/**
 * Edit text drawn in the asset fonts its subclass names, as [FontTextView].
 */
abstract class FontEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    abstract val fontRegularName: String

    abstract val fontBoldName: String

    override fun setTypeface(tf: Typeface?, style: Int) {
        val bold = style and Typeface.BOLD != 0
        val font = TypefaceCache.getTypeface(context, if (bold) fontBoldName else fontRegularName)
        // Bold is cleared from the style so it is not faked on top of the bold font; italic still
        // passes through.
        super.setTypeface(font, style and Typeface.BOLD.inv())
    }
}
