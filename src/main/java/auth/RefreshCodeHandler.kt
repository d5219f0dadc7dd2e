package auth

import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.auth.TokenManager

/**
 * Exchanges an authorization code for a token and hands the result to [callback].
 */
class RefreshCodeHandler(
    private val callback: (OAuthToken?, Throwable?) -> Unit
    , private val redirectUri: String
) : Function2<String?, Throwable?, Unit> {

    override fun invoke(code: String?, error: Throwable?) {

        // An error wins over any code. Without an error, code must be non-null, or the !! throws.
        if(error != null) {
            callback(null, error)
        } else {
            TokenManager.instance.requestToken(code!!,
                redirectUri,
                callback = { token, error -> callback(token, error) } )
        }
    }
}
