/*
 * Signs in a new member before each test, opens the card draw for gifticon g1 and waits for the
 * confirm button to appear. The test then confirms, picks the left card and waits for either the
 * win or the loss view. Whichever the server chose, points must fall to 450, and the member's
 * gifticon list must hold one item after a win and none after a loss.
 */
package kr.alreto.app.activity

import android.content.Intent
import android.view.View
import api.ApiServiceProvider
import kr.alreto.app.R
import kr.alreto.app.widget.RewardCardSelectView
import kr.alreto.app.widget.RewardKonfettiView
import kr.alreto.app.widget.RewardWaveView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.awaitMain
import testing.signInNewMember
import testing.spinUntil
import testing.usablePoints

/** The card draw a half-chance gifticon of the point tab opens (Gifticon.pointMallEnter, "gifticon_id"). */
@RunWith(RobolectricTestRunner::class)
class PointMallEnterActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use asks ApiServiceProvider again rather than keeping one service built at
     * construction.
     */
    private val api get() = ApiServiceProvider.getApiService(context)

    @Before
    fun signIn() {
        signInNewMember()
    }

    @Test
    fun pickingACardSpendsThePointsAndShowsWhatTheServerDecided() {
        val intent = Intent(context, PointMallEnterActivity::class.java).putExtra("gifticon_id", "g1")
        val activity = Robolectric.buildActivity(PointMallEnterActivity::class.java, intent).setup().get()
        awaitMain { activity.findViewById<View>(R.id.container_confirm).visibility == View.VISIBLE }
        // The description comes from the loaded gifticon, so this also checks the detail request
        // was answered.
        assertEquals(true, activity.findViewById<android.widget.TextView>(R.id.tv_description).text.contains("전국 매장"))

        activity.findViewById<View>(R.id.container_confirm).performClick()
        val cards = activity.findViewById<RewardCardSelectView>(R.id.reward_card_select)
        assertEquals(View.VISIBLE, cards.visibility)
        cards.findViewById<View>(R.id.container_card_left).performClick()
        val win = activity.findViewById<RewardKonfettiView>(R.id.reward_konfetti)
        val loss = activity.findViewById<RewardWaveView>(R.id.reward_wave)
        // The server decides the outcome, so either view counts as done and both are accepted.
        spinUntil { win.visibility == View.VISIBLE || loss.visibility == View.VISIBLE }

        // A new member is expected to hold 500 points, as the purchase test's cancel case shows,
        // so the draw costs 50.
        assertEquals(450L, usablePoints())
        // The expected gifticon count follows whichever view was shown, tying the stored result to
        // what the screen showed.
        assertEquals(if (win.visibility == View.VISIBLE) 1 else 0, api.getGifticonUserList().execute().body()!!.list!!.size)
    }
}
