/*
 * Holds a titled description block whose content getter turns HTML into trimmed plain text.
 */
package kr.alreto.app.item

import android.text.Html
import android.text.TextUtils

class GifticonDescription {
    var title: String? = null
    var content: String? = null
        get() {
            // Parsing happens on every read; null or empty content is returned as stored.
            return if (!TextUtils.isEmpty(field)) {
                val result: String = Html.fromHtml(field).toString()
                result.trim()
            } else field
        }
}
