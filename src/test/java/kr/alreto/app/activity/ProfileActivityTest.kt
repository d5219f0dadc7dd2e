/*
 * Signs in a member with a known nickname and opens the profile editor from a plain Intent. It
 * checks that the nickname field starts with that name. A blank nickname is refused with a toast
 * and the screen stays open. A new nickname finishes the screen with RESULT_OK and is stored both
 * in the app's signed-in user and on the server. The member is signed out after the test.
 */
package kr.alreto.app.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import api.ApiServiceProvider
import app.binding.html.AppUtils
import kr.alreto.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.awaitMain
import testing.signInNewMember
import testing.signOut

/** The profile editor, opened as the My tab's profile row opens it. */
@RunWith(RobolectricTestRunner::class)
class ProfileActivityTest {

    @After
    fun out() = signOut()

    @Test
    fun aBlankNicknameIsRefusedAndANewOneIsSavedOnTheServer() {
        signInNewMember(nickname = "옛이름")
        val context = RuntimeEnvironment.getApplication()
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, Intent(context, ProfileActivity::class.java)).setup().get()
        val list = profile.findViewById<RecyclerView>(R.id.recycler_view)
        // The nickname field sits in the row at adapter position 2, so the test waits for that
        // holder to be bound before reading it.
        awaitMain { list.findViewHolderForAdapterPosition(2) != null }
        val nickname = list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<EditText>(R.id.et_nickname)
        assertEquals("옛이름", nickname.text.toString())

        // A single space is refused just like an empty field, so whitespace alone does not count
        // as a nickname.
        nickname.setText(" ")
        profile.findViewById<View>(R.id.container_confirm).performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() == "닉네임을 입력해주세요" }
        assertFalse(profile.isFinishing)

        nickname.setText("새이름")
        profile.findViewById<View>(R.id.container_confirm).performClick()
        // The screen may finish only after the save request answers, so finishing is awaited
        // rather than asserted right after the click.
        awaitMain { profile.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(profile).resultCode)
        // The new nickname is checked in two places: the user cached in AppUtils and the server's
        // getUserDetail reply.
        assertEquals("새이름", AppUtils.getSingleton(context).user!!.nickname)
        assertEquals("새이름", ApiServiceProvider.getApiService(context).getUserDetail().execute().body()!!.user!!.nickname)
    }
}
