/*
 * Plain mutable holder for a prize history entry and its users.
 */
package kr.alreto.app.item

class PrizeHistory {
    var name: String? = null
    var title: String? = null
    var comment: String? = null
    var imageUrl: String? = null
    var userList: ArrayList<User>? = null
}
