/*
 * Click handler for a notice popup. It logs the click, routes by the notice's landing type, and
 * advances DialogQueue so the next queued dialog can show. ARTICLE, MY_PAGE and PRIZE_HISTORY open
 * a screen or tab directly. Point-tab notices switch to tab 3 and hand off to NoticeLandingAction,
 * and ask for login first when no user is signed in.
 */
package app.popup

import android.content.Intent
import app.analytics.AnalyticsTracker
import app.binding.html.AppUtils
import app.dialog.BirthNoticeDialog
import app.dialog.TableDialog
import kr.alreto.app.activity.PrizeHistoryActivity
import kr.alreto.app.activity.WebViewActivity
import kr.alreto.app.response.MetaResponse

class NoticeClickAction(private val view: BirthNoticeDialog, private val notice: MetaResponse.NoticeMain.Notice, private val host: MetaResponseAwaitWorker) : () -> Unit {
    override fun invoke() {
        view.setNegativeCallback(null)
        AnalyticsTracker.track(view.context, "NOTICE_POPUP_CLICK", noticeId = notice.noticeId)
        // The branches are tested in order, so the three named landing types take priority even
        // when isPointTab is true.
        when {
            notice.landingType == "ARTICLE" -> {
                view.context.startActivity(Intent(view.context, WebViewActivity::class.java).putExtra("url", notice.landingUrl))
                DialogQueue.run()
            }
            notice.landingType == "MY_PAGE" -> {
                MetaResponseAwaitWorker.showMainTab(host, 4)
                DialogQueue.run()
            }
            notice.landingType == "PRIZE_HISTORY" -> {
                view.context.startActivity(Intent(view.context, PrizeHistoryActivity::class.java))
                DialogQueue.run()
            }
            notice.isPointTab -> {
                MetaResponseAwaitWorker.showMainTab(host, 3)
                val landing = NoticeLandingAction(notice, view)
                // This branch does not advance DialogQueue right away. NoticeLandingAction is
                // stored as the login callback, and it advances the queue when it runs.
                if (AppUtils.getSingleton(view.context).user == null) {
                    val dialog = TableDialog(host.context,
                            "로그인이 필요한 서비스입니다",
                            "카카오톡으로 간편 로그인하고 이용해주세요",
                            negativeText = "나중에 할래요")
                    dialog.onPositiveClick = PointJoinOkAction(dialog, landing, host)
                    dialog.onOutsideClick = DialogDismissAction(dialog)
                    dialog.show()
                    AnalyticsTracker.track(view.context, "POINT_MAIN_JOIN_POPUP_OPEN")
                }
                else {
                    // NoticeLandingAction opens the target screen and advances DialogQueue itself.
                    landing()
                }
            }
            else -> DialogQueue.run()
        }
    }
}
