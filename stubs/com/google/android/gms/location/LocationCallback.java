// Stand-in for Play services' location callback, in place of play-services-location: the app
// overrides onLocationResult to receive the fixes FusedLocationProviderClient delivers.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
