/*
 * An EditText that uses fixed regular and bold font files and can block emoji by adding or
 * removing one shared EmojiFilter in the view's InputFilter array. The enableEmoji setter rebuilds
 * that array on each assignment. The initial false value does not pass through the setter, so no
 * filter is installed until enableEmoji is assigned.
 */
package kr.alreto.app.widget.font

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import android.util.AttributeSet
import fontview.FontEditText

open class DefaultEditText(context: Context, attrs: AttributeSet) : FontEditText(context, attrs) {

    override val fontRegularName: String
        get() = "sans_regular.ttf"

    override val fontBoldName: String
        get() = "sans_bold.ttf"

    /**
     * A single instance is kept because the setter finds it with contains and != and EmojiFilter
     * defines no equals, so matching is by identity.
     */
    private val emojiFilter = EmojiFilter()

    /**
     * Setting false appends the emoji filter to the filters already installed unless it is
     * present, and setting true removes it again. The other filters keep their order.
     */
    var enableEmoji = false
        set(value) {
            if (value) {
                val filters = filters
                // When the filter is not installed, enabling emoji leaves the array untouched.
                if (filters != null
                    && filters.contains(emojiFilter)
                ) {
                    val inputFilters = ArrayList<InputFilter>()
                    for (filter in filters) {
                        if (filter != emojiFilter) {
                            inputFilters.add(filter)
                        }
                    }
                    this.filters = inputFilters.toTypedArray()
                }
            } else {
                val inputFilters = ArrayList<InputFilter>()
                val filters = filters
                if (filters != null)
                    for (filter in filters) {
                        inputFilters.add(filter)
                    }
                // The contains check keeps repeated false assignments from stacking several
                // copies.
                if (!inputFilters.contains(emojiFilter)) inputFilters.add(emojiFilter)
                this.filters = inputFilters.toTypedArray()
            }
            field = value
        }

    // Rejects input that contains surrogate characters or other symbols (emoji)
    inner class EmojiFilter : InputFilter {
        /**
         * Returning "" drops the whole inserted range, not only the emoji, so pasting a word with
         * one emoji in it inserts nothing. Returning null keeps the source as typed.
         */
        override fun filter(source: CharSequence, start: Int, end: Int,
                            dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            var i = start
            while (i < end) {
                // Character.getType works on single UTF-16 units, so characters outside the Basic
                // Multilingual Plane are caught through their SURROGATE halves.
                val type = Character.getType(source[i])
                if (type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt()) {
                    return ""
                }
                i++
            }
            return null
        }
    }
}
