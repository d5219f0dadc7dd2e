/*
 * Result wrapping a nullable list of FaqCategory items, initially null.
 */
package kr.alreto.app.response

import kr.alreto.app.item.FaqCategory

class FaqCategoryResponse : BaseResponse() {
    var list: ArrayList<FaqCategory>? = null
}
