/*
 * Holds a station's sequence, name and status; the companion defines integer codes 3 through 8,
 * one per named ad station.
 */
package kr.alreto.app.item

class ChargingStation {
    var sequence = 0
    var name: String? = null
    var status: String? = null

    companion object {
        const val STATION_AD_POPCORN: Int = 3
        const val STATION_AD_OHC: Int = 4
        const val STATION_AD_I_VE: Int = 5
        const val STATION_AD_PINCRUX: Int = 6
        const val STATION_AD_BUZZVIL: Int = 7
        const val STATION_AD_GREEN_P: Int = 8
    }
}
