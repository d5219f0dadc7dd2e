package app.popup

import app.analytics.AnalyticsTracker
import app.dialog.BirthNoticeDialog
import kr.alreto.app.response.MetaResponse

/**
 * Close button of a main notice dialog: records the close. The "not today" choice is stored by
 * NoticeConfirmListener before this runs.
 */
class NoticeCancelAction(private val dialog: BirthNoticeDialog, private val notice: MetaResponse.NoticeMain.Notice) : () -> Unit {
    override fun invoke() {
        AnalyticsTracker.track(dialog.context, "NOTICE_POPUP_CLOSE", noticeId = notice.noticeId)
    }
}
