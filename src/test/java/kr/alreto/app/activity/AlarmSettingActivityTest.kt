/*
 * Drives AlarmSettingActivity, optionally started with an alarmKey extra, against the backend.
 * open() waits for the list to fill. list() lays out the recycler before each read so view holders
 * exist, and serverSetting reads a key's stored switch values back from the server. In one test a
 * member opens the EVENT row, turns push on, and sees both the server value and the row's
 * description change. In the other, a guest gets a login prompt, and a push switch flipped on a
 * screen opened straight to EVENT is refused and reverts.
 */
package kr.alreto.app.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import api.ApiServiceProvider
import kr.alreto.app.R
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.Backend
import testing.awaitMain
import testing.signInNewMember
import testing.signOut
import testing.layOut

/** The per-alarm app and push switches, opened from My or from an alarm's manage sheet ("alarmKey"). */
@RunWith(RobolectricTestRunner::class)
class AlarmSettingActivityTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun loggedOut() {
        Backend.start()
        signOut()
    }

    private fun open(alarmKey: String? = null): Activity {
        val intent = Intent(context, AlarmSettingActivity::class.java).apply { if (alarmKey != null) putExtra("alarmKey", alarmKey) }
        val activity = Robolectric.buildActivity(AlarmSettingActivity::class.java, intent).setup().get()
        // Waits until the list has grown past two items, so that later lookups by position find
        // bound holders.
        awaitMain { (list(activity).adapter?.itemCount ?: 0) > 2 }
        return activity
    }

    private fun list(activity: Activity) = activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).also {
        // Forces a layout on each access, so that positions just added by the adapter get holders
        // before findViewHolderForAdapterPosition is called.
        it.layOut()
    }

    /** The row shown at adapter position [i]. */
    private fun row(activity: Activity, i: Int): View = list(activity).findViewHolderForAdapterPosition(i)!!.itemView

    /**
     * Reads only the first page of 20 settings, so the key looked up must be among them.
     */
    private fun serverSetting(key: String) = ApiServiceProvider.getApiService(context).getAlarmSettings(0, 20).execute().body()!!.list!!.first { it.alarmKey == key }

    @Test
    fun aMemberTurnsOnEventPushAndTheRowSaysSo() {
        signInNewMember()
        val activity = open()
        // headline, NEWS, EVENT, footer
        assertEquals("앱 내 알림", row(activity, 2).findViewById<android.widget.TextView>(R.id.tv_description).text.toString())

        row(activity, 2).performClick()
        // Once the EVENT row opens, position 3 holds a switches row of view type 2010.
        awaitMain { list(activity).adapter!!.getItemViewType(3) == 2010 }
        val push = row(activity, 3).findViewById<SwitchCompat>(R.id.switch_push_alarm_enable)
        assertFalse(push.isChecked)
        push.performClick()

        // Two waits: first the server write lands, then the row's description is rebuilt to name
        // both channels.
        awaitMain { serverSetting("EVENT").pushAlarmYn == "Y" }
        awaitMain { row(activity, 2).findViewById<android.widget.TextView>(R.id.tv_description).text.toString() == "앱 내 알림, 푸시 알림" }
        assertEquals("Y", serverSetting("EVENT").appAlarmYn)
    }

    @Test
    fun loginRequiredAlarmsAskForLoginAndARefusedSwitchFlipsBack() {
        val activity = open()
        row(activity, 2).performClick()
        // EVENT needs a member: the login prompt shows and the row stays closed
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Still four items (headline, NEWS, EVENT, footer), so no switches row was inserted.
        assertEquals(4, list(activity).adapter!!.itemCount)

        // opened for EVENT from the manage sheet, its switches are open at once; the server refuses
        val sheetOpened = open("EVENT")
        assertEquals(2010, list(sheetOpened).adapter!!.getItemViewType(3))
        val push = row(sheetOpened, 3).findViewById<SwitchCompat>(R.id.switch_push_alarm_enable)
        push.performClick()
        // The server refuses the guest's change, so the screen shows the login toast and flips the
        // switch back, and the stored value stays N.
        awaitMain { ShadowToast.getTextOfLatestToast() == "로그인이 필요합니다" && !push.isChecked }
        assertEquals("N", serverSetting("EVENT").pushAlarmYn)
    }
}
