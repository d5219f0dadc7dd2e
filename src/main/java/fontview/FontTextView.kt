package fontview

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.image.TextWrapTask
import app.launch.TypefaceCache

/**
 * Text view drawn in the asset fonts its subclass names: [fontBoldName] for bold text,
 * [fontRegularName] otherwise.
 */
abstract class FontTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    abstract val fontRegularName: String

    abstract val fontBoldName: String

    /**
     * The bold style picks the bold font file and is then not faked on top of it; italic is still
     * applied. Also reached from the TextView constructor, so the font names must not depend on
     * state set by the subclass.
     */
    override fun setTypeface(tf: Typeface?, style: Int) {
        val bold = style and Typeface.BOLD != 0
        val font = TypefaceCache.getTypeface(context, if (bold) fontBoldName else fontRegularName)
        super.setTypeface(font, style and Typeface.BOLD.inv())
    }

    /**
     * Re-wraps [text] at word boundaries once the view has its width.
     */
    fun applyWordBreak(text: String) {
        post(TextWrapTask(this, text, true))
    }
}
