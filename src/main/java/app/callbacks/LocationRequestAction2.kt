package app.callbacks

import android.location.Location
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import app.util.isActivityAlive
import kr.alreto.app.activity.WeatherDetailActivity
import java.util.ArrayList

class LocationRequestAction2(private val activity: WeatherDetailActivity, private val onResult: (Location?, Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        // Does nothing unless the activity is still alive and the permission was granted, so
        // onResult is never called in that case.
        if (activity.isActivityAlive() && granted) {
            val request = LocationRequest.j().apply {
                m(10000L)
                l(5000L)
                n(100)
            }

            // The settings check is asynchronous. Both outcomes reach onResult through the
            // listeners, and only the success listener receives the request.
            SettingsClient(activity).checkLocationSettings(
                LocationSettingsRequest(ArrayList<LocationRequest>().apply {
                    add(request)
                }, false, false, null)
            ).run {
                addOnSuccessListener(
                    LocationSettingsSuccessListener(activity, onResult, request)
                )
                addOnFailureListener(
                    LocationSettingsFailureListener(activity, onResult)
                )
            }

        }
    }
}
