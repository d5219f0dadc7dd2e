/*
 * Tests the login, getUserProfile and logout functions against a KakaoServer whose account each
 * test sets. The cases cover a full profile, missing fields, no account, KakaoTalk login without
 * KakaoTalk, and a profile request after logout. Every call goes through onMain, which runs it as
 * a coroutine on the main dispatcher and pumps the Robolectric main looper until it finishes.
 */
package app.launch

import android.os.Looper
import com.kakao.sdk.common.model.ApiError
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.network.KakaoServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's Kakao login, profile and logout code, run against the stand-in Kakao SDK and server. */
@RunWith(RobolectricTestRunner::class)
class KakaoLoginTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun noAccount() {
        // The account is set on KakaoServer statically, so it is cleared here to keep one test's
        // login out of the next.
        KakaoServer.setAccount(null)
    }

    /** Runs [block] on the main dispatcher, as the app does, until it ends. */
    private fun <T> onMain(block: suspend () -> T): Result<T> {
        var result: Result<T>? = null
        // runCatching stores a thrown ClientError or ApiError as a Result too, so a failure ends
        // the wait just as a value does.
        CoroutineScope(Dispatchers.Main).launch { result = runCatching { block() } }
        val deadline = System.currentTimeMillis() + 10_000
        // Under Robolectric the main dispatcher runs on the main looper, so the block only
        // advances while the loop idles it, and the sleep leaves time for work off the main
        // thread. With no result after 10 seconds the helper throws.
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return result ?: error("timed out")
    }

    @Test
    fun signedInAccountLogsInAndLoadsItsProfile() {
        KakaoServer.setAccount(4242L, "Alreto", "https://example.com/me.png")

        val accessToken = onMain { login(LoginType.AUTO, context) }.getOrThrow()
        val profile = onMain { getUserProfile() }.getOrThrow()

        assertTrue(accessToken.isNotEmpty())
        assertEquals(KakaoUserProfile("4242", "Alreto", "https://example.com/me.png"), profile)
    }

    @Test
    fun missingProfileFieldsBecomeEmptyStrings() {
        // An account with only an id, so the nickname and image come back as empty strings rather
        // than null.
        KakaoServer.setAccount(7L)
        onMain { login(LoginType.KAKAO_ACCOUNT, context) }.getOrThrow()

        assertEquals(KakaoUserProfile("7", "", ""), onMain { getUserProfile() }.getOrThrow())
    }

    @Test
    fun withNoAccountGivenLoginIsCancelled() {
        val error = onMain { login(LoginType.AUTO, context) }.exceptionOrNull()

        assertEquals(ClientErrorCause.Cancelled, (error as ClientError).reason)
    }

    @Test
    fun kakaoTalkLoginWithoutKakaoTalkIsNotSupported() {
        KakaoServer.setAccount(4242L, "Alreto", null)

        val error = onMain { login(LoginType.KAKAO_TALK, context) }.exceptionOrNull()

        assertEquals(ClientErrorCause.NotSupported, (error as ClientError).reason)
    }

    @Test
    fun afterLogoutTheProfileRequestFailsWithTheServersError() {
        KakaoServer.setAccount(4242L, "Alreto", null)
        onMain { login(LoginType.AUTO, context) }.getOrThrow()
        onMain { logout() }.getOrThrow()

        val error = onMain { getUserProfile() }.exceptionOrNull() as ApiError

        assertEquals(401, error.statusCode)
        // statusCode is the HTTP status, while response.code is the Kakao API's own error code
        // from the response body.
        assertEquals(-401, error.response.code)
    }
}
