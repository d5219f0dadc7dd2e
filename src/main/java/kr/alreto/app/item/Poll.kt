package kr.alreto.app.item

/**
 * Each Yn flag counts as true only for "Y", ignoring case. Null means false.
 */
class Poll {
    /**
     * 설문 Index
     */
    var pollId: String? = null

    /**
     * 익명 투표 여부
     */
    var hiddenPollYn: String? = null

    /**
     * 익명 투표 여부 (Boolean)
     */
    val hiddenPoll:Boolean
        get() = hiddenPollYn?.uppercase() == "Y"

    /**
     * 설문 제목
     */
    var title: String? = null

    /**
     * 설문 설명
     */
    var description: String? = null

    /**
     * 설문 배경
     */
    var imageUrl: String? = null
    var imageHeight: Float = 0F
    var imageWidth: Float = 0F

    /**
     * 설문 마감 일자
     */
    var endDatetime: String? = null

    /**
     * 복수 선택 가능 여부
     */
    var multipleChoiceYn: String? = null
    /**
     * 복수 선택 가능 여부 (Boolean)
     */
    val multipleChoice:Boolean
        get() = multipleChoiceYn?.uppercase() == "Y"

    /**
     * 나의 참여 레이어 노출 여부
     */
    var myReplyLayerYn: String? = null
    /**
     * 나의 참여 레이어 노출 여부 (Boolean)
     */
    val myReplyLayer:Boolean
        get() = myReplyLayerYn?.uppercase() == "Y"

    /**
     * 설문 가능 기간 여부
     */
    var pollPossibleYn: String? = null

    /**
     * 설문 기간 Text
     */
    val dateText:String?
        get() = /* 기간내 - 마감일자 / 이후 - 결과 확인 안내 */ if(pollPossibleYn?.uppercase() == "Y") "$endDatetime 까지" else "투표결과를 확인하세요"

    /**
     * 설문여부 Layer Text
     */
    val pollYnText:String?
        get() = /* 기간내 - 진행중 / 이후 - 마감 */ if(pollPossibleYn?.uppercase() == "Y") "진행중" else "마감"

    /**
     * The combined case must come first, or a poll with both flags would show only the anonymous
     * notice. Returns null when neither flag is set. The text keeps literal quote marks.
     */
    val pollType:String?
        get() = when {
                hiddenPoll && multipleChoice-> "\"익명 투표이며, 복수 선택이 가능해요\""
                hiddenPoll-> "\"익명 투표로 진행됩니다\""
                multipleChoice-> "\"복수 선택이 가능해요\""
                else-> null
            }
}
