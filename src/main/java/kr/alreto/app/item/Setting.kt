package kr.alreto.app.item

/**
 * 설정 항목
 */
class Setting {
    var name: String? = null
    var text: String? = null
    var url: String? = null
    var target: Target? = null

    enum class Target {
        POINT_RANK, // 포인트 랭킹
        PROFILE, // 프로필
        RECENT_ARTICLE, // 최근 본 기사
        INVITE_CODE, // 친구 초대
        ALARM, // 알림 설정
        RELATE_ARTICLE_INNER_WEBVIEW, // 연관 기사 인앱
        OPEN_SOURCES, // 오픈소스 라이브러리
        FAQ, // 자주 묻는 질문
        VERSION, // 버전 정보
        LOGOUT, // 로그아웃
        ACCOUNT_TERMINATION, // 계정 해지
        LINK, // 링크
        FEEDBACK, // 오류 신고/기능 제안
        DEBUG, // 개발자모드
        COPY,
        DEVICE_ID_OFFSET
    }

    enum class Type { ARROW, TEXT, SWITCH, FUNCTION }

    /**
     * ARROW rows are clickable, as are LOGOUT and ACCOUNT_TERMINATION. This reads type, so it also
     * throws when target is null.
     */
    val clickable: Boolean
        get() = type == Type.ARROW || target == Target.LOGOUT || target == Target.ACCOUNT_TERMINATION

    /**
     * Every Target must map to exactly one Type. A new Target needs a branch here.
     */
    val type: Type
        get() = when (target) {
            Target.POINT_RANK,
            Target.PROFILE,
            Target.RECENT_ARTICLE,
            Target.OPEN_SOURCES,
            Target.ALARM,
            Target.LINK,
            Target.FEEDBACK,
            Target.FAQ,
            Target.DEBUG -> Type.ARROW
            Target.INVITE_CODE,
            Target.VERSION,
            Target.COPY,
            Target.DEVICE_ID_OFFSET -> Type.TEXT
            Target.RELATE_ARTICLE_INNER_WEBVIEW -> Type.SWITCH
            Target.LOGOUT,
            Target.ACCOUNT_TERMINATION -> Type.FUNCTION
            // target must be set before type is read. A null target throws.
            null -> throw NoWhenBranchMatchedException()
        }
}
