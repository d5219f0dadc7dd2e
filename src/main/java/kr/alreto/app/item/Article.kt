/*
 * Article is a feed item model whose computed getters turn raw fields into display text. These
 * include the provider name with HTML removed, the thumbnail ratio, the publish date, grouped
 * counts and up to five comment users. show picks a viewer activity from type and passes this
 * object as Gson JSON in the "article" extra. Fields marked @Transient are left out of that JSON.
 * Equality and hashing use only articleId.
 */
package kr.alreto.app.item

import android.content.Context
import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.view.View
import com.google.gson.Gson
import kr.alreto.app.activity.ArticleViewActivity
import kr.alreto.app.activity.YoutubeViewActivity
import app.prefs.AppPrefs

class Article {

    // Type

    var recomType: String? = null
    var recomTitle: String? = null

    var title: String? = null

    var recomScore: String? = null
    var tags: ArrayList<String>? = null
    var articleId: String? = null
    var categoryId: String? = null
    var providerId: String? = null
    /**
     * Decodes HTML markup and entities and trims the result, so "A &amp; B " reads "A & B". Null
     * or empty values are returned unchanged.
     */
    var providerName: String? = null
        get() = if (!TextUtils.isEmpty(field)) Html.fromHtml(field).toString().trim() else field

    var type: String? = null
    var thumbnail: String? = null
    var thumbnailWidth: Float = 0f
    var thumbnailHeight: Float = 0f
    /**
     * Returns height divided by width, so 600 wide and 300 high gives 0.5. If either side is zero
     * or negative, it returns default. The String property of the same name gives "width:height",
     * such as "600.0:300.0", and falls back to "1:1".
     */
    fun thumbnailRatio(default: Float = 0f): Float {
        return if (thumbnailWidth > 0 && thumbnailHeight > 0) thumbnailHeight / thumbnailWidth else default
    }

    // 가로:세로
    var thumbnailRatio: String = "1:1"
        get() = if (thumbnailWidth > 0 && thumbnailHeight > 0) "$thumbnailWidth:$thumbnailHeight" else field

    var link: String? = null
    var displayType: String? = null
    var description: String? = null
    var publishedDatetime: String? = null

    val publishedDatetimeText: String?
        get() {
            return try {
                // The string is read as milliseconds since the epoch. A null or non-numeric value
                // throws here, and the catch turns that into null.
                AppPrefs.formatDate(java.util.Date(publishedDatetime!!.toLong()), "yyyy.MM.dd")
            } catch (e: Throwable) {
                null
            }
        }

    var likeCount: Int = 0
    /**
     * "%,d" groups thousands, so 12345 becomes "12,345" with the default locale's separator.
     */
    val likeCountText: String
        get() = "%,d".format(likeCount)

    var dislikeCount: Int = 0
    val dislikeCountText: String
        get() = "%,d".format(dislikeCount)

    var commentUserList: ArrayList<String>? = null

    /**
     * Returns null when the list is null or too short. commentUser1 to commentUser5 read indices 0
     * to 4.
     */
    private fun commentUser(index: Int): String? {
        return commentUserList?.let { if (it.size > index) it[index] else null }
    }

    val commentUser1: String?
        get() = commentUser(0)
    val commentUser2: String?
        get() = commentUser(1)
    val commentUser3: String?
        get() = commentUser(2)
    val commentUser4: String?
        get() = commentUser(3)
    val commentUser5: String?
        get() = commentUser(4)

    // Transient

    @Transient var parentBlock: Block? = null
    @Transient var keywordDetail: KeywordDetail? = null
    @Transient var position: Int = 0

    val isYoutube: Boolean
        get() = type == TYPE_YOUTUBE

    fun show(view: View) {
        show(view.context)
    }

    /**
     * An ARTICLE opens ArticleViewActivity. For a YOUTUBE item inside YoutubeViewActivity, the
     * current player is released first and the new screen starts for result with request code
     * 5000. Any other type does nothing. Every exception is swallowed.
     */
    fun show(context: Context) {
        try {
            if (type == TYPE_ARTICLE) {
                context.startActivity(Intent(context, ArticleViewActivity::class.java).putExtra("article", Gson().toJson(this)))
            }
            else if (type == TYPE_YOUTUBE) {
                if (context is YoutubeViewActivity) {
                    context.releaseYoutubePlayer()
                    context.startActivityForResult(Intent(context, YoutubeViewActivity::class.java).putExtra("article", Gson().toJson(this)), 5000)
                }
                else {
                    context.startActivity(Intent(context, YoutubeViewActivity::class.java).putExtra("article", Gson().toJson(this)))
                }
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Two articles are equal when their articleId values match, so two articles with null ids also
     * count as equal. hashCode uses the same id, which keeps set and map lookups consistent.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Article) other.articleId == this.articleId else super.equals(other)
    }

    override fun hashCode(): Int {
        return articleId?.hashCode() ?: 0
    }

    companion object {
        // Display Type
        const val DISPLAY_TYPE_ROW = "ROW"
        const val DISPLAY_TYPE_GRID = "GRID"
        const val DISPLAY_TYPE_BIG = "BIG"

        // Type
        const val TYPE_ARTICLE = "ARTICLE"
        const val TYPE_YOUTUBE = "YOUTUBE"
        const val TYPE_AD = "AD"
        const val TYPE_WEATHER = "WEATHER"
    }
}
