/*
 * Exercises the gifticon draw screen, opened with "gifticon_id" and, for a mystery box, also
 * "mystery_box_id" and "mystery_key". A normal draw loads the gifticon, waits for the confirm tap
 * and then shows the machine, whose lever sends the draw. The result shows as the confetti view
 * for a win or the wave view for a loss, and points and owned gifticons are then checked through
 * the API. A guest gets the short-points dialog and a member who already entered today gets the
 * already-joined dialog. A mystery box starts without confirm and sets RESULT_OK. Each test first
 * starts the server data and signs out.
 */
package kr.alreto.app.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import api.ApiServiceProvider
import kr.alreto.app.R
import kr.alreto.app.widget.RewardKonfettiView
import kr.alreto.app.widget.RewardMachineView
import kr.alreto.app.widget.RewardWaveView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.Backend
import testing.awaitMain
import testing.signInNewMember
import testing.signOut
import testing.spinUntil
import testing.usablePoints

/**
 * The draw machine a regular gifticon of the point tab opens (Gifticon.enter, "gifticon_id");
 * The same screen opened for a mystery box (feed ItemClickListener 12, request code 6000).
 */
@RunWith(RobolectricTestRunner::class)
class GifticonEnterActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    private val api get() = ApiServiceProvider.getApiService(context)

    @Before
    fun loggedOut() {
        Backend.start()
        signOut()
    }

    private fun open(intent: Intent) = Robolectric.buildActivity(GifticonEnterActivity::class.java, intent).setup().get()

    /**
     * Runs the tasks posted to the main looper, so a dialog shown after a click exists before it
     * is read.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Pulls the lever once the machine shows, then waits for the outcome; true for a win. */
    private fun pullLever(activity: GifticonEnterActivity): Boolean {
        val machine = activity.findViewById<RewardMachineView>(R.id.reward_machine)
        // The machine becomes visible only once the draw is allowed, so the lever is not tapped
        // before then.
        spinUntil { machine.visibility == View.VISIBLE }
        machine.findViewById<View>(R.id.container_enter).performClick()
        val win = activity.findViewById<RewardKonfettiView>(R.id.reward_konfetti)
        val loss = activity.findViewById<RewardWaveView>(R.id.reward_wave)
        // The wait ends when either outcome view shows, and the confetti view's visibility gives
        // the return value.
        spinUntil { win.visibility == View.VISIBLE || loss.visibility == View.VISIBLE }
        return win.visibility == View.VISIBLE
    }

    /**
     * Counts the gifticons the signed-in member owns, as the server reports them.
     */
    private fun owned() = api.getGifticonUserList().execute().body()!!.list!!.size

    @Test
    fun aDrawSpendsItsPointsAndShowsWhatTheServerDecided() {
        signInNewMember()
        val activity = open(Intent(context, GifticonEnterActivity::class.java).putExtra("gifticon_id", "g2"))
        awaitMain { activity.gifticon != null }
        activity.findViewById<View>(R.id.container_confirm).performClick()

        val won = pullLever(activity)

        // Points are spent whether or not the draw wins: 500 points less the draw's 300 leave 200.
        assertEquals(200L, usablePoints())
        // Ownership must match the outcome the screen showed, so the test holds either way the
        // server draws.
        assertEquals(if (won) 1 else 0, owned())
    }

    @Test
    fun aDrawNeedsThePointsAndOnlyOneDrawADayIsAllowed() {
        // A guest has no points: the machine never shows.
        var activity = open(Intent(context, GifticonEnterActivity::class.java).putExtra("gifticon_id", "g2"))
        awaitMain { activity.gifticon != null }
        activity.findViewById<View>(R.id.container_confirm).performClick()
        idle()
        assertEquals("포인트가 부족해요", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_title).text.toString())
        assertNotEquals(View.VISIBLE, activity.findViewById<View>(R.id.reward_machine).visibility)
        ShadowDialog.getLatestDialog().dismiss()

        // A member who drew today gets the check notice instead of the draw.
        signInNewMember()
        // Entering g2 through the API first counts as today's draw.
        api.enterPointMall("g2", null, null).execute()
        activity = open(Intent(context, GifticonEnterActivity::class.java).putExtra("gifticon_id", "g2"))
        // gifticon stays null in this case, so the wait ends on the dialog and not on a loaded
        // gifticon.
        awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true && activity.gifticon == null }
        assertEquals("오늘은 이미 참여했어요", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.container_confirm).visibility)
    }

    @Test
    fun aMysteryBoxDrawStartsByItselfAlwaysWinsAndReportsBack() {
        signInNewMember()
        // The intent the feed's mystery overlay sends.
        val intent = Intent(context, GifticonEnterActivity::class.java).putExtra("gifticon_id", "g1")
            .putExtra("mystery_box_id", "m1").putExtra("mystery_key", "k1")
        val activity = open(intent)

        // There is no confirm tap: the mystery box draw starts by itself and must win.
        assertEquals(true, pullLever(activity))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The member's 500 points are untouched by the mystery box draw.
        assertEquals(500L, usablePoints())
        assertEquals(1, owned())
    }
}
