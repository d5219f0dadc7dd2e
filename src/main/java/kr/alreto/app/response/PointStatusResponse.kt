/*
 * Holds a server reply carrying one PointStatus, null when absent.
 */
package kr.alreto.app.response

import kr.alreto.app.item.PointStatus

class PointStatusResponse: BaseResponse() {

    var pointStatus: PointStatus? = null
}
