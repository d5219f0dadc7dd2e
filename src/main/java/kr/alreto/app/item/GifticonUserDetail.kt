/*
 * Extends Gifticon with a list of description blocks.
 */
package kr.alreto.app.item

class GifticonUserDetail : Gifticon() {
    var description: ArrayList<GifticonDescription>? = null
}
