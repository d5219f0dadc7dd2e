/*
 * Result wrapping a nullable list of Article items, null until assigned.
 */
package kr.alreto.app.response

import kr.alreto.app.item.Article

class ArticleResponse : BaseResponse() {
    var list: ArrayList<Article>? = null
}
