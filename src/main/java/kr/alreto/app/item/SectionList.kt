/*
 * Keeps article and youtube section lists and folds an incoming SectionList into them. A null or
 * empty incoming list leaves the current one untouched. youtube is replaced whole, while article
 * is rebuilt to keep the earlier useYn choices.
 */
package kr.alreto.app.item

import kotlin.math.min

/**
 * 섹션 리스트.
 */
class SectionList {
    var article: ArrayList<Section>? = null
    var youtube: ArrayList<Section>? = null

    /**
     * [article]과 [youtube]를 업데이트
     */
    fun update(sectionList: SectionList) {
        // 기사
        sectionList.article?.takeIf { it.size > 0 }?.run {
            // A null or empty current list takes the incoming list as is.
            if (article?.size ?: 0 == 0) {
                article = sectionList.article
            } else {
                val prevArticleList = ArrayList(article!!) // 기존 리스트
                val newArticleList = ArrayList<Section>() // 새로운 리스트
                // Order: incoming fixed sections, then earlier sections still present, then new
                // ones. Earlier sections missing from the incoming list are dropped.
                sectionList.article?.filter { it.fixed }?.forEach { newArticleList.add(it) } // 고정 카테고리를 추가

                val updateList = ArrayList<Section>() // 기존 리스트에 사용자 설정이 있는 경우 업데이트 후 추가하는 카테고리 리스트
                prevArticleList.forEach { section ->
                    if (newArticleList.contains(section).not() && sectionList.article?.contains(section) ?: false) {
                        updateList.add(section)
                    }
                }

                // 업데이트 카테고리 업데이트(useYn 상태만 업데이트)
                updateList.forEach { section ->
                    val found = sectionList.article!![sectionList.article!!.indexOf(section)]
                    // found is the incoming instance; it is kept but given the earlier useYn.
                    newArticleList.add(found.merge(section))
                }

                // 새로운 리스트만 추가
                sectionList.article?.forEachIndexed { index, section ->
                    if (newArticleList.contains(section).not() && prevArticleList.contains(section).not()) {
                        // Inserts at the section's incoming index, capped at the list end. For
                        // example, earlier [A,B] and incoming [F fixed,A,C,B] give [F], then
                        // [F,A,B], and C at index 2 gives [F,A,C,B].
                        newArticleList.add(min(newArticleList.size, index), section)
                    }
                }

                article = newArticleList
            }
        }

        // 유튜브
        sectionList.youtube?.takeIf { it.size > 0 }?.let {
            youtube = sectionList.youtube
        }
    }
}
