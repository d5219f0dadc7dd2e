// Stand-in for Play services' fused location provider, in place of play-services-location (the
// Play services app that answers it is not on this host). It takes its fixes from the system
// LocationManager (which Robolectric can set): GPS for high-accuracy requests when it is on,
// the network provider otherwise. A last known fix is delivered at once; later fixes as they come.
package com.google.android.gms.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FusedLocationProviderClient(context: Context) {
    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val listeners = HashMap<LocationCallback, LocationListener>()

    @SuppressLint("MissingPermission")
    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper?): Task<Void> {
        val provider = provider(request) ?: return Tasks.forResult(null)
        val deliveryLooper = looper ?: Looper.myLooper() ?: Looper.getMainLooper()
        val listener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                callback.onLocationResult(LocationResult.create(listOf(location)))
            }

            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
            override fun onProviderEnabled(provider: String) {}
            override fun onProviderDisabled(provider: String) {}
        }
        return try {
            removeLocationUpdates(callback)
            synchronized(listeners) { listeners[callback] = listener }
            manager.requestLocationUpdates(provider, request.interval, 0f, listener, deliveryLooper)
            manager.getLastKnownLocation(provider)?.let { last ->
                Handler(deliveryLooper).post {
                    if (synchronized(listeners) { listeners[callback] === listener }) listener.onLocationChanged(last)
                }
            }
            Tasks.forResult(null)
        } catch (e: SecurityException) {
            synchronized(listeners) { listeners.remove(callback) }
            Tasks.forException(e)
        }
    }

    fun removeLocationUpdates(callback: LocationCallback): Task<Void> {
        synchronized(listeners) { listeners.remove(callback) }?.let { manager.removeUpdates(it) }
        return Tasks.forResult(null)
    }

    private fun provider(request: LocationRequest): String? {
        val gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        return when {
            gps && (request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY || !network) -> LocationManager.GPS_PROVIDER
            network -> LocationManager.NETWORK_PROVIDER
            else -> null
        }
    }
}
