package app.popup

import app.analytics.AnalyticsTracker
import app.dialog.BirthNoticeDialog
import kr.alreto.app.response.MetaResponse

/** Show callback of a main notice dialog: records which notice opened. */
class NoticeShowAction(private val dialog: BirthNoticeDialog, private val notice: MetaResponse.NoticeMain.Notice) : () -> Unit {
    override fun invoke() {
        AnalyticsTracker.track(dialog.context, "NOTICE_POPUP_OPEN", noticeId = notice.noticeId)
    }
}
