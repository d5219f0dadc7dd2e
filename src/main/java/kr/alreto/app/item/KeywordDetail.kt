/*
 * Holds one keyword detail block: a type string with four named values in the TYPE_ constants, a
 * title, article and sub-keyword lists, and a sub-keyword expanded flag that starts false.
 */
package kr.alreto.app.item

class KeywordDetail {
    var type: String? = null
    var blockTitle: String? = null
    var articleList: ArrayList<Article>? = null
    var subKeywordList: ArrayList<String>? = null
    var subKeywordExpended = false

    companion object {
        const val TYPE_ARTICLE: String = "ARTICLE"
        const val TYPE_RELATED: String = "RELATED"
        const val TYPE_YOUTUBE: String = "YOUTUBE"
        const val TYPE_SUB_KEYWORD: String = "SUB_KEYWORD"
    }
}
