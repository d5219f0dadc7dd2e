package kr.alreto.app.item

/**
 * Holds the notices; list is null when none were assigned.
 */
class MainNotice {
    var list: ArrayList<Notice>? = null

    class Notice {
        /**
         * 공지 Index
         */
        var noticeId: String? = null

        /**
         * 배너 이미지 URL
         */
        var imageUrl: String? = null

        /**
         * 공지 Type
         */
        var landingType: String? = null

        /**
         * 랜딩 URL
         */
        var landingUrl: String? = null

        /**
         * 연관 설문 index
         */
        var pollId: String? = null

        /**
         * 연관 기프티콘 index
         */
        var prizeId: String? = null

        /**
         * True only for the six types below. MY_PAGE, ARTICLE, PRIZE_HISTORY, null and unknown
         * values give false, and matching is case-sensitive.
         */
        val isPointTab: Boolean
            get() = when(landingType){
                /**
                 * 유료 충전하기
                 */
                TYPE_CHARGING,
                /**
                 * 출석 체크하기
                 */
                TYPE_ATTENDANCE,
                /**
                 * 설문 참여하기
                 */
                TYPE_POLL,
                /**
                 * 기프티콘 교환하기
                 */
                TYPE_PRIZE,
                /**
                 * 친구 초대하기
                 */
                TYPE_INVITATION,
                /**
                 * 미션 깨고 적립받기
                 */
                TYPE_MISSION-> true
                else -> false
            }

        /**
         * landingType is compared exactly with these strings. A new type that should open the
         * point tab must also be listed in isPointTab.
         */
        companion object {
            /**
             * 내 페이지
             */
            const val TYPE_MY_PAGE = "MY_PAGE"

            /**
             * 기사
             */
            const val TYPE_ARTICLE = "ARTICLE"

            /**
             * 유료 충전하기
             */
            const val TYPE_CHARGING = "CHARGING"

            /**
             * 출석 체크하기
             */
            const val TYPE_ATTENDANCE = "ATTENDANCE"

            /**
             * 설문 참여하기
             */
            const val TYPE_POLL = "POLL"

            /**
             * 기프티콘 교환하기
             */
            const val TYPE_PRIZE = "PRIZE"

            /**
             * 기프티콘 교환 내역
             */
            const val TYPE_PRIZE_HISTORY = "PRIZE_HISTORY"

            /**
             * 친구 초대하기
             */
            const val TYPE_INVITATION = "INVITATION"

            /**
             * 미션 깨고 적립받기
             */
            const val TYPE_MISSION = "MISSION"
        }
    }
}
