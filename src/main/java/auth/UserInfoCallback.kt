/*
 * Forwards a user-info API result and its error unchanged to the given lambda.
 */
package auth

import app.api.ApiCallback
import com.kakao.sdk.user.model.User

class UserInfoCallback(
    private val callback: (User?, Throwable?) -> Unit
) : ApiCallback<User>() {
    override fun onResult(result: User?, error: Throwable?) {
        callback(result, error)
    }
}
