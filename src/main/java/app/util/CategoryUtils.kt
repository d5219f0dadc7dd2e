package app.util

import kr.alreto.app.item.Category

object CategoryUtils {

    /**
     * The category whose name has the most characters; the first one wins a tie. The list must not
     * be empty.
     */
    fun widestCategory(list: List<Category>): Category = list.maxByOrNull { it.name?.length ?: 0 }!!
}
