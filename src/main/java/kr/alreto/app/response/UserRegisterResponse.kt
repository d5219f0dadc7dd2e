package kr.alreto.app.response

class UserRegisterResponse: BaseResponse() {

    var comment: String? = null
        get() {
            // Returns the stored comment only for a first-time registration; for an existing
            // member it always reads null.
            return if (firstJoin) {
                field
            } else {
                null
            }
        }
    // Y - 첫 가입, N - 기존 가입
    var firstJoinYn: String? = null
    val firstJoin: Boolean get() {
        // Case-insensitive, so "y" also counts; null or any other value means false.
        return firstJoinYn?.uppercase() == "Y"
    }

    //Y - 초대코드 화면 보이기, N - 초대코드 화면 보이지 않기
    var invitationCodeVisibleYn: String? = null

    //가입제한 유무, Y - 팝업 표시, N - 팝업 미표시
    var restrictRegisterPopupYn: String? = null
    val restrictRegisterPopup: Boolean get() {
        return restrictRegisterPopupYn?.uppercase() == "Y"
    }

    //사용자 고유아이디 string
    var userId: String? = null
}
