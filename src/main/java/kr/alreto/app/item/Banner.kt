/*
 * Banner holds a thumbnail, a link and an optional Article. Its landingType is meant to match
 * TYPE_WEB or TYPE_CONTENT.
 */
package kr.alreto.app.item

class Banner {
    var bannerId: String? = null
    var landingType: String? = null
    var thumbnail: String? = null
    var link: String? = null
    var article: Article? = null

    companion object {
        const val TYPE_WEB = "WEB"
        const val TYPE_CONTENT = "CONTENT"
    }
}
