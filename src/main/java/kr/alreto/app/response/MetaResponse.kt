/*
 * Holds server metadata in nullable fields whose "Y"/"N" string flags are read through Boolean
 * getters. The top-level getters and those in System compare an uppercased flag with "Y" or "N",
 * so case does not matter and null falls to a fixed default. Nested classes carry system update
 * flags, main notices and invitation notices, each a plain mutable holder.
 */
package kr.alreto.app.response

import kr.alreto.app.item.SectionList
import kr.alreto.app.item.Splash

data class MetaResponse(
    var system: System? = null,
    var initDataYn: String? = null,
    var pushYn: String? = null,
    var loginReward: String? = null,
    var invitationEncouragePopupMessage: String? = null,
    var noticeMain: NoticeMain? = null,
    var invitationSuccessNotice: InvitationSuccessNotice? = null,
    var section: SectionList? = null,
    var mysteryBoxToggleYn: String? = null,
    var articleViewBottomMargin: Int = 0,
    var alarmCount: String? = null,
    var splashList: ArrayList<Splash>? = null,
    var youtube: String? = null
) : BaseResponse() {
    /**
     * Every new instance starts with resultYn set to "Y", assigned after BaseResponse's own
     * initialization has run.
     */
    init {
        resultYn = "Y"
    }

    /**
     * Only "Y" in any case gives true; null, "N" or "YES" give false.
     */
    val initData: Boolean
        get() = initDataYn?.uppercase() == "Y"

    // Enabled unless explicitly set to "N"
    val mysteryBoxToggle: Boolean
        get() = mysteryBoxToggleYn?.uppercase() != "N"

    data class System(
        var recentAppVersion: String? = null,
        var checkYn: String? = null,
        var updateYn: String? = null,
        var selectUpdateYn: String? = null
    ) {
        /**
         * Each System flag follows the same rule: a case-insensitive "Y" is true, and null or
         * anything else is false.
         */
        val check: Boolean
            get() = checkYn?.uppercase() == "Y"

        val selectUpdate: Boolean
            get() = selectUpdateYn?.uppercase() == "Y"

        val update: Boolean
            get() = updateYn?.uppercase() == "Y"
    }

    data class NoticeMain(var list: ArrayList<Notice>? = null) {
        data class Notice(
            var noticeId: String? = null ,
            var landingType: String? = null ,
            var landingUrl: String? = null ,
            var imageUrl: String? = null ,
            var prizeId: String? = null ,
            var pollId: String? = null
        ) {
            /**
             * Compares landingType case-sensitively, so "charging" or null give false; ARTICLE,
             * PRIZE_HISTORY and MY_PAGE are constants here but also give false.
             */
            val isPointTab: Boolean
                get() = when (landingType) {
                    TYPE_CHARGING, TYPE_ATTENDANCE, TYPE_POLL, TYPE_PRIZE, TYPE_INVITATION, TYPE_MISSION -> true
                    else -> false
                }
            companion object {
                const val TYPE_ARTICLE = "ARTICLE"
                const val TYPE_CHARGING = "CHARGING"
                const val TYPE_ATTENDANCE = "ATTENDANCE"
                const val TYPE_POLL = "POLL"
                const val TYPE_PRIZE = "PRIZE"
                const val TYPE_PRIZE_HISTORY = "PRIZE_HISTORY"
                const val TYPE_MY_PAGE = "MY_PAGE"
                const val TYPE_INVITATION = "INVITATION"
                const val TYPE_MISSION = "MISSION"
            }
        }
    }

    /**
     * Fields are kept as raw strings, including both datetime forms; nothing here parses or checks
     * them.
     */
    data class InvitationSuccessNotice(
        var list: ArrayList<Notice>? = null
    ) {
        data class Notice(
            var title: String? = null,
            var description: String? = null,
            var thumbnailImagePath: String? = null,
            var acceptedDatetime: String? = null,
            var unixAcceptedDatetime: String? = null

        )
    }
}
