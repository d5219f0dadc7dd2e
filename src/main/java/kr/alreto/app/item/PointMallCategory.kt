/*
 * Pairs a point mall category name with its list of Gifticon items.
 */
package kr.alreto.app.item

class PointMallCategory {
    var categoryName: String? = null
    var list: ArrayList<Gifticon>? = null
}
