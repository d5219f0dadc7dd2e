/*
 * Holds the user API client and the token manager provider. The shared instance is created lazily
 * on first access and reused afterwards.
 */
package auth

import com.kakao.sdk.network.ApiFactory
import com.kakao.sdk.auth.network.kapiWithOAuth
import com.kakao.sdk.auth.TokenManagerProvider

class UserManager constructor(
    val userApi: UserApi = ApiFactory.kapiWithOAuth.value.create(
        UserApi::class.java
    ),
    val tokenManagerProvider: TokenManagerProvider = TokenManagerProvider.instance
) {

    companion object {
        private val lazyInstance: Lazy<UserManager> = lazy { UserManager() }
        val instance: UserManager
            get() = lazyInstance.value
    }


}
