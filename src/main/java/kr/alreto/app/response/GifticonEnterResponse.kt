package kr.alreto.app.response

import kr.alreto.app.item.CheckDetail
import java.util.Locale

class GifticonEnterResponse: BaseResponse() {
    // 이미 기프티콘드로잉에 응모를 하였는지 여부
    var checkYn: String? = null
    val check: Boolean get() {
        return checkYn?.uppercase(Locale.ROOT) == "Y"
    }

    // 기프티콘 응모 성공여부
    var successYn: String? = null
    /**
     * True only for "Y" in any case, so a null successYn reads as failure.
     */
    val success: Boolean
        get() = successYn?.uppercase(Locale.ROOT) == "Y"

    // 신청할때 포인트 신청시 부족한 포인트
    var checkDetail: CheckDetail? = null
}
