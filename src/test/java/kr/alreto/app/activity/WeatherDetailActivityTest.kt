/*
 * Checks WeatherDetailActivity as it is opened through its start helper. open() lets a bare host
 * activity call start, takes the intent that call fired, builds the detail screen from it and
 * waits until weather data has arrived. The @Before step starts server.Backend and switches
 * location on in the LocationManager shadow. Tests that use GPS also grant the location
 * permissions, enable a provider and queue a fix built by fix() before they tap the GPS control.
 * The region name in tv_dnm is the main check, along with the adapter items, the nationwide map
 * row, toasts and the settings request raised while location is off.
 */
package kr.alreto.app.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import kr.alreto.app.R
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.Backend
import testing.awaitMain
import testing.rowAt
import testing.shownText
import java.time.Duration

/** The weather detail the home block, the "weather" deep link and the push open with start(context, id, type). */
@RunWith(RobolectricTestRunner::class)
class WeatherDetailActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The shadow of this manager controls location state, enabled providers and simulated fixes in
     * every test.
     */
    private val locations = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    @Before
    fun backend() {
        Backend.start()
        shadowOf(locations).setLocationEnabled(true)
    }

    private fun open(id: String, type: String?): WeatherDetailActivity {
        // The plain activity only serves as the context for start; the intent it starts is what
        // the screen is built from.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        WeatherDetailActivity.start(host, id, type)
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(WeatherDetailActivity::class.java, intent).setup().get()
        // The screen counts as open only once its weather field is filled from the backend.
        awaitMain { activity.weather != null }
        return activity
    }

    private fun place(activity: Activity) = activity.findViewById<TextView>(R.id.tv_dnm).text.toString()

    /**
     * Builds a GPS Location at the given coordinates, with 5 m accuracy and the current time.
     */
    private fun fix(latitude: Double, longitude: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        this.latitude = latitude
        this.longitude = longitude
        accuracy = 5f
        time = System.currentTimeMillis()
    }

    @Test
    fun opensTheRegionItWasGivenThenMovesToTheDevicesLocation() {
        val activity = open("busan", "weekly")
        assertEquals("부산", place(activity))
        val rv = activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view)
        // location, hourly, weekly, nationwide, then the weather news
        assertEquals(listOf(1000, 2000, 2001, 2002), rv.adapter!!.items.take(4).map { it.first })
        // The hourly item carries a list, checked to hold eight entries.
        assertEquals(8, (rv.adapter!!.items[1].second as List<*>).size)

        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // simulateLocation records the fix in the shadow before the tap, so the lookup that the
        // tap starts can receive it.
        shadowOf(locations).simulateLocation(fix(37.5, 127.0))
        activity.findViewById<View>(R.id.container_gps).performClick()

        // The fix at 37.5, 127.0 turns the screen to the seoul region, and the move also sets
        // RESULT_OK on the activity.
        awaitMain { place(activity) == "서울" }
        assertEquals("seoul", activity.weather!!.id)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun theNationwideMapMarksTheRegionsAndWeatherNewsFollow() {
        val rv = open("seoul", null).findViewById<AdvancedRecyclerView>(R.id.recycler_view)
        // row 3 is the nationwide map: a marker per region at its seed pos, with the morning low
        val map = rv.rowAt(3)
        // Each marker shows the region name together with its temperature, so both are looked for
        // in the row's visible text.
        awaitMain { shownText(map).let { it.contains("서울 7°") && it.contains("부산 11°") } }

        // Index of the first item of type 3000, the news title; the row after it holds the first
        // news entry.
        val news = rv.adapter!!.items.indexOfFirst { it.first == 3000 }
        assertEquals("날씨 뉴스", rv.adapter!!.items[news].second)
        assertTrue(shownText(rv.rowAt(news + 1)).contains("주말 전국 맑음"))
    }

    @Test
    fun noFixWithinFiveSecondsIsReportedAndLocationOffAsksForTheSettingsFirst() {
        val activity = open("seoul", null)
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        activity.findViewById<View>(R.id.container_gps).performClick()
        // Advancing the main looper clock by six seconds passes the five-second wait with no fix
        // queued, so the lookup gives up with a toast and the region stays as it was.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals("위치를 찾을 수 없어요", ShadowToast.getTextOfLatestToast())
        assertEquals("서울", place(activity))

        // location off: the settings resolution is started (request code 12000) and the lookup waits for its result
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        activity.findViewById<View>(R.id.container_gps).performClick()
        awaitMain { shadowOf(activity).lastIntentSenderRequest != null }
        assertEquals(12000, shadowOf(activity).lastIntentSenderRequest.requestCode)
        // The pending action holds the lookup until onActivityResult arrives.
        assertNotNull(activity.pendingActivityResultAction)

        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locations).simulateLocation(fix(35.2, 129.1))
        // The resolution's result is fed in directly with the same code 12000. With GPS back on
        // and a fix at 35.2, 129.1, the pending lookup runs and shows the other region.
        activity.onActivityResult(12000, Activity.RESULT_OK, null)
        awaitMain { place(activity) == "부산" }
    }
}
