package kr.alreto.app.item

/**
 * isChecked starts false, so a required policy begins unchecked.
 */
class Policy {
    var isChecked:Boolean = false

    /**
     * 약관 명
     */
    var name: String? = null
    /**
     * 약관 내용 (html link)
     */
    var link:String? = null
    /**
     * 알림 글자
     */
    var alert: String? = null
    /**
     * 필수 체크 항목 여부
     */
    var isRequired:Boolean = false
}
