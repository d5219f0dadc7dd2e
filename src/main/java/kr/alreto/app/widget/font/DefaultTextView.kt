/*
 * A TextView with the same font files that reads styled attributes to make web URLs clickable and
 * to apply word breaking. alreadyWordBreak limits applyWordBreak to one call, made either from
 * init for text set in XML or from the first non-empty onTextChanged.
 */
package kr.alreto.app.widget.font

import android.content.Context
import android.text.util.Linkify
import android.util.AttributeSet
import fontview.FontMovementMethod
import fontview.FontTextView
import kr.alreto.app.R

open class DefaultTextView(context: Context, attrs: AttributeSet) : FontTextView(context, attrs) {

    override val fontRegularName: String
        get() = "sans_regular.ttf"

    override val fontBoldName: String
        get() = "sans_bold.ttf"

    var enableWordBreak = false
    var alreadyWordBreak = false

    init {
        // Attributes are read by index (0 text, 1 links, 2 word break), so this order must match
        // the FontTextView styleable declaration.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.FontTextView)
        try {
            if (ta.getBoolean(1, false)) {
                movementMethod = FontMovementMethod(this)
                Linkify.addLinks(this, Linkify.WEB_URLS)
            }
            enableWordBreak = ta.getBoolean(2, false)
            val text = ta.getString(0)
            if (!text.isNullOrEmpty() && enableWordBreak && !alreadyWordBreak) {
                // The flag is set before the call, so a text change raised during applyWordBreak
                // does not apply it a second time.
                alreadyWordBreak = true
                applyWordBreak(text.toString())
            }
        } finally {
            // recycle sits in finally, so the TypedArray is returned even if an attribute read
            // throws.
            ta.recycle()
        }
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Once word breaking has run, later text changes are shown as given, without word
        // breaking.
        if (text != null && !text.isEmpty() && enableWordBreak && !alreadyWordBreak) {
            alreadyWordBreak = true
            applyWordBreak(text.toString())
        }
    }
}
