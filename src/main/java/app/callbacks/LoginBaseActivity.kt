/*
 * Base activity for login screens. It exposes a lazily created UserViewModel scoped to the
 * activity and a no-op hook that subclasses override to receive the loaded Kakao profile. It also
 * provides a sign-up error handler that ignores a cancelled or unsupported Kakao client error
 * without a message and toasts a network error for anything else.
 */
package app.callbacks

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import app.launch.KakaoUserProfile
import app.util.showToast
import kr.alreto.app.NewspicApplication
import kr.alreto.app.R
import kr.alreto.app.activity.LoginActivity
import kr.alreto.app.item.UserViewModel

open class LoginBaseActivity : BaseActivity() {

    /**
     * The view model is built on first access and needs the application, so read it from onCreate
     * onward, not during construction.
     */
    val userViewModel: UserViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application)).get(
            UserViewModel::class.java)
    }

    open fun onKakaoProfileLoaded(user: KakaoUserProfile) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = application as NewspicApplication
        val withOauth = this is LoginActivity
    }

    open fun onSignUpError(e: Throwable) {
        if (e is ClientError &&
                (e.reason == ClientErrorCause.Cancelled ||
                        e.reason == ClientErrorCause.NotSupported))
            return

        showToast(R.string.default_network_error)
    }
}
