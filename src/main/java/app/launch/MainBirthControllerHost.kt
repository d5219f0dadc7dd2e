package app.launch

import android.content.Context
import api.ApiRequest
import api.ApiService
import kr.alreto.app.item.Article
import retrofit2.Call

/**
 * Opens the article of an "article" deep link: loads it by id, returns the main pager to its first
 * page when changeTab is set, then shows the article.
 */
class MainBirthControllerHost(private val articleId: String, private val changeTab: Boolean, context: Context) : ApiRequest<Article>(context) {

    override fun ApiService.request(requestId: Int): Call<Article> {
        return getArticleDetail(articleId)
    }

    override fun success(value: Article, requestId: Int): Boolean {
        if (changeTab) ResetPagerAction(this).invoke()
        value.show(context)
        return false
    }
}
