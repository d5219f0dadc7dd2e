/*
 * Runs the Kakao login screen with KakaoServer's account set per test. The first test registers a
 * user with the backend under a unique Kakao id and sets that id as the Kakao account. It pages
 * the tutorial to the login button and expects RESULT_OK, the stored user and no further screen.
 * The second sets no account, taps login and expects the screen to stay open with no toast and no
 * user.
 */
package kr.alreto.app.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import api.ApiServiceProvider
import app.binding.html.AppUtils
import com.kakao.sdk.network.KakaoServer
import kr.alreto.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.awaitMain
import testing.shownText
import testing.signOut

/** Kakao login, opened as the first open does (tutorial, rc 1001) or as a login-required dialog does (rc 1000). */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun out() {
        // Clearing the Kakao account and signing out keep one test's login from reaching the next.
        KakaoServer.setAccount(null)
        signOut()
    }

    @Test
    fun aRegisteredKakaoAccountPagesThroughTheTutorialAndLogsIn() {
        server.Backend.start()
        // nanoTime gives an id unlikely to match any registered earlier against the same backend,
        // so registration is not a duplicate.
        val kakaoId = System.nanoTime()
        ApiServiceProvider.getApiService(context)
            .registerUser("kakao", "$kakaoId", "", "가입자", "19900101", "female", "Y").execute()
        KakaoServer.setAccount(kakaoId, "가입자", null)
        val login = Robolectric.buildActivity(LoginActivity::class.java,
            Intent(context, LoginActivity::class.java).putExtra("tutorial", true)).setup().get()

        Thread.sleep(100) // the screen first ends any Kakao session on the IO pool, before the user taps
        // Three taps on next reach the page with the login button; isShown below fails if the
        // number of tutorial pages changes.
        repeat(3) { login.findViewById<View>(R.id.container_tutorial_next).performClick() }
        val kakaoLogin = login.findViewById<View>(R.id.container_login)
        assertEquals("카카오로 로그인", shownText(kakaoLogin))
        assertTrue(kakaoLogin.isShown)
        kakaoLogin.performClick()

        awaitMain { login.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertEquals("가입자", AppUtils.getSingleton(context).user!!.nickname)
        // No started activity means a registered account finishes here without opening another
        // screen.
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun aCancelledKakaoLoginStaysSilentOnTheLoginScreen() {
        server.Backend.start()
        val login = Robolectric.buildActivity(LoginActivity::class.java, Intent(context, LoginActivity::class.java)).setup().get()

        login.findViewById<View>(R.id.container_login).performClick()
        // About one second of idling with sleeps lets any background login work post its result; a
        // fixed wait is used because the expected outcome is that nothing happens.
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

        assertEquals(false, login.isFinishing)
        assertNull(ShadowToast.getLatestToast())
        assertNull(AppUtils.getSingleton(context).user)
    }
}
