/*
 * Fetches the birthday check status. If the reward was already granted it shows a fixed toast.
 * Otherwise it queues exactly one dialog and runs the dialog queue. A present birthReward yields a
 * BirthNoticeDialog whose positive button starts BirthRewardRequest; a missing one yields a
 * MultiModeDialog. Both dialogs' dismiss paths call DialogQueue.run.
 */
package app.launch

import android.content.Context
import api.ApiRequest
import api.ApiService
import app.binding.html.AppUtils
import app.dialog.BirthNoticeDialog
import app.dialog.MultiModeDialog
import app.popup.DialogQueue
import kr.alreto.app.response.BirthCheckResponse
import retrofit2.Call
import app.util.showToast

class BirthCheckRequest(private val owner: IntentRouter, context: Context) : ApiRequest<BirthCheckResponse>(context, false) {

    override fun ApiService.request(page: Int): Call<BirthCheckResponse> {
        return getBirthCheck()
    }

    override fun success(response: BirthCheckResponse, page: Int): Boolean {
        if (!response.notBirthReward) {
            context.showToast("포인트를 이미 지급받았습니다")
        } else {
            // The elvis picks the dialog: a non-null birthReward gives the notice dialog, and a
            // null one falls back to MultiModeDialog.
            DialogQueue.insert(dialog =
                    response.birthReward?.let {
                        BirthNoticeDialog(context, it).apply {
                            setShowCallback(BirthNoticeShowCallback(this))
                            // owner.context is passed because BirthRewardRequest casts its context
                            // to MainActivity, so that context must be that activity.
                            setPositiveCallback { BirthRewardRequest(this, it, owner.context).execute() }
                            setNegativeCallback(ResetStateAction)
                        }
                    } ?: MultiModeDialog(context).apply {
                        setShowCallback(ShowCallbackForMultiMode(this))
                        cancelCallback = ClearCacheAction
                    }
            )

            // run is called after insert, so the queue it runs already contains the dialog just
            // added.
            DialogQueue.run()
        }

        return false
    }


}
