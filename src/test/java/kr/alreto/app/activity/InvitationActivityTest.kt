/*
 * Signs in a new member, opens the invitation screen and checks its first list row: the four share
 * labels in their order, that tapping copy puts the member's invitation code on the clipboard, and
 * that tapping SMS starts an ACTION_SENDTO intent whose sms_body carries the share link built from
 * that code.
 */
package kr.alreto.app.activity

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kr.alreto.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.awaitMain
import testing.shownText
import testing.signInNewMember
import testing.signOut

/** Inviting friends, opened as the point tab's shortcut opens InvitationActivity. */
@RunWith(RobolectricTestRunner::class)
class InvitationActivityTest {

    /**
     * Signs out after each test so the member created here does not stay signed in for the next
     * test.
     */
    @After
    fun out() = signOut()

    @Test
    fun myCodeIsShownCopiedAndSharedBySms() {
        val me = signInNewMember()
        val activity = Robolectric.buildActivity(InvitationActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // The header row exists only once the adapter has data and layout has run, so position 0
        // is polled first; reading it earlier would make the !! below throw.
        awaitMain { list.findViewHolderForAdapterPosition(0) != null }
        val header = list.findViewHolderForAdapterPosition(0)!!.itemView

        assertEquals(listOf("초대코드 복사", "카카오톡", "문자", "링크 복사"),
            listOf(R.id.container_copy, R.id.container_invitation_kakao, R.id.container_invitation_sms, R.id.container_invitation_link)
                .map { shownText(header.findViewById(it)) })
        // Copy is tapped before SMS so both effects can be checked afterwards: the clipboard still
        // holds the code, and the SMS intent waits as the next started activity.
        header.findViewById<View>(R.id.container_copy).performClick()
        header.findViewById<View>(R.id.container_invitation_sms).performClick()

        val clip = (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(me.invitationCode, clip.getItemAt(0).text.toString())
        val sms = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        // Only containment is checked, so the wording around the link may change, but the link
        // must end in exactly the code returned at sign-in.
        assertTrue(sms.getStringExtra("sms_body")!!.contains("share.example/${me.invitationCode}"))
    }
}
