package app.binding.html

/**
 * The string joins that the code calls by name: each returns its parts one after the other.
 */
object CacheFileNames {
    @JvmStatic
    fun combine(first: String?, second: String?): String = first + second
}
