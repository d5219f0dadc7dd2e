/*
 * Covers reporting a poll comment. One member posts a comment through the API, and a second member
 * opens the comment screen and taps the row's report view. The report screen is then built from
 * the intent that tap started. Reasons are listed as ArrayMap items whose "content" holds a code,
 * and code "4" carries a text field. Submitting closes the report screen, and a RESULT_OK handed
 * back to the comment screen makes it fetch the row again, whose report flag then turns true. A
 * second test builds the report screen alone from a Reply extra and checks the refusal toasts.
 */
package kr.alreto.app.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.collection.ArrayMap
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import adapter.holder.DiffListAdapter
import api.ApiServiceProvider
import app.databinding.ReplyItemBinding
import kr.alreto.app.R
import kr.alreto.app.item.Reply
import org.junit.After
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

/** Reporting a comment, from the report button of another member's comment. */
@RunWith(RobolectricTestRunner::class)
class CysaBexReportActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun out() = signOut()

    /** The shown row of the first item of [list] that [match]es, once the list holds it. */
    private fun row(list: RecyclerView, match: (Any?) -> Boolean): View {
        val items = (list.adapter as DiffListAdapter).items
        // A lambda, so the index is looked up again on every use and follows any refresh of the
        // list.
        val at = { items.indexOfFirst { match(it.second) } }
        awaitMain { at() >= 0 }
        list.scrollToPosition(at())
        awaitMain { list.findViewHolderForAdapterPosition(at()) != null }
        return list.findViewHolderForAdapterPosition(at())!!.itemView
    }

    /**
     * Finds a reason row by its "content" code; items that are not an ArrayMap cast to null and
     * never match.
     */
    private fun reason(report: CysaBexReportActivity, code: String) =
        row(report.findViewById(R.id.recycler_view)) { (it as? ArrayMap<*, *>)?.get("content") == code }

    @Test
    fun aMemberReportsAnotherMembersCommentForAnotherReason() {
        signInNewMember()
        val text = "신고될 댓글 ${System.nanoTime()}"
        // Posts as the first member directly with a unique text; signing in a new member
        // afterwards makes this comment another member's.
        ApiServiceProvider.getApiService(app).addCysaBex("q2", null, text).execute()
        signInNewMember()
        val comments = Robolectric.buildActivity(CysaBexListActivity::class.java,
            Intent(app, CysaBexListActivity::class.java).putExtra("id", "q2")).setup().get()
        val comment = row(comments.findViewById(R.id.recycler_view)) { (it as? Reply)?.text == text }
        // On another member's comment, usableView starts the report screen for a result; the
        // intent is taken from the shadow so it can be replayed below.
        DataBindingUtil.getBinding<ReplyItemBinding>(comment)!!.usableView.performClick()
        val started = shadowOf(comments).nextStartedActivityForResult

        val report = Robolectric.buildActivity(CysaBexReportActivity::class.java, started.intent).setup().get()
        // The row is looked up again after the click, so the editor is taken from the row as bound
        // after the selection.
        reason(report, "4").performClick()
        reason(report, "4").findViewById<EditText>(R.id.et_text).setText("광고 링크")
        report.findViewById<View>(R.id.container_positive).performClick()
        awaitMain { report.isFinishing }
        awaitMain { ShadowToast.getTextOfLatestToast() == "신고가 접수되었어요" }

        // Back on the comments, the row is fetched again and now counts as reported.
        shadowOf(comments).receiveResult(started.intent, Activity.RESULT_OK, null)
        awaitMain { ((comments.findViewById<RecyclerView>(R.id.recycler_view).adapter as DiffListAdapter).items
            .first { (it.second as? Reply)?.text == text }.second as Reply).report }
    }

    @Test
    fun aReportNeedsAReasonAndTheOtherReasonNeedsText() {
        // A Reply under "cysaBex" is enough to open the report screen without the comment list;
        // both submits below must be refused and leave the screen open.
        val intent = Intent(app, CysaBexReportActivity::class.java).putExtra("cysaBex", Reply(replyId = "1", nickname = "누군가", text = "댓글"))
        val report = Robolectric.buildActivity(CysaBexReportActivity::class.java, intent).setup().get()

        report.findViewById<View>(R.id.container_positive).performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() == "신고 사유를 선택해주세요" }

        // Picking reason "4" without typing any text moves the refusal from the missing reason to
        // the missing text.
        reason(report, "4").performClick()
        report.findViewById<View>(R.id.container_positive).performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() == "기타 신고 사유를 입력해주세요" }
        assertFalse(report.isFinishing)
    }
}
