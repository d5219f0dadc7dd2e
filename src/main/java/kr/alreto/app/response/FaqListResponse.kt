/*
 * Holds a server reply whose list carries FaqList entries, null when absent.
 */
package kr.alreto.app.response

import kr.alreto.app.item.FaqList

class FaqListResponse : BaseResponse() {
    var list: ArrayList<FaqList>? = null
}
