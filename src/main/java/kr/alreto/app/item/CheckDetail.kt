/*
 * Plain holder pairing a title with a check time string.
 */
package kr.alreto.app.item

class CheckDetail {
    var title: String? = null
    var checkTime: String? = null
}
