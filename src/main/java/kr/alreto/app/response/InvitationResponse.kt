/*
 * Holds an invitation reply with a string list, own code, clipboard text, title and description.
 */
package kr.alreto.app.response

class InvitationResponse : BaseResponse() {
    var list: ArrayList<String>? = null
    var myCode: String? = null
    var clipboard: String? = null

    var title: String? = null
    var description: String? = null
}
