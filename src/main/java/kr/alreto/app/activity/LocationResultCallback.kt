/*
 * A one-shot location listener that unregisters itself on its first result. If the activity is
 * still alive, it passes the first location (or null) with false to the callback held in
 * resultRef. It then clears the ref so the timeout coroutine finds nothing left to call.
 */
package kr.alreto.app.activity

import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import kotlin.jvm.internal.Ref
import app.util.isActivityAlive

class LocationResultCallback(val fusedLocationProviderClient: FusedLocationProviderClient, val activity: MainActivity, val resultRef: Ref.ObjectRef<Function2<Location?, Boolean, Unit>?>) : LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult?) {
        // Removal comes before the liveness check, so updates stop even when the activity is gone.
        fusedLocationProviderClient.removeLocationUpdates(this)
        if (!isActivityAlive(activity)) return
        resultRef.element?.let {
            val location = locationResult?.locations?.getOrNull(0)
            it.invoke(location, false)
        }
        resultRef.element = null
    }
}
