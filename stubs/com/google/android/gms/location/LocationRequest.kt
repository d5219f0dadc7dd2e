// Stand-in for Play services' location request, in place of play-services-location (the Play
// services app that answers it is not on this host): how often and how precisely to locate.
package com.google.android.gms.location

class LocationRequest private constructor() {
    var interval: Long = 3_600_000L
        private set
    var fastestInterval: Long = 600_000L
        private set
    var priority: Int = PRIORITY_BALANCED_POWER_ACCURACY
        private set

    fun setInterval(millis: Long): LocationRequest = apply { interval = millis }

    fun setFastestInterval(millis: Long): LocationRequest = apply { fastestInterval = millis }

    fun setPriority(priority: Int): LocationRequest = apply { this.priority = priority }

    companion object {
        const val PRIORITY_HIGH_ACCURACY = 100
        const val PRIORITY_BALANCED_POWER_ACCURACY = 102

        @JvmStatic
        fun create(): LocationRequest = LocationRequest()
    }
}
