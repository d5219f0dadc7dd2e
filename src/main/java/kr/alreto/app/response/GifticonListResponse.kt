/*
 * Holds a server reply whose list carries Gifticon entries, null when absent.
 */
package kr.alreto.app.response

import kr.alreto.app.item.Gifticon

class GifticonListResponse: BaseResponse() {
    // 기프티콘 리스트
    var list: ArrayList<Gifticon>? = null
}
