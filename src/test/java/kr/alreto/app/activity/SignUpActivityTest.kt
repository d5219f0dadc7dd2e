/*
 * Drives the sign-up screen end to end under Robolectric. Each test starts server.Backend through
 * login(), then taps the Kakao login on LoginActivity with a fresh account. It takes the activity
 * LoginActivity started for result and builds SignUpActivity from that same intent. Form rows are
 * reached by adapter position through row(), and pickBirthday opens and closes the wheel dialog to
 * set a birthday. On the success path the sign-up result is handed back to LoginActivity by hand,
 * and the logged-in user is then read from the AppUtils singleton.
 */
package kr.alreto.app.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import androidx.recyclerview.widget.RecyclerView
import app.binding.html.AppUtils
import com.kakao.sdk.network.KakaoServer
import kr.alreto.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import testing.awaitMain
import testing.rowAt
import testing.shownText
import testing.signOut

/** A Kakao account the backend does not know is sent from LoginActivity to sign-up (rc 1010). */
@RunWith(RobolectricTestRunner::class)
class SignUpActivityTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Runs after every test, pass or fail: the Kakao account is cleared, then signOut drops the
     * app's login, so no test inherits another's session.
     */
    @After
    fun out() {
        KakaoServer.setAccount(null)
        signOut()
    }

    private fun login(): LoginActivity {
        server.Backend.start() // before the first screen builds the app's one ApiService
        // setup() takes the activity through create, start and resume, so its views and click
        // handlers exist when it is returned.
        return Robolectric.buildActivity(LoginActivity::class.java, Intent(context, LoginActivity::class.java)).setup().get()
    }

    /** Kakao login with a new account: the backend refuses it and LoginActivity opens the sign-up form. */
    private fun openSignUp(login: LoginActivity): Pair<Intent, SignUpActivity> {
        // nanoTime gives an id no earlier test used, so the backend sees an unknown account and
        // refuses it, which is what makes LoginActivity open sign-up.
        KakaoServer.setAccount(System.nanoTime(), "", null)
        Thread.sleep(100) // the screen first ends any Kakao session on the IO pool, before the user taps
        login.findViewById<View>(R.id.container_login).performClick()
        // Peeking leaves the start request queued, so the next line can still take it.
        awaitMain { shadowOf(login).peekNextStartedActivityForResult() != null }
        val started = shadowOf(login).nextStartedActivityForResult
        assertEquals(1010, started.requestCode)
        // Building SignUpActivity from the started intent keeps whatever extras LoginActivity
        // passed; the same intent is returned so the result can later be matched to this request.
        val signUp = Robolectric.buildActivity(SignUpActivity::class.java, started.intent).setup().get()
        // The confirm button becoming visible marks the form as ready for input.
        awaitMain { signUp.findViewById<View>(R.id.container_confirm).visibility == View.VISIBLE }
        return started.intent to signUp
    }

    private fun row(activity: Activity, position: Int) = activity.findViewById<RecyclerView>(R.id.recycler_view).rowAt(position)

    /** Rows: 0 header, 1 photo, 2 nickname, 3 birthday, 4 gender, 5 invitation code. Each wheel turns to its value. */
    private fun pickBirthday(signUp: SignUpActivity, vararg wheels: Pair<Int, Int>) {
        row(signUp, 3).performClick()
        // NumberPicker.setValue does not notify its listener, so each wheel's change is passed on
        // by hand with the old and new values, as a user's scroll would pass them.
        for ((id, value) in wheels) signUp.findViewById<NumberPicker>(id).let {
            val old = it.value
            it.value = value
            shadowOf(it).onValueChangeListener.onValueChange(it, old, value)
        }
        // With no wheels given, as in the second test, the dialog is closed on its defaults, and
        // the form then counts the birthday as filled.
        signUp.findViewById<View>(R.id.container_done).performClick()
    }

    @Test
    fun aNewKakaoAccountFillsTheFormRegistersAndIsLoggedIn() {
        val login = login()
        val (intent, signUp) = openSignUp(login)

        row(signUp, 2).findViewById<EditText>(R.id.et_nickname).setText("새회원")
        pickBirthday(signUp, R.id.picker_year to 1995, R.id.picker_month to 6, R.id.picker_day to 7)
        row(signUp, 4).findViewById<View>(R.id.container_female).performClick()
        signUp.findViewById<View>(R.id.container_confirm).performClick()

        awaitMain { signUp.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(signUp).resultCode)
        // Robolectric does not route a child's result back to the caller, so receiveResult hands
        // LoginActivity the RESULT_OK with the original request intent.
        shadowOf(login).receiveResult(intent, Activity.RESULT_OK, null)
        awaitMain { login.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        // The wheels 1995, 6 and 7 come out as birth "19950607", and the new account starts with
        // 500 usable points.
        val user = AppUtils.getSingleton(context).user!!
        assertEquals("새회원", user.nickname)
        assertEquals("female", user.gender)
        assertEquals("19950607", user.birth)
        assertEquals(500, user.usablePoint)
    }

    @Test
    fun eachMissingFieldIsNamedInTurnAndAWrongInvitationCodeTurnsRed() {
        val (_, signUp) = openSignUp(login())
        val confirm = signUp.findViewById<View>(R.id.container_confirm)

        // A nickname of only blanks is refused like an empty one. The checks go nickname,
        // birthday, gender, and each click reports only the first field still missing.
        row(signUp, 2).findViewById<EditText>(R.id.et_nickname).setText("  ")
        confirm.performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() == "닉네임을 입력해주세요" }
        row(signUp, 2).findViewById<EditText>(R.id.et_nickname).setText("새회원")
        confirm.performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() == "생년월일을 입력해주세요" }
        pickBirthday(signUp)
        confirm.performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() == "성별을 선택해주세요" }

        row(signUp, 4).findViewById<View>(R.id.container_male).performClick()
        val code = row(signUp, 5).findViewById<EditText>(R.id.et_invite_code)
        // An invitation code the backend does not know keeps the form open, shows a toast and
        // turns the code field red (#d0021b).
        code.setText("INV-NONE")
        confirm.performClick()

        awaitMain { ShadowToast.getTextOfLatestToast() == "초대코드를 다시 확인해주세요" }
        assertEquals(Color.parseColor("#d0021b"), code.currentTextColor)
        assertFalse(signUp.isFinishing)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun onA1080x1920ScreenTheGenderRowShowsBothChoicesAndATapSelectsOne() {
        val (_, signUp) = openSignUp(login())
        // the birthday row names itself before a date is picked
        assertEquals("생년월일", shownText(row(signUp, 3)))
        // 144 px is the same 48 dp minimum the gender choices below are held to.
        assertTrue(row(signUp, 3).height >= 144)
        val female = row(signUp, 4).findViewById<View>(R.id.container_female)
        val male = row(signUp, 4).findViewById<View>(R.id.container_male)
        assertEquals("여성" to "남성", shownText(female) to shownText(male))
        assertTrue(female.height >= 144 && male.height >= 144) // 48 dp at xxhdpi

        male.performClick()

        // The choices are looked up again after the click, so the check also holds if the row was
        // rebound.
        assertTrue(row(signUp, 4).findViewById<View>(R.id.container_male).isSelected)
        assertFalse(row(signUp, 4).findViewById<View>(R.id.container_female).isSelected)
    }
}
