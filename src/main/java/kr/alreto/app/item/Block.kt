/*
 * Block is a feed section whose type matches one of the companion constants. It carries lists of
 * articles, banners, tags, categories, issue keywords and nested blocks, plus prize info. Getters
 * derive display forms of the title. Fields marked @Transient hold the parent link and position
 * and are skipped by Gson.
 */
package kr.alreto.app.item

import android.text.TextUtils
import java.util.ArrayList

class Block {
    var groupId: String? = null
    var section: Section? = null
    var title: String? = null

    /**
     * True when the raw title ends with "\n". The ignoreCase flag makes no difference for a
     * newline.
     */
    val titleEndWithNewline: Boolean
        get() = title?.endsWith("\n", true) == true

    /**
     * Returns the trimmed title. When the title is null or empty, it falls back to the backing
     * field, which changes only through assignment.
     */
    var titleTrim: String? = null
        get() = if (!TextUtils.isEmpty(title)) title!!.trim() else field

    /**
     * Trims the title and turns every newline into a space, so " A\nB\n" becomes "A B". An empty
     * title falls back to the backing field.
     */
    var titleTrimForArticle: String? = null
        get() {
            if (!TextUtils.isEmpty(title)) {
                var result = title!!.trim()
                while (result.contains("\n")) {
                    result = result.replace("\n", " ")
                }
                return result

            }
            return field
        }
    var type: String? = null
    var viewMoreYn: String? = null

    /**
     * True only when viewMoreYn is "Y" in either case. Null gives false.
     */
    val viewMore: Boolean
        get() = viewMoreYn?.toUpperCase() == "Y"

    var issueKeywordTime: String? = null
    var issueKeywordExpended: Boolean = false
    var issueKeywordRollingIndex: Int = 0

    var tagList: ArrayList<String>? = null
    var articleList: ArrayList<Article>? = null
    var bannerList: ArrayList<Banner>? = null
    var blockList: ArrayList<Block>? = null
    var categoryList: ArrayList<Category>? = null
    var issueKeywordList: ArrayList<IssueKeyword>? = null
    var populatedBlockList: ArrayList<Block>? = null
    var blockPrizeInfo: Prize? = null

    @Transient var parentBlock: Block? = null
    @Transient var parentArticleId: String? = null
    @Transient var position: Int = 0

    companion object {
        const val TYPE_RECOM = "RECOM"
        const val TYPE_RECOM_V2 = "RECOM_V2"
        const val TYPE_AD = "AD"
        const val TYPE_TREND = "TREND"
        const val TYPE_ARTICLE_RELATE_TEXT = "ARTICLE_RELATE_TEXT"
        const val TYPE_ARTICLE_RELATE_THUMB = "ARTICLE_RELATE_THUMB"
        const val TYPE_ARTICLE_VIDEO = "ARTICLE_VIDEO"
        const val TYPE_ARTICLE_MAIN = "ARTICLE_MAIN"
        const val TYPE_PRIZE_ENCOURAGEMENT = "PRIZE_ENCOURAGEMENT"
        const val TYPE_POINT_ENCOURAGEMENT = "ADDITIONAL_POINT_ENCOURAGEMENT"
        const val TYPE_HANDPICK = "HANDPICK"
        const val TYPE_HANDPICK_SLIDE = "HANDPICK_SLIDE"
        const val TYPE_YOUTUBE = "YOUTUBE"
        const val TYPE_ISSUE_KEYWORD = "ISSUE_KEYWORD"
        const val TYPE_TAG = "TAG"
        const val TYPE_BANNER = "BANNER"
        const val TYPE_TREND_SEARCH = "TREND_SEARCH"
        const val TYPE_CATEGORY_SEARCH = "CATEGORY_SEARCH"
        const val TYPE_COMPLEX = "COMPLEX"
        const val TYPE_EMOJI = "EMOJI"
        const val TYPE_CATEGORY = "CATEGORY"
    }
}
