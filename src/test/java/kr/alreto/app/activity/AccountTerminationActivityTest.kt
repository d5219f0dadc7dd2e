/*
 * A newly signed-in member opens AccountTerminationActivity. Tapping confirm without agreeing must
 * leave the screen open. The row at adapter position 2 is then toggled and confirm tapped again.
 * Success finishes with RESULT_OK and clears the stored kakaoId, and the backend's login for the
 * old kakaoId then answers resultYn N. A final start of MainActivity shows no signed-in user.
 */
package kr.alreto.app.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import api.ApiServiceProvider
import app.binding.html.AppUtils
import kr.alreto.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.awaitMain
import testing.signInNewMember
import testing.signOut
import testing.startBackendAndFirebase
import testing.startMain

/** Withdrawal, opened as the My tab's withdrawal row opens it (rc 1020). */
@RunWith(RobolectricTestRunner::class)
class AccountTerminationActivityTest {

    @After
    fun out() = signOut()

    @Test
    fun confirmWaitsForTheAgreeToggleThenTheServerForgetsTheAccount() {
        signInNewMember()
        val context = RuntimeEnvironment.getApplication()
        // Captured before withdrawal because it is cleared afterwards, and the later login call
        // needs the old value.
        val kakaoId = AppUtils.getSingleton(context).kakaoId
        val activity = Robolectric.buildActivity(AccountTerminationActivity::class.java,
            Intent(context, AccountTerminationActivity::class.java)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // The row must be scrolled into view so it has a view holder to click.
        list.scrollToPosition(2)
        awaitMain { list.findViewHolderForAdapterPosition(2) != null }
        val confirm = activity.findViewById<View>(R.id.container_confirm)

        confirm.performClick()
        // Runs any posted work, so that a withdrawal wrongly started by the first tap would have
        // had the chance to finish the activity before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)

        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        confirm.performClick()
        awaitMain { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertNull(AppUtils.getSingleton(context).kakaoId)
        // A login attempt with the captured id shows that the account is gone on the server as
        // well, not only locally.
        val login = ApiServiceProvider.getApiService(context).login(kakaoId).execute().body()!!
        assertEquals("N", login.resultYn)

        // the app started again is logged out: no member for the My tab's points and logout row
        startBackendAndFirebase()
        assertNull(AppUtils.getSingleton(startMain().get()).user)
    }
}
