/*
 * Holds weather entries shown one at a time, where rotationIndex picks the current entry.
 */
package kr.alreto.app.response

import kr.alreto.app.item.Weather

class WeatherInfoResponse: BaseResponse() {
    var list: ArrayList<Weather>? = null
    var rotationIndex = 0
    val weather get() = list?.let { it.getOrNull(rotationIndex) }
    fun increaseRotationIndex() {
        // Steps forward and wraps, e.g. with 3 entries 0→1→2→0.
        rotationIndex = (++rotationIndex % (list?.size ?: 0))
    }

    val isRotation get() = (list?.size ?: 0) > 1
}
