/*
 * Fetches a point mall item's detail for the id in the activity's launch intent. On success, it
 * stores the detail on the activity and binds it, together with a tablet flag, into the activity's
 * data binding. It then makes the confirm container visible. On error, it shows a check dialog
 * when the response flags a check; otherwise it shows the server's message, or a default network
 * error text when none is given.
 */
package app.callbacks

import android.view.View
import android.widget.RelativeLayout
import app.binding.html.AppUtils
import app.dialog.CheckDialog
import api.ApiRequest
import api.ApiService
import kr.alreto.app.R
import kr.alreto.app.activity.PointMallPurchaseActivity
import kr.alreto.app.response.GifticonDetailResponse
import retrofit2.Call
import app.util.showToast

class GifticonDetailCallback(val activity: PointMallPurchaseActivity) : ApiRequest<GifticonDetailResponse>(activity, false) {

    override fun ApiService.request(callType: Int): Call<GifticonDetailResponse> {
        val intent = activity.getIntent()
        return this.getPointMallDetail(intent.getStringExtra("gifticon_id"))
    }

    override fun success(response: GifticonDetailResponse, callType: Int): Boolean {
        activity.gifticon = response.detail
        val binding = activity.binding
        // A null binding skips both setVariable calls, but the confirm container is still shown.
        binding?.setVariable(6, activity.gifticon)
        val resources = activity.resources
        val isTablet = resources.getBoolean(R.bool.isTablet)
        binding?.setVariable(5, isTablet)
        val container = activity.findViewById<RelativeLayout>(R.id.container_confirm)
        container.visibility = View.VISIBLE
        return false
    }

    override fun error(response: GifticonDetailResponse?, callType: Int) {
        // The base error handling runs before the dialog or toast.
        super.error(response, callType)
        // A null response counts as no check and falls through to the default network error toast.
        val isCheck = response?.check ?: false
        if (isCheck) {
            val title = response?.checkDetail?.title
            val time = response?.checkDetail?.checkTime
            val confirm = CheckDialog(activity, title, null, time, "확인", null, true)
            confirm.show()
        } else {
            val message = response?.message
            // A null or empty message falls back to the default string resource.
            if (!message.isNullOrEmpty()) {
                activity.showToast(message)
            } else {
                activity.showToast(R.string.default_network_error)
            }
        }
    }
}
