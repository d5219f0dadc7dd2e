/*
 * A response callback that discards both the result and the error, for requests whose outcome
 * needs no handling.
 */
package app.settings

import kotlin.jvm.functions.Function2
import kr.alreto.app.response.BaseResponse

object EmptyResponseHandler : Function2<BaseResponse?, Throwable?, Unit> {
    override fun invoke(response: BaseResponse?, error: Throwable?) {
    }
}
