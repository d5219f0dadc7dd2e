/*
 * Asks the API for the birth check and handles the reply in success. When notBirthReward is set,
 * it shows a dialog; otherwise it shows a toast saying the points were already paid. If
 * birthReward is null, the multi-mode dialog is shown. Otherwise the birth notice dialog is shown:
 * its positive button runs BirthRewardRequest with that dialog, the activity and the reward, and
 * its negative button runs DismissAction.
 */
package app.callbacks

import android.content.Context
import api.ApiRequest
import api.ApiService
import app.dialog.BirthNoticeDialog
import app.dialog.MultiModeDialog
import app.binding.html.AppUtils
import app.launch.BirthNoticeShowCallback
import app.launch.ShowCallbackForMultiMode
import kr.alreto.app.activity.AlarmListActivity
import kr.alreto.app.response.BirthCheckResponse
import app.util.showToast

class BirthCheckTask(private val activity: AlarmListActivity, context: Context) : ApiRequest<BirthCheckResponse>(context, false) {
    override fun ApiService.request(flag: Int) = this.getBirthCheck()
    override fun success(response: BirthCheckResponse, flag: Int): Boolean {
        if (response.notBirthReward) {
            val dialog = if (response.birthReward == null) {
                MultiModeDialog(context).apply {
                    setShowCallback(ShowCallbackForMultiMode(this))
                    cancelCallback = DefaultInvokeAction
                }
            } else {
                BirthNoticeDialog(context, response.birthReward!!).apply {
                    setShowCallback(BirthNoticeShowCallback(this))
                    setPositiveCallback { BirthRewardRequest(this, activity, response.birthReward).execute() }
                    setNegativeCallback(DismissAction)
                }
            }

            dialog.show()
        } else {
            context.showToast("포인트를 이미 지급받았습니다")
        }

        return false
    }
}
