/*
 * After a 5000 ms delay, this unregisters the same LocationResultCallback and reports a null
 * location with false through the shared resultRef, then clears it. Both this path and the result
 * callback call through the ref only when it is non-null and then null it. So when the result
 * arrives first, this path finds the ref already null and skips the call.
 */
package kr.alreto.app.activity

import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.util.isActivityAlive

// 5초 안에 위치를 받지 못하면 업데이트를 해제하고 null 위치로 콜백한다.
class LocationTimeoutCoroutine(
        val activity: MainActivity,
        val fusedLocationProviderClient: FusedLocationProviderClient,
        val locationCallback: LocationResultCallback,
        val resultRef: Ref.ObjectRef<Function2<Location?, Boolean, Unit>?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(5000)
        if (!isActivityAlive(activity)) return
        // Any Throwable from the removal or from the callback is caught and dropped.
        try {
            fusedLocationProviderClient.removeLocationUpdates(locationCallback)
            resultRef.element?.invoke(null, false)
            resultRef.element = null
        } catch (e: Throwable) {
        }
    }
}
