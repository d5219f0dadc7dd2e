/*
 * Loads one point mall gifticon, chosen by the gifticon_id intent extra, and fills the screen with
 * it. On success it stores the detail, binds the detail and the tablet flag to the data binding,
 * renders the description as HTML and shows the confirm container. On error, a response flagged
 * check opens a CheckDialog with its title and check time. Any other error shows the server
 * message as a toast, or the default network error when there is none.
 */
package app.callbacks

import android.os.Build
import android.text.Html
import android.widget.RelativeLayout
import api.ApiRequest
import api.ApiService
import app.util.showToast
import app.dialog.CheckDialog
import kr.alreto.app.R
import kr.alreto.app.activity.PointMallEnterActivity
import kr.alreto.app.response.GifticonDetailResponse
import kr.alreto.app.widget.font.DefaultTextView
import retrofit2.Call

class GifticonDetailLoader(
    private val activity: PointMallEnterActivity
) : ApiRequest<GifticonDetailResponse>(activity, false) {

    override fun error(response: GifticonDetailResponse?, index: Int) {
        super.error(response, index)
        if (response?.check == true) {
            val checkDetail = response.checkDetail
            val title = checkDetail?.title
            val detail2 = response.checkDetail?.checkTime
            CheckDialog(activity, title, checkTime = detail2, positiveText = "확인", cancelable = true).show()
        } else {
            val message = response?.message
            // A null response or an empty message both fall back to the default network error
            // string.
            if (!message.isNullOrEmpty()) {
                activity.showToast(message)
            } else {
                activity.showToast(R.string.default_network_error)
            }
        }
    }

    override fun ApiService.request(index: Int): Call<GifticonDetailResponse> {
        return getPointMallDetail(activity.intent.getStringExtra("gifticon_id"))
    }

    override fun success(response: GifticonDetailResponse, index: Int): Boolean {
        activity.gifticon = response.detail
        activity.binding?.setVariable(6, activity.gifticon)
        activity.binding?.setVariable(5, activity.resources.getBoolean(R.bool.isTablet))
        val tvDescription = activity.findViewById<DefaultTextView>(R.id.tv_description)
        tvDescription.text =
            if (Build.VERSION.SDK_INT >= 24)
                Html.fromHtml(activity.gifticon?.description, 0)
            else
                Html.fromHtml(activity.gifticon?.description)

        // The confirm container stays hidden until a detail has loaded, so the user cannot confirm
        // before then.
        activity.findViewById<RelativeLayout>(R.id.container_confirm).visibility = 0
        return false
    }
}
