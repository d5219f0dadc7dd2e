/*
 * Wraps a list of invitation notices, each holding text, a thumbnail path and an accepted time in
 * two string forms.
 */
package kr.alreto.app.item

class InvitationSuccessNotice {
    var list: ArrayList<Notice>? = null
    
    class Notice {
        var title: String? = null
        var description: String? = null
        var thumbnailImagePath: String? = null
        var acceptedDatetime: String? = null
        var unixAcceptedDatetime: String? = null
    }
}
