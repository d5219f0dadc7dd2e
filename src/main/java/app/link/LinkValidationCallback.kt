/*
 * Turns a template validation result into a LinkResult through the client's linkIntentClient and
 * reports it to callback exactly once per onResult. A failure while building is passed on as the
 * error. A null result passes the incoming error, which may itself be null.
 */
package app.link

import android.content.Context
import app.api.ApiCallback
import com.kakao.sdk.link.model.LinkResult
import com.kakao.sdk.link.model.ValidationResult

internal class LinkValidationCallback(
    private val linkClient: LinkClient,
    private val callback: (LinkResult?, Throwable?) -> Unit,
    private val context: Context,
    private val templateArgs: Map<String, String>?
) : ApiCallback<ValidationResult>() {

    override fun onResult(result: ValidationResult?, error: Throwable?) {
        if (result != null) {
            val linkResult = try {
                linkClient.linkIntentClient.createLinkResult(context, result, templateArgs)
            } catch (t: Throwable) {
                callback(null, t)
                return
            }
            callback(linkResult, null)
        } else {
            callback(null, error)
        }
    }
}
