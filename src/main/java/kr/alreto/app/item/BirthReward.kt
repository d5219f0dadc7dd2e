/*
 * BirthReward holds the popup message text and button label for a birth reward.
 */
package kr.alreto.app.item

class BirthReward {
    var afterPopupMessage: String? = null
    var popupButtonLabel: String? = null
}
