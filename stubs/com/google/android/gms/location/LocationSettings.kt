// Stand-ins for Play services' location settings check, in place of play-services-location (the
// Play services app that answers it is not on this host). The check asks the system
// LocationManager: it passes when a provider that can serve the requests is on; otherwise it
// fails with a resolvable error whose resolution opens the system location settings.
package com.google.android.gms.location

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class LocationSettingsRequest private constructor(val locationRequests: List<LocationRequest>) {
    class Builder {
        private val requests = ArrayList<LocationRequest>()

        fun addLocationRequest(request: LocationRequest): Builder = apply { requests.add(request) }

        fun addAllLocationRequests(requests: Collection<LocationRequest>): Builder = apply { this.requests.addAll(requests) }

        fun build(): LocationSettingsRequest = LocationSettingsRequest(requests.toList())
    }
}

/** A passed settings check. */
class LocationSettingsResponse

class SettingsClient(private val context: Context) {
    fun checkLocationSettings(request: LocationSettingsRequest): Task<LocationSettingsResponse> {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        // A high-accuracy request needs GPS; the others are served by either provider.
        val needsGps = request.locationRequests.any { it.priority == LocationRequest.PRIORITY_HIGH_ACCURACY }
        if (if (needsGps) gps else gps || network) {
            return Tasks.forResult(LocationSettingsResponse())
        }
        val settings = PendingIntent.getActivity(
            context, 0, Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE
        )
        return Tasks.forException(
            ResolvableApiException(Status(CommonStatusCodes.RESOLUTION_REQUIRED, "location is off", settings))
        )
    }
}

object LocationServices {
    @JvmStatic
    fun getSettingsClient(context: Context): SettingsClient = SettingsClient(context)

    @JvmStatic
    fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient = FusedLocationProviderClient(context)
}
