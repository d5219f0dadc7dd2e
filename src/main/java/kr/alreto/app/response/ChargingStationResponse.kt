/*
 * Result wrapping a nullable list of ChargingStation items, initially null.
 */
package kr.alreto.app.response

import kr.alreto.app.item.ChargingStation

class ChargingStationResponse : BaseResponse() {
    var list: ArrayList<ChargingStation>? = null
}
