/*
 * ArticleOut holds a server result for an article. Each *Yn string becomes a Boolean that is true
 * only for "Y" in either case, so null or any other value gives false.
 */
package kr.alreto.app.item

class ArticleOut {
    var resultYn: String? = null
    var message: String? = null
    var savePoint: String? = null
    var saveResultYn: String? = null
    var exceptionResultYn: String? = null
    var exceptionMessage1: String? = null
    var exceptionMessage2: String? = null

    val result: Boolean
        get() = resultYn?.toUpperCase() == "Y"

    val saveResult: Boolean
        get() = saveResultYn?.toUpperCase() == "Y"

    val exceptionResult: Boolean
        get() = exceptionResultYn?.toUpperCase() == "Y"
}
