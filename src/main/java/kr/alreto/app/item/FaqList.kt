/*
 * Holds one FAQ question with its sequence, both as strings.
 */
package kr.alreto.app.item

class FaqList {
    var question: String? = null
    var sequence: String? = null
}
