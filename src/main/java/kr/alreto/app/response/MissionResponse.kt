/*
 * Holds a server reply whose list carries Mission entries, null when absent.
 */
package kr.alreto.app.response

import kr.alreto.app.item.Mission

class MissionResponse : BaseResponse() {

    var list: ArrayList<Mission>? = null

}
