/*
 * Loads a gifticon's detail for the point mall screen, using the gifticon_id intent extra. On
 * success it stores the detail on the activity, binds it and the tablet flag, renders the
 * description as HTML, shows the confirm container and returns false. On error it first runs the
 * base handling. It then shows a check dialog, a default network error toast or the server's
 * message.
 */
package app.callbacks

import android.os.Build
import android.text.Html
import android.view.View
import android.widget.RelativeLayout
import api.ApiRequest
import api.ApiService
import app.dialog.CheckDialog
import kr.alreto.app.R
import kr.alreto.app.activity.PointMallEnterActivity
import kr.alreto.app.response.GifticonDetailResponse
import kr.alreto.app.widget.font.DefaultTextView
import retrofit2.Call
import app.util.showToast

class GifticonDetailLoader2(private val activity: PointMallEnterActivity) : ApiRequest<GifticonDetailResponse>(activity, false) {
    override fun ApiService.request(i: Int): Call<GifticonDetailResponse> {
        return getPointMallDetail(activity.intent.getStringExtra("gifticon_id"))
    }

    override fun success(response: GifticonDetailResponse, i: Int): Boolean {
        activity.gifticon = response.detail
        activity.binding?.setVariable(6, activity.gifticon)
        activity.binding?.setVariable(5, activity.resources.getBoolean(R.bool.isTablet))

        // On API 24 and above the two-argument Html.fromHtml with FROM_HTML_MODE_LEGACY is used,
        // because the one-argument form is deprecated there.
        activity.findViewById<DefaultTextView>(R.id.tv_description).text =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(activity.gifticon?.description, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(activity.gifticon?.description)
            }

        activity.findViewById<RelativeLayout>(R.id.container_confirm).visibility = View.VISIBLE

        return false
    }

    override fun error(response: GifticonDetailResponse?, i: Int) {
        super.error(response, i)

        // A check flag takes priority over any message, and the dialog shows the check title and
        // check time.
        if (response?.check == true) {
            CheckDialog(
                activity,
                response.checkDetail?.title,
                checkTime = response.checkDetail?.checkTime,
                positiveText = "확인",
                cancelable = true
            ).show()
        } else if(response?.message.isNullOrEmpty()) {
            // A null response also lands here, since a null message counts as null-or-empty.
            activity.showToast(R.string.default_network_error)
        } else {
            activity.showToast(response?.message)
        }
    }
}
