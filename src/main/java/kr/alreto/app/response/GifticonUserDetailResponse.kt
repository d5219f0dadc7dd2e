/*
 * Holds a server reply carrying one GifticonUserDetail object, null when absent.
 */
package kr.alreto.app.response

import kr.alreto.app.item.GifticonUserDetail

class GifticonUserDetailResponse: BaseResponse() {
    // 기프티콘 상세정보
    var detail: GifticonUserDetail? = null
}
