package app.util

/**
 * Writes a map as one query value of key=value pairs joined by "&", in the map's order; for
 * example {a=1, b=x} gives "a=1&b=x".
 */
object QueryMapFormatter {
    fun format(map: Map<*, *>): String = map.entries.joinToString("&") { "${it.key}=${it.value}" }
}
