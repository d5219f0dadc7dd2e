/*
 * Exercises the poll comment screen opened with an "id" extra: writing a comment and a reply,
 * liking, deleting, and the checks on empty text and on guests. Each action goes through the real
 * views. The outcome is then checked on the shown row or on the poll's replies fetched through
 * onServer, with awaitMain polling until the asynchronous result lands. Row lookups find the
 * adapter position again on every call because a write, like or delete can refresh the list. Each
 * test signs out afterwards, so the next test starts as a guest.
 */
package kr.alreto.app.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import adapter.holder.DiffListAdapter
import api.ApiServiceProvider
import app.databinding.ReplyItemBinding
import kr.alreto.app.R
import kr.alreto.app.item.Reply
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.awaitMain
import testing.shownText
import testing.signInNewMember
import testing.signOut

/** A poll's comments, opened as the poll detail's "all comments" row opens them. */
@RunWith(RobolectricTestRunner::class)
class CysaBexListActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun out() = signOut()

    private fun open(pollId: String): CysaBexListActivity = Robolectric.buildActivity(CysaBexListActivity::class.java,
        Intent(app, CysaBexListActivity::class.java).putExtra("id", pollId)).setup().get()

    /** Types [text] into the bottom editor and taps "write". */
    private fun write(activity: CysaBexListActivity, text: String) {
        activity.findViewById<EditText>(R.id.et_reply).setText(text)
        activity.findViewById<View>(R.id.container_reply_write).performClick()
    }

    /** The binding of the shown row of the top-level reply whose text is [text]. */
    private fun row(activity: CysaBexListActivity, text: String): ReplyItemBinding {
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        val items = (list.adapter as DiffListAdapter).items
        // A lambda rather than a value, so the search for the reply is repeated each time the
        // position is needed.
        val at = { items.indexOfFirst { (it.second as? Reply)?.text == text } }
        awaitMain { at() >= 0 }
        // Scrolling brings the row into the laid-out window; a row off screen has no view holder,
        // so the next wait would not be satisfied.
        list.scrollToPosition(at())
        awaitMain { list.findViewHolderForAdapterPosition(at()) != null }
        return DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(at())!!.itemView)!!
    }

    /**
     * Reads up to 100 recent replies of the poll from the API, so checks see the server's state
     * and not only the screen. It returns null when no top-level reply has exactly this text, and
     * the !! calls throw if the body or the reply list is missing.
     */
    private fun onServer(pollId: String, text: String): Reply? = ApiServiceProvider.getApiService(app)
        .getPollReplies(pollId, "recent", pageSize = 100).execute().body()!!.replyList!!.firstOrNull { it.text == text }

    @Test
    fun aMemberWritesAnswersLikesAndDeletesAComment() {
        signInNewMember()
        val activity = open("q1")
        // nanoTime makes the text unique, so row and onServer match only this test's comment even
        // if the poll already holds others.
        val text = "댓글 ${System.nanoTime()}"

        activity.findViewById<View>(R.id.container_reply).performClick()
        write(activity, text)
        // The new row's date must show a four-digit year and two-digit month and day separated by
        // dots, then hours and minutes.
        assertTrue(row(activity, text).dateView.text.matches(Regex("\\d{4}\\.\\d{2}\\.\\d{2} \\d{2}:\\d{2}")))
        // usableView2 on the comment row makes the next write go in as that comment's reply, which
        // the server check then looks for in reply2DepthList.
        row(activity, text).usableView2.performClick()
        write(activity, "답글")
        awaitMain { onServer("q1", text)!!.reply2DepthList!!.any { it.text == "답글" } }

        row(activity, text).root.findViewById<View>(R.id.v_like).performClick()
        // likeCount comes back as a string, so the wait compares it with "1".
        awaitMain { onServer("q1", text)!!.likeCount == "1" }

        row(activity, text).deleteView.performClick()
        // Deletion asks for confirmation first; the positive button of the latest dialog sends it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.container_positive).performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() == "댓글이 삭제되었어요" }
        // The row is fetched again and now shows the server's text for a deleted comment.
        row(activity, "삭제된 댓글입니다")
    }

    @Test
    fun anEmptyCommentIsRefusedBlankOneIsSentAndAGuestMustLogInToLike() {
        signInNewMember()
        val activity = open("q2")
        activity.findViewById<View>(R.id.container_reply).performClick()
        write(activity, "")
        // Refused before any request: the write button was not disabled for a send.
        assertTrue(activity.findViewById<View>(R.id.container_reply_write).isEnabled)
        awaitMain { ShadowToast.getTextOfLatestToast() == "댓글을 입력해주세요" }

        // Three spaces: unlike the empty text above, whitespace-only text is not refused, and
        // onServer finds it by its exact text, so it reaches the server unchanged.
        val blank = " ".repeat(3)
        write(activity, blank)
        awaitMain { ShadowToast.getTextOfLatestToast() == "댓글이 등록되었어요" }
        assertTrue(onServer("q2", blank) != null)

        // Signing out while the screen stays open makes the like tap take the guest path.
        signOut()
        row(activity, blank).root.findViewById<View>(R.id.v_like).performClick()
        assertTrue(shownText(ShadowDialog.getLatestDialog().window!!.decorView).contains("로그인이 필요한 서비스입니다"))
        // The refused like must not have reached the server, so the count is still "0".
        assertEquals("0", onServer("q2", blank)!!.likeCount)
    }
}
