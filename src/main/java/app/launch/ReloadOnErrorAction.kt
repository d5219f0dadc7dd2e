/*
 * Error callback taking a response and a throwable. When invoked it only passes owner.context to
 * isActivityAlive.
 */
package app.launch

import app.util.isActivityAlive
import kr.alreto.app.response.BaseResponse

class ReloadOnErrorAction(
        private val owner: IntentRouter,
        retry: Boolean
) : (BaseResponse?, Throwable?) -> Unit {

    override fun invoke(response: BaseResponse?, t: Throwable?) {
        isActivityAlive(owner.context)
    }

}
