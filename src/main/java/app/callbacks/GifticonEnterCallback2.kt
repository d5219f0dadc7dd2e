/*
 * Sends a point-mall purchase request for the gifticon id carried in the activity's launch intent
 * and handles the reply. On success it refreshes the AppUtils singleton and shows a completion
 * dialog whose positive button runs PointMallGifticonListAction. On failure it shows a
 * CheckDialog, a default network-error toast or the server's message. Both handlers reset the
 * activity's purchasing flag as their last step.
 */
package app.callbacks

import api.ApiRequest
import api.ApiService
import app.dialog.CheckDialog
import app.dialog.TableDialog
import app.binding.html.AppUtils
import app.util.showToast
import kr.alreto.app.R
import kr.alreto.app.activity.PointMallPurchaseActivity
import kr.alreto.app.response.GifticonEnterResponse
import retrofit2.Call

class GifticonEnterCallback2(private val activity: PointMallPurchaseActivity) : ApiRequest<GifticonEnterResponse>(activity, false) {
    override fun success(response: GifticonEnterResponse, httpStatus: Int): Boolean {
        AppUtils.getSingleton(activity).refresh()

        TableDialog(context, title = "구매가 완료되었습니다", message = "쿠폰함에서 쿠폰을 확인하세요", positiveText = "쿠폰함 바로가기", negativeText = "취소").apply {
            onPositiveClick = PointMallGifticonListAction(activity)
            show()
        }

        activity.purchasing.set(false)
        return false
    }

    override fun error(response: GifticonEnterResponse?, httpStatus: Int) {
        super.error(response, httpStatus)
        // A reply with the check flag set shows its checkDetail title and time in a dialog, and no
        // toast appears; otherwise an empty or null message falls back to the default string
        // resource.
        if (response?.check == true) {
            CheckDialog(
                activity,
                response.checkDetail?.title,
                checkTime = response.checkDetail?.checkTime,
                positiveText = "확인",
                cancelable = true
            ).show()
        } else if (response?.message.isNullOrEmpty()) {
            activity.showToast(R.string.default_network_error)
        } else {
            activity.showToast(response?.message)
        }

        activity.purchasing.set(false)
    }

    override fun ApiService.request(httpStatus: Int): Call<GifticonEnterResponse> {
        // The id is read from the intent on each request, so a missing "gifticon_id" extra is sent
        // as null, as are the two trailing arguments.
        return enterPointMall(activity.intent.getStringExtra("gifticon_id"), null, null)
    }
}
