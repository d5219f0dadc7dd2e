/*
 * Holds a server reply whose list carries PointHistory entries, null when absent.
 */
package kr.alreto.app.response

import kr.alreto.app.item.PointHistory

class PointListResponse : BaseResponse() {
    var list: ArrayList<PointHistory>? = null
}
