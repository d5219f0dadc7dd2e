package kr.alreto.app.item

import java.util.ArrayList

class Vote {
    var nickname: String? = null  //    String    사용자 닉네임
    var profileImageUrl: String? = null //    String    프로필 이미지 경로
    var voteDatetime: String? = null    //    String    투표 일자/시간 (yyyymmddhhmiss)
    /**
     * Stays null until assigned, so callers must check before reading.
     */
    var userPickList: ArrayList<Int>? = null
    var sequence: String? = null    //    투표자 로그인 아이디 일련번호
}
