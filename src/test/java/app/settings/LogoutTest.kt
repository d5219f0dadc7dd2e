/*
 * Runs a logout from end to end. It signs in a new member, accepts the location policy, launches
 * MainActivity past its splash and moves the pager to the My tab. It finds the settings list by
 * walking the view tree, scrolls to the LOGOUT row, taps it and confirms the TableDialog. It then
 * checks that the app-wide user and kakaoId are cleared and that the server resolves no user on
 * the next request. signOut after each test leaves the next one logged out.
 */
package app.settings

import android.content.Intent
import android.view.View
import androidx.viewpager.widget.ViewPager
import api.ApiServiceProvider
import app.binding.html.AppUtils
import app.dialog.TableDialog
import kr.alreto.app.R
import kr.alreto.app.activity.LocationPolicyActivity
import kr.alreto.app.item.Setting
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import testing.awaitMain
import testing.launchMain
import testing.signInNewMember
import testing.signOut
import testing.startBackendAndFirebase

/** The My tab's logout row, its confirm dialog, the backend's logout and the app's sign-out. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {

    @After
    fun out() = signOut()

    /**
     * Depth-first walk of the view tree. It returns the first RecyclerView whose adapter is a
     * SettingsAdapter, or null while the My tab's list is not attached, which lets awaitMain poll
     * it.
     */
    private fun settingsList(view: View): androidx.recyclerview.widget.RecyclerView? = when {
        view is androidx.recyclerview.widget.RecyclerView && view.adapter is SettingsAdapter -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { settingsList(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun confirmingTheLogoutRowSignsTheUserOut() {
        val me = signInNewMember()
        startBackendAndFirebase()
        val context = RuntimeEnvironment.getApplication()
        AppUtils.getSingleton(context).userId = me.userId // kept as sign-up keeps it
        Robolectric.buildActivity(LocationPolicyActivity::class.java, Intent(context, LocationPolicyActivity::class.java))
            .setup().get().findViewById<View>(R.id.container_positive).performClick()
        val main = launchMain().get()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6)) // the splash waits up to 5 s for ads
        val pager = main.findViewById<ViewPager>(R.id.pager_main)
        awaitMain(timeoutMs = 30_000) { pager.adapter != null }
        // Page 4 of the main pager is the My tab, which holds the settings list.
        pager.currentItem = 4

        // The LOGOUT row's index is looked up afresh on each use, because the adapter's items can
        // still change while the tab loads. indexOfFirst gives -1 until the row is present.
        val row = { list: androidx.recyclerview.widget.RecyclerView ->
            (list.adapter as SettingsAdapter).items.indexOfFirst { (it.second as? Setting)?.target == Setting.Target.LOGOUT }
        }
        awaitMain { settingsList(main.window.decorView)?.let { row(it) >= 0 } == true }
        val list = settingsList(main.window.decorView)!!
        // A RecyclerView only creates holders for rows that are laid out, so the row is scrolled
        // into view and its holder awaited before the click.
        list.scrollToPosition(row(list))
        awaitMain { list.findViewHolderForAdapterPosition(row(list)) != null }
        list.findViewHolderForAdapterPosition(row(list))!!.itemView.performClick()
        awaitMain { ShadowDialog.getLatestDialog() is TableDialog }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.container_positive).performClick()

        // Polled rather than asserted at once, so sign-out may finish on a later pass of the main
        // loop.
        awaitMain { AppUtils.getSingleton(context).user == null }
        assertNull(AppUtils.getSingleton(context).kakaoId)
        // the next request carries no userId, so the server sees no one
        assertNull(ApiServiceProvider.getApiService(context).getUserDetail().execute().body()!!.user)
    }
}
