/*
 * Drives the point-earning rules screen as a guest and follows its login row to the login screen.
 * It then hands back a successful login result and checks that the screen hides the row, keeps its
 * list inset, passes RESULT_OK on and still shows the rules. signOut runs both at the start and
 * after the test, so the guest path holds whatever test ran before.
 */
package kr.alreto.app.activity

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kr.alreto.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.awaitMain
import testing.shownText
import testing.signInNewMember
import testing.signOut

/** How points are earned, opened from a content screen's point badge. */
@RunWith(RobolectricTestRunner::class)
class PointRewardInfoActivityTest {

    @After
    fun out() = signOut()

    @Test
    fun aGuestReadsTheRulesAndAfterLoggingInTheLoginRowGoes() {
        signOut()
        server.Backend.start()
        val activity = Robolectric.buildActivity(PointRewardInfoActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        awaitMain { shownText(list).contains("30초마다 1포인트") }
        val login = activity.findViewById<View>(R.id.container_login)
        assertEquals(View.VISIBLE, login.visibility)

        login.performClick()
        // This is the intent the login row launched for a result; passing it back to receiveResult
        // below lets the activity match the result to that request.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, started.intent.component!!.className)

        signInNewMember()
        // The top padding is read before the result so the check below shows that hiding the login
        // row leaves the list's inset as it was.
        val top = list.paddingTop
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)

        assertEquals(View.GONE, login.visibility)
        assertEquals(top, list.paddingTop)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        awaitMain { shownText(list).contains("30초마다 1포인트") }
    }
}
