/*
 * Votes on a poll's detail screen opened with an "id" extra. A member picks two options of poll q2
 * and confirms. The test then checks the statistics row, the picks the server reports and the
 * points a share earns. A second test covers the login prompt for a guest, a single-choice poll
 * where a new pick replaces the old one, and a confirm with no pick that sends nothing. Rows are
 * found through the DiffListAdapter's (viewType, item) pairs, so a lookup still works when the
 * list switches from options to results. Each test signs out afterwards.
 */
package kr.alreto.app.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapter.holder.DiffListAdapter
import api.ApiServiceProvider
import app.callbacks.PollDetailAdapter
import kr.alreto.app.R
import kr.alreto.app.item.PollOption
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
import org.robolectric.shadows.ShadowDialog
import testing.awaitMain
import testing.rowAt
import testing.shownText
import testing.signInNewMember
import testing.signOut
import testing.usablePoints

/** A poll's detail, opened as a row of the poll list opens it; voting and sharing. */
@RunWith(RobolectricTestRunner::class)
class PollDetailActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is a getter, so every use asks ApiServiceProvider again, after whatever sign-in the
     * test has done by then.
     */
    private val api get() = ApiServiceProvider.getApiService(app)

    @After
    fun out() = signOut()

    private fun open(pollId: String): PollDetailActivity = Robolectric.buildActivity(PollDetailActivity::class.java,
        Intent(app, PollDetailActivity::class.java).putExtra("id", pollId)).setup().get()

    /** The shown row of the first item of [viewType] that [match]es, once the list holds it. */
    private fun row(activity: PollDetailActivity, viewType: Int, match: (Any?) -> Boolean = { true }): View {
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        val items = (list.adapter as DiffListAdapter).items
        // awaitMain repeats this check while main-thread work runs, so rows that load later are
        // still found; the same predicate then gives the adapter position passed to rowAt.
        awaitMain { items.any { it.first == viewType && match(it.second) } }
        return list.rowAt(items.indexOfFirst { it.first == viewType && match(it.second) })
    }

    /**
     * Options are told apart by pollSubId; the cast expects every TYPE_OPTION item to be a
     * PollOption.
     */
    private fun option(activity: PollDetailActivity, subId: String) =
        row(activity, PollDetailAdapter.TYPE_OPTION) { (it as PollOption).pollSubId == subId }

    @Test
    fun aMemberVotesForTwoOptionsSeesTheResultAndSharesForPoints() {
        signInNewMember()
        val activity = open("q2")

        // q2 keeps both taps as picks; in q1, in the next test, the second tap replaces the first.
        option(activity, "21").performClick()
        option(activity, "22").performClick()
        activity.findViewById<View>(R.id.container_confirm).performClick()

        // The return value is not used: the call only waits for the statistics row, whose arrival
        // shows that the vote went through and the screen switched to results.
        row(activity, PollDetailAdapter.TYPE_STATISTICS)
        // The vote is also checked on the server: the userPick flags from getPollDetail must mark
        // exactly 21 and 22, in that order.
        val picked = api.getPollDetail("q2").execute().body()!!.result!!.optionResultList!!.filter { it.userPick }
        assertEquals(listOf("21", "22"), picked.map { it.pollSubId })

        // The balance is read just before the share, so the +5 check below counts only the share
        // reward.
        val before = usablePoints()
        row(activity, PollDetailAdapter.TYPE_SHARE).findViewById<View>(R.id.container_share_if_reward).performClick()
        // The share button starts a chooser, and the actual send intent travels inside it as
        // EXTRA_INTENT.
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // Only the end of the text is compared, so whatever the screen writes before the poll link
        // does not matter.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("https://share.example/poll/q2"))
        // The reward may arrive after the click returns, so the test waits for the balance to
        // reach before + 5 rather than asserting it at once.
        awaitMain { usablePoints() == before + 5 }
    }

    @Test
    fun aVoteNeedsALoginAndAPickAndASingleChoicePollKeepsOnePick() {
        // Opened as a guest: the confirm tap raises a dialog asking for login instead of sending a
        // vote.
        val guest = open("q1")
        option(guest, "11").performClick()
        guest.findViewById<View>(R.id.container_confirm).performClick()
        assertTrue(shownText(ShadowDialog.getLatestDialog().window!!.decorView).contains("로그인이 필요한 서비스입니다"))

        signInNewMember()
        val activity = open("q1")
        option(activity, "11").performClick()
        option(activity, "12").performClick()
        // The picks are read from the adapter's items, not from the server, because no vote has
        // been sent at this point.
        val picks = (activity.findViewById<RecyclerView>(R.id.recycler_view).adapter as DiffListAdapter).items
            .mapNotNull { (it.second as? PollOption)?.takeIf { o -> o.userPick }?.pollSubId }
        assertEquals(listOf("12"), picks)

        // A second tap on 12 clears it and leaves no pick. The confirm that follows must send
        // nothing, so the button stays enabled and the server still reports no vote for q1.
        option(activity, "12").performClick()
        activity.findViewById<View>(R.id.container_confirm).performClick()
        assertTrue(activity.findViewById<View>(R.id.container_confirm).isEnabled)
        assertFalse(api.getPollDetail("q1").execute().body()!!.userVote)
    }
}
