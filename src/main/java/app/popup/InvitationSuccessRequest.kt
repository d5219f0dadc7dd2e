/*
 * An API request that reports the given invitation notice through updateInvitationNotice. Its
 * success handler does nothing and returns false.
 */
package app.popup

import android.content.Context
import api.ApiRequest
import api.ApiService
import kr.alreto.app.response.BaseResponse

class InvitationSuccessRequest(private val noticeId: String?, context: Context) : ApiRequest<BaseResponse>(context, false) {
    override fun ApiService.request(i: Int) = this.updateInvitationNotice(noticeId)

    override fun  success(response: BaseResponse, callCount: Int): Boolean {
        return false
    }
}
