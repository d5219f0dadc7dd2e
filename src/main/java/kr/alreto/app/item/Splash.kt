/*
 * Splash entry whose time getters cap values at Long.MAX_VALUE / 1000, so the value times 1000
 * still fits in a Long.
 */
package kr.alreto.app.item

class Splash {
    var priority = 0L
    var imageUrl: String? = null
    var unixFromDatetime = 0L
        get() = field.coerceAtMost(Long.MAX_VALUE / 1000)
    var unixToDatetime = 0L
        get() = field.coerceAtMost(Long.MAX_VALUE / 1000)

    override fun toString(): String {
        return "Splash(priority=$priority, imageUrl=$imageUrl, unixFromDatetime=$unixFromDatetime, unixToDatetime=$unixToDatetime)"
    }
}
