/*
 * Taps the terms checklist's confirm button while required terms are unchecked. Each refusal
 * toasts the first required term still unchecked and leaves the screen open. Once the rows at
 * positions 1 and 2 are both ticked, the screen finishes with RESULT_OK. The activity is built
 * from an explicit Intent, and the test waits until the list has bound position 3 before tapping
 * any row.
 */
package kr.alreto.app.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kr.alreto.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.awaitMain

/** The terms checklist (nothing in the app starts it yet, so it is opened with a plain Intent). */
@RunWith(RobolectricTestRunner::class)
class PolicyActivityTest {

    @Test
    fun confirmNamesTheFirstUncheckedRequiredTermUntilAllAreChecked() {
        val context = RuntimeEnvironment.getApplication()
        val policy = Robolectric.buildActivity(PolicyActivity::class.java, Intent(context, PolicyActivity::class.java)).setup().get()
        val list = policy.findViewById<RecyclerView>(R.id.recycler_view)
        // Position 3 having a holder means the list has been laid out past the rows at 1 and 2
        // that are tapped below.
        awaitMain { list.findViewHolderForAdapterPosition(3) != null }
        val confirm = policy.findViewById<View>(R.id.container_confirm)

        confirm.performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() == "이용약관에 동의해주세요" }
        // Ticking row 2 answers the first toast, so the next confirm moves on to the required term
        // still unchecked at row 1.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        confirm.performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() == "개인정보처리방침에 동의해주세요" }
        assertFalse(policy.isFinishing)

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        confirm.performClick()
        // No wait is used here: the finish and the result code are already set when the click
        // returns.
        assertTrue(policy.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(policy).resultCode)
    }
}
