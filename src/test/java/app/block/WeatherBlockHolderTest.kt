package app.block

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import app.prefs.AppPrefs
import kr.alreto.app.R
import kr.alreto.app.activity.LocationPolicyActivity
import kr.alreto.app.activity.LoginActivity
import kr.alreto.app.activity.WeatherDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.launchMain
import testing.layOut
import testing.runUntil
import testing.signInNewMember
import testing.signOut
import testing.startBackendAndFirebase

/** The weather block of the home feed, located through the Play services location stand-in. */
@RunWith(RobolectricTestRunner::class)
class WeatherBlockHolderTest {
    private val context = RuntimeEnvironment.getApplication()
    private val locations = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    @Before
    fun loggedOut() {
        startBackendAndFirebase()
        shadowOf(locations).setLocationEnabled(true)
        // Robolectric gives each test a new Application, but AppPrefs keeps the first one it saw
        AppPrefs::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        signOut()
    }

    /** Runs the main looper with its clock moving (splash fades, timeouts) and lays the screen out, until [done]. */
    private fun run(activity: Activity, done: () -> Boolean) = runUntil(30_000) { activity.window.decorView.layOut(); done() }

    /** Scrolls the home feed to the weather cell, as a user does, and reads the place it shows. */
    private fun shownPlace(activity: Activity): String? {
        fun feed(v: View): AdvancedRecyclerView? = if (v is AdvancedRecyclerView && v.adapter?.items?.any { it.first == 16000 } == true) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { feed(g.getChildAt(it)) } }
        feed(activity.window.decorView)?.let { rv ->
            rv.scrollToPosition(rv.adapter!!.items.indexOfFirst { it.first == 16000 })
            rv.measure(View.MeasureSpec.makeMeasureSpec(rv.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(rv.height, View.MeasureSpec.EXACTLY))
            rv.layout(rv.left, rv.top, rv.right, rv.bottom)
        }
        return activity.findViewById<TextView?>(R.id.tv_location)?.text?.toString()
    }

    @Test
    fun aMemberAgreesToLocationTermsSeesTheWeatherOfWhereTheyAreAndOpensTheDetail() {
        signInNewMember()
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val main = launchMain().get()

        // logged in without the location terms: the terms screen comes first (request code 11000)
        run(main) { shadowOf(main).peekNextStartedActivityForResult() != null }
        val terms = shadowOf(main).nextStartedActivityForResult
        assertEquals(LocationPolicyActivity::class.java.name, terms.intent.component!!.className)
        assertEquals(11000, terms.requestCode)
        val policy = Robolectric.buildActivity(LocationPolicyActivity::class.java, terms.intent).setup().get()
        policy.findViewById<View>(R.id.container_positive).performClick()
        shadowOf(main).receiveResult(terms.intent, shadowOf(policy).resultCode, null)

        // the home feed shows the weather block; no fix yet, so the server's default region
        run(main) { shownPlace(main) == "서울" }

        // "my location" with the device in Busan
        shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 35.2; longitude = 129.1; accuracy = 5f; time = System.currentTimeMillis()
        })
        main.findViewById<View>(R.id.container_location_gps).performClick()
        run(main) { shownPlace(main) == "부산" }

        // tapping the block opens the detail of that region
        shadowOf(main).clearNextStartedActivities()
        var block: View = main.findViewById(R.id.tv_location)
        while (block.parent !is RecyclerView) block = block.parent as View
        block.performClick()
        val detail = shadowOf(main).nextStartedActivity
        assertEquals(WeatherDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("busan", detail.getStringExtra("id"))
    }

    @Test
    fun myLocationWhileLoggedOutAsksForLoginAndStartsNoLookup() {
        val main = launchMain().get()
        // a first open while logged out offers the login screen; coming back from it shows the feed
        run(main) { shadowOf(main).peekNextStartedActivityForResult() != null }
        val login = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_CANCELED, null)
        run(main) { shownPlace(main) == "서울" }

        main.findViewById<View>(R.id.container_location_gps).performClick()
        assertEquals(true, ShadowDialog.getLatestDialog()?.isShowing)
        assertEquals(null, shadowOf(main).peekNextStartedActivityForResult())
        assertEquals("서울", shownPlace(main))

        // confirming the prompt opens the login; once signed in, the location terms come next
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.container_positive).performClick()
        val loginFromPrompt = shadowOf(main).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, loginFromPrompt.intent.component!!.className)
        assertEquals(1000, loginFromPrompt.requestCode)
        signInNewMember()
        shadowOf(main).receiveResult(loginFromPrompt.intent, Activity.RESULT_OK, null)
        run(main) { shadowOf(main).peekNextStartedActivityForResult() != null }
        assertEquals(LocationPolicyActivity::class.java.name, shadowOf(main).nextStartedActivityForResult.intent.component!!.className)
    }
}
