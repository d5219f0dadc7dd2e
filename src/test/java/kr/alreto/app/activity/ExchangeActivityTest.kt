/*
 * Drives the point exchange form under Robolectric. Row 0 offers the 500P and 5,000P rate chips,
 * and row 1 holds name, phone, bank picker, account and policy consent. The confirm button opens
 * either a dialog naming what is missing or a confirmation dialog. The first test fills
 * everything, accepts, and expects the usable points to drop to zero. The second taps confirm
 * after each single input and expects the dialog to name the next missing input in a fixed order.
 * Preferences are cleared before each test, and the member is signed out after it.
 */
package kr.alreto.app.activity

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import kr.alreto.app.R
import app.prefs.AppPrefs
import app.util.getPrefs
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import testing.awaitMain
import testing.rowAt
import testing.shownText
import testing.signInNewMember
import testing.signOut
import testing.usablePoints

/** Exchanging points for a bank transfer, opened as the point tab's shortcut opens it. */
@RunWith(RobolectricTestRunner::class)
class ExchangeActivityTest {
    private lateinit var activity: ExchangeActivity
    /**
     * A getter, because activity is assigned anew in open for each test.
     */
    private val list get() = activity.findViewById<RecyclerView>(R.id.recycler_view)

    @After
    fun out() = signOut()

    /** AppPrefs outlives a test's application; start each test without an earlier "cached_exchange". */
    @Before
    fun freshPrefs() {
        // commit writes the cleared preferences synchronously before the activity is built.
        getPrefs(AppPrefs.getInstance(RuntimeEnvironment.getApplication()).context).edit().clear().commit()
    }

    private fun open() {
        activity = Robolectric.buildActivity(ExchangeActivity::class.java).setup().get()
        // Waiting for position 1 means both the rate row and the details row are bound before any
        // lookup.
        awaitMain { list.findViewHolderForAdapterPosition(1) != null }
    }

    private fun row(position: Int) = list.rowAt(position)

    /** Taps the rate at [index] of the rate row (0 is 500P, 1 is 5,000P). */
    private fun pickRate(index: Int) {
        // The chips appear only once the rates have loaded, so the wait lasts until the requested
        // one exists.
        awaitMain { row(0).findViewById<ViewGroup>(R.id.flow_rate).childCount > index }
        // each rate shows its points
        assertEquals(listOf("500P", "5,000P"), row(0).findViewById<ViewGroup>(R.id.flow_rate).let { f -> (0 until f.childCount).map { shownText(f.getChildAt(it)) } })
        row(0).findViewById<ViewGroup>(R.id.flow_rate).getChildAt(index).performClick()
        // isComputingLayout is checked so that later row lookups do not run while the list is
        // still laying out after the click.
        awaitMain { activity.exchangeRate != null && !list.isComputingLayout }
    }

    private fun type(field: Int, text: String) = row(1).findViewById<EditText>(field).setText(text)

    private fun pickBank(name: String) {
        row(1).findViewById<View>(R.id.container_bank).performClick()
        // The bank sheet is searched in the window's decor view; banks are its rows, matched by
        // their shown text.
        val sheet = activity.window.decorView.findViewById<RecyclerView>(R.id.recycler_view_bottom_sheet)
        awaitMain { (0 until sheet.childCount).any { shownText(sheet.getChildAt(it)) == name } }
        (0 until sheet.childCount).map { sheet.getChildAt(it) }.first { shownText(it) == name }.performClick()
        // The pick counts as done only once the activity's bank field holds the name.
        awaitMain { activity.bank == name }
    }

    /** Taps the confirm button and returns the text of the dialog it opens. */
    private fun confirm(): String {
        activity.findViewById<View>(R.id.container_confirm).performClick()
        awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The dialog is dismissed after it is read, so the next confirm's dialog is the latest one
        // and the isShowing wait means something.
        return shownText(ShadowDialog.getLatestDialog().window!!.decorView).also { ShadowDialog.getLatestDialog().dismiss() }
    }

    private fun assertConfirmSays(message: String) = confirm().let { assertTrue(it, it.contains(message)) }

    @Test
    fun aFilledFormExchangesThePointsAfterTheConfirmDialog() {
        signInNewMember()
        open()
        pickRate(0)
        type(R.id.et_name, "홍길동")
        type(R.id.et_phone, "01012345678")
        // the bank row prompts until a bank is picked
        assertEquals("은행 선택", row(1).findViewById<android.widget.TextView>(R.id.tv_bank).run { text.ifEmpty { hint } }.toString())
        pickBank("국민은행")
        type(R.id.et_account, "123-456")
        // Ticks the policy consent, the last of the inputs the other test checks in turn.
        row(1).findViewById<View>(R.id.container_policy).performClick()

        activity.findViewById<View>(R.id.container_confirm).performClick()
        awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        // 500 less 3% income tax (15, cut to 10) and 10% of that: 490.
        assertTrue(shownText(dialog.window!!.decorView).contains("490원"))
        dialog.findViewById<View>(R.id.container_positive).performClick()

        awaitMain { shownText(ShadowDialog.getLatestDialog().window!!.decorView).contains("환전신청이 완료되었어요") }
        // The new member's 500 points were all spent on the 500P rate.
        assertEquals(0L, usablePoints())
    }

    @Test
    fun eachMissingInputIsNamedInTurnBeforeAnythingIsSent() {
        signInNewMember()
        open()

        assertConfirmSays("환전할 포인트 금액을 선택해주세요")
        pickRate(1)
        // 5,000P is more than the 500 points a new member holds, so the point check is refused
        // before the name is checked.
        assertConfirmSays("포인트가 부족해요")
        pickRate(0)
        assertConfirmSays("이름(예금주명)을 입력해주세요")
        type(R.id.et_name, "홍길동")
        assertConfirmSays("휴대전화번호를 입력해주세요")
        type(R.id.et_phone, "01012345678")
        assertConfirmSays("은행을 선택해주세요")
        pickBank("신한은행")
        assertConfirmSays("계좌번호를 입력해주세요")
        type(R.id.et_account, "123-456")
        assertConfirmSays("개인정보 수집/이용에 동의해주세요")

        // Nothing reached the server: the sign-up points are all still there.
        assertEquals(500L, usablePoints())
    }
}
