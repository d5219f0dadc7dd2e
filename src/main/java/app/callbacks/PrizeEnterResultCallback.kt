/*
 * Handles the prize entry response started by the submit action. It returns without touching the
 * busy flag if the activity is gone. A network error, null response or failure clears the busy
 * flag so the user can submit again. Success refreshes app state, caches the entered contact
 * details, shows a completion dialog and sends an attribution event, leaving the busy flag set
 * here.
 */
package app.callbacks

import app.analytics.DeviceIdAdjustEvent
import app.binding.html.AppUtils
import app.util.showToast
import app.dialog.TableDialog
import app.prefs.AppPrefs
import app.util.isActivityAlive
import app.util.putPref
import com.adjust.sdk.Adjust
import com.google.gson.Gson
import kr.alreto.app.R
import kr.alreto.app.activity.PrizeEnterActivity
import kr.alreto.app.item.PrizeEnterCache
import kr.alreto.app.response.BaseResponse

class PrizeEnterResultCallback(
    private val activity: PrizeEnterActivity
) : (BaseResponse?, Throwable?) -> Unit {
    override fun invoke(response: BaseResponse?, error: Throwable?) {
        if (!activity.isActivityAlive()) {
            // Activity가 살아있지 않으면 작업중단
            return
        }
        if (error != null) {
            // 기본 에러메시지
            activity.showToast(R.string.default_network_error)
            // getAndSet(false) releases the guard that PrizeEnterSubmitAction takes with
            // getAndSet(true).
            activity.isBusy.getAndSet(false)
        } else if (response == null) {
            // A null response with no error only releases the guard, showing no message.
            activity.isBusy.getAndSet(false)
        } else response.let {
            if (it.isSuccessful) {
                AppUtils.getSingleton(activity).refresh()
                val action = ResetPrizeListAction(activity)
                // The description states the announcement date, reformatted from yyyy.MM.dd into
                // Korean year, month and day. It is empty when the prize has no date or formatting
                // yields nothing.
                val desc = "${if (!activity.prize?.announceDateStr.isNullOrEmpty()) {
                    val date = AppPrefs.formatDate(activity.prize?.announceDateStr, "yyyy.MM.dd", "yyyy년 MM월 dd일")
                    if (!date.isNullOrEmpty()) "당첨자 발표는 ${date}에 개별로 연락할게요" else ""
                } else ""}"
                // Name, phone and email are stored as JSON under cached_prize_enter.
                val cache = PrizeEnterCache()
                cache.name = activity.userName
                cache.phone = activity.userPhone
                cache.email = activity.userEmail
                // 응모 정보 로컬 저장
                AppPrefs.getInstance(activity).let { prefs ->
                    prefs.context.putPref("cached_prize_enter", Gson().toJson(cache))
                }
                val dialog = TableDialog(
                    activity,
                    "정상적으로 응모되었습니다", desc,
                    negativeText = "한번 더 응모하기",
                    cancelable = false,
                )
                // The negative button, labelled to enter again, runs the reset action directly;
                // the positive one passes the same reset action to PrizeEnterAction.
                dialog.onPositiveClick = PrizeEnterAction(activity, action)
                dialog.onNegativeClick = action
                dialog.show()
                // Adjust 이벤트 전달
                Adjust.trackEvent(
                    DeviceIdAdjustEvent(activity, "ADJUST_EVENT_TOKEN")
                )
            } else if (!it.isSuccessful) {
                // 실패사유 메시지
                it.message.let { message ->
                    if (!message.isNullOrEmpty()) {
                        activity.showToast(message)
                    }
                    // The guard is released whether or not a message was shown.
                    activity.isBusy.getAndSet(false)
                }
            }
        }
    }
}
