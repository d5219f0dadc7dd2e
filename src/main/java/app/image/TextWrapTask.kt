/*
 * Runnable that rewraps text into lines fitting a text view's inner width, dispatching on the
 * target's runtime type to one of two fitTextWidth overloads; any other target type is ignored.
 * Each overload splits the text on newlines, and optionally into space-separated words. It
 * greedily packs the words into rows measured with the view's paint and assigns the joined,
 * trimmed result. Nothing happens while the view's measured width is zero, so the task has an
 * effect only after the view has been measured.
 */
package app.image

import androidx.appcompat.widget.AppCompatTextView
import app.widget.LabelTextView

/**
 * Re-wraps [text] line by line so that it fits the measured width of the target text view.
 */
class TextWrapTask<T : Any>(private val target: T, private val text: String, private val splitWords: Boolean) :
    Runnable {
    override fun run() {
        when (target) {
            is AppCompatTextView -> fitTextWidth(target, text, splitWords)
            is LabelTextView -> fitTextWidth(target, text, splitWords)
        }
    }

    private fun fitTextWidth(textView: LabelTextView, text: String, splitWords: Boolean) {
        val maxWidth = LabelTextView.maxWidth
        if (textView.measuredWidth > 0) {
            // This is the width available for glyphs: for example, a measured width of 300 with 16
            // padding on each side leaves 268.
            val textMaxWidth = textView.measuredWidth -
                    textView.paddingLeft - textView.paddingRight
            var chunk: String
            var finalText = ""

            // Example: with splitWords, "ab cd" becomes "ab\ncd" when the whole string exceeds the
            // width but each word fits on its own.
            text.split("\n").forEach {
                var finalTextRow = ""
                val words: Iterable<String> = if (splitWords) {
                    it.split(" ")
                } else listOf(it)
                words.forEach {
                    chunk = when {
                        // For the first word of a row that is too wide on its own, breakText
                        // returns how many characters fit. That prefix is emitted as its own line,
                        // and the remainder starts the new row.
                        finalTextRow.isEmpty() -> {
                            if (textView.paint.measureText(
                                    it
                                ) > textMaxWidth
                            ) {
                                val downToByteCount: Int = textView.paint.breakText(
                                    it,
                                    true,
                                    textMaxWidth.toFloat(),
                                    null
                                )
                                finalText = finalText.plus(
                                    it.substring(0, downToByteCount)
                                ).plus("\n")
                                it.substring(downToByteCount)
                            } else "$finalTextRow$it"
                        }
                        // If appending the word after a space would overflow, the current row is
                        // flushed and a new row starts with this word.
                        textView.paint.measureText(
                            "$finalTextRow $it"
                        ) > textMaxWidth -> {
                            finalText = finalText.plus(finalTextRow).plus("\n")
                            it
                        }
                        else -> "$finalTextRow $it"
                    }
                    finalTextRow = chunk
                }
                // Flushes the last row of this paragraph. The newline added after it keeps the
                // original line break.
                if (finalTextRow.isNotEmpty()) {
                    finalText = finalText.plus(finalTextRow)
                    finalTextRow = ""
                }
                finalText = finalText.plus("\n")
            }
            // trim drops the final newline along with any leading or trailing blank lines or
            // spaces.
            textView.text = finalText.trim()
        }
    }

    /**
     * Same algorithm as the LabelTextView overload, except that finalTextRow is not reset after
     * the final flush. This has no effect because the row is recreated for each paragraph.
     */
    private fun fitTextWidth(textView: AppCompatTextView, text: String, splitWords: Boolean) {
        if (textView.measuredWidth > 0) {
            val textMaxWidth = textView.measuredWidth - textView.paddingLeft - textView.paddingRight
            var chunk: String
            var finalText = ""

            text.split("\n").forEach {
                var finalTextRow = ""
                val words: Iterable<String> = if (splitWords) {
                    it.split(" ")
                } else listOf(it)
                words.forEach {
                    chunk = when {
                        finalTextRow.isEmpty() -> {
                            if (textView.paint.measureText(
                                    it
                                ) > textMaxWidth
                            ) {
                                val downToByteCount: Int = textView.paint.breakText(
                                    it,
                                    true,
                                    textMaxWidth.toFloat(),
                                    null
                                )
                                finalText = finalText.plus(
                                    it.substring(0, downToByteCount)
                                ).plus("\n")
                                it.substring(downToByteCount)
                            } else "$finalTextRow$it"
                        }
                        textView.paint.measureText(
                            "$finalTextRow $it"
                        ) > textMaxWidth -> {
                            finalText = finalText.plus(finalTextRow).plus("\n")
                            it
                        }
                        else -> "$finalTextRow $it"
                    }
                    finalTextRow = chunk
                }
                if (finalTextRow.isNotEmpty()) {
                    finalText = finalText.plus(finalTextRow)
                }
                finalText = finalText.plus("\n")
            }
            textView.text = finalText.trim()
        }

    }

}
