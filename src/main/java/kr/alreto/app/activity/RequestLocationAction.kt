/*
 * A zero-argument action that passes its stored callback to MainActivity.requestLocation only when
 * invoked.
 */
package kr.alreto.app.activity

import android.location.Location
import kotlin.jvm.internal.Lambda

/**
 * MainActivity에 위치 요청을 넘기는 액션.
 */
class RequestLocationAction(val activity: MainActivity, val callback: Function2<Location?, Boolean, Unit>) : Lambda<Unit>(0),
        Function0<Unit> {
    override fun invoke() {
        activity.requestLocation(callback)
    }
}
