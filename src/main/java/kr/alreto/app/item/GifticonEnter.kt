package kr.alreto.app.item

/**
 * Gifticon shown on the draw and purchase screens (GifticonDetailResponse.detail): a Gifticon plus
 * its HTML description.
 */
class GifticonEnter : Gifticon() {
    var description: String? = null
}
