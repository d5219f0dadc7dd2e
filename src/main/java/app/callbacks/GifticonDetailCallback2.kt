/*
 * Loads a gifticon's point-mall detail for the entering activity, using the gifticon_id extra from
 * its intent. On success it stores the detail on the activity, binds it and shows the confirm
 * container. On failure it shows either a check dialog or a toast.
 */
package app.callbacks

import android.view.View
import android.widget.RelativeLayout
import api.ApiRequest
import api.ApiService
import app.dialog.CheckDialog
import app.util.showToast
import kr.alreto.app.R
import kr.alreto.app.activity.GifticonEnterActivity
import kr.alreto.app.response.GifticonDetailResponse
import retrofit2.Call

class GifticonDetailCallback2(private val activity: GifticonEnterActivity) : ApiRequest<GifticonDetailResponse>(activity, false) {
    override fun ApiService.request(page: Int): Call<GifticonDetailResponse> =
        getPointMallDetail(activity.intent.getStringExtra("gifticon_id"))

    override fun success(response: GifticonDetailResponse, page: Int): Boolean {
        activity.gifticon = response.detail
        // The binding is accessed null-safely, so the detail is silently not bound when the
        // activity has no binding.
        activity.binding?.setVariable(6, activity.gifticon)
        activity.findViewById<RelativeLayout>(R.id.container_confirm).visibility = View.VISIBLE
        // A non-empty mystery_key extra clicks the confirm container at once; a missing or empty
        // key leaves the click to the user.
        if(activity.intent.getStringExtra("mystery_key")?.isNotEmpty() == true) {
            activity.findViewById<RelativeLayout>(R.id.container_confirm).performClick()
        }
        return false
    }

    override fun error(item: GifticonDetailResponse?, page: Int) {
        super.error(item, page)
        // A failed response flagged as check shows a dialog with the check title and time instead
        // of a toast.
        if(item?.check == true) {
            CheckDialog(activity, item.checkDetail?.title, message = item.checkDetail?.checkTime, positiveText = "확인", cancelable = true).show()
        } else {
            // 当通信错误时也显示错误信息
            var showAlert = false
            // A null item, null message or empty message falls back to the default network error
            // string.
            if(item?.message?.isNotEmpty() == true) {
                showAlert = true
            }
            if(showAlert == false) {
                // 当服务器返回的错误信息为空时，则显示默认的错误信息
                activity.showToast(R.string.default_network_error)
            } else {
                // 当服务器返回的错误信息不为空时，则显示服务器返回的错误信息
                activity.showToast(item?.message)
            }
        }
    }
}
