package kr.alreto.app.response

import kr.alreto.app.item.CheckDetail
import kr.alreto.app.item.GifticonEnter
import java.util.Locale

class GifticonDetailResponse: BaseResponse() {
    // 이미 기프티콘드로잉에 응모를 하였는지 여부
    var checkYn: String? = null
    /**
     * Case-insensitive match on "Y"; null or any other value gives false.
     */
    val check: Boolean get() {
        return checkYn?.uppercase(Locale.ROOT) == "Y"
    }

    // 상세정보
    var detail: GifticonEnter? = null

    // 신청할때 포인트 신청시 부족한 포인트
    var checkDetail: CheckDetail? = null
}
