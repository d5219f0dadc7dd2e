/*
 * Acts on a location permission result. If permission was granted and the weather screen is still
 * alive, it builds a location request and asks the settings client to check the device settings
 * for it. The success and failure of that check are handed to separate listeners, both of which
 * receive onResult.
 */
package app.callbacks

import android.location.Location
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationServices
import app.util.isActivityAlive
import kr.alreto.app.activity.WeatherDetailActivity
import java.util.ArrayList

class LocationRequestAction2(private val activity: WeatherDetailActivity, private val onResult: (Location?, Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        // If permission is denied or the activity is gone, nothing happens and onResult is never
        // called.
        if (activity.isActivityAlive() && granted) {
            val request = LocationRequest.create().apply {
                // Intervals are in milliseconds: updates every 10 seconds, and never faster than
                // every 5 seconds.
                setInterval(10000L)
                setFastestInterval(5000L)
                setPriority(100)
            }

            LocationServices.getSettingsClient(activity).checkLocationSettings(
                LocationSettingsRequest.Builder().addAllLocationRequests(ArrayList<LocationRequest>().apply {
                    add(request)
                }).build()
            ).run {
                addOnSuccessListener(
                    LocationSuccessListener(activity, onResult, request)
                )
                addOnFailureListener(
                    LocationResolveFailureListener(activity, onResult)
                )
            }

        }
    }
}
