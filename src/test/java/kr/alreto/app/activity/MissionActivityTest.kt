package kr.alreto.app.activity

import adapter.holder.DiffListAdapter
import androidx.recyclerview.widget.RecyclerView
import api.ApiServiceProvider
import kr.alreto.app.R
import kr.alreto.app.item.Mission
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import testing.awaitMain
import testing.rowAt
import testing.signInNewMember
import testing.signOut
import testing.signUpInvitedFriend
import testing.usablePoints

/** Missions, opened as the point tab's shortcut opens MissionActivity. */
@RunWith(RobolectricTestRunner::class)
class MissionActivityTest {

    @After
    fun out() = signOut()

    private fun openAndTap(missionId: String): MissionActivity {
        val activity = Robolectric.buildActivity(MissionActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        awaitMain { (list.adapter as DiffListAdapter).items.any { it.second is Mission } }
        val row = (list.adapter as DiffListAdapter).items.indexOfFirst { (it.second as? Mission)?.missionId == missionId }
        list.rowAt(row).performClick()
        return activity
    }

    private fun missions(activity: MissionActivity) =
        ApiServiceProvider.getApiService(activity).getMissionList().execute().body()!!.list!!.associateBy { it.missionId }

    @Test
    fun anAchievedMissionPaysItsRewardWhenTapped() {
        val me = signInNewMember()
        // A friend signs up with my code, which achieves the invitation mission.
        signUpInvitedFriend(me.invitationCode!!)

        val activity = openAndTap("s3") // seed mission "친구 초대"

        awaitMain { missions(activity)["s3"]!!.rewardYn == "Y" }
        awaitMain { ShadowToast.getTextOfLatestToast() == "50포인트가 적립됐어요" }
        assertEquals(me.usablePoint + 300 + 50, usablePoints())
    }

    @Test
    fun aMissionNotYetAchievedSendsNoClaim() {
        signInNewMember()

        val activity = openAndTap("s1") // seed mission "출석 3일", not reached on the first day
        ShadowLooper.idleMainLooper()
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()

        // A claim would come back refused and be toasted; nothing was sent, so nothing shows.
        assertNull(ShadowToast.getTextOfLatestToast())
        assertEquals("N", missions(activity)["s1"]!!.rewardYn)
    }
}
