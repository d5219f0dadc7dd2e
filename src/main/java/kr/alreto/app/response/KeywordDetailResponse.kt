/*
 * Holds a server reply whose list carries KeywordDetail entries, null when absent.
 */
package kr.alreto.app.response

import kr.alreto.app.item.KeywordDetail

class KeywordDetailResponse : BaseResponse() {
    var list: ArrayList<KeywordDetail>? = null
}
