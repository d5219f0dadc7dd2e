package app.core

/**
 * Packs major, minor and patch, each in 0..255, into one code. For example, 1.5.21 gives 65536 +
 * 1280 + 21 = 66837. Ordering and equality use only that code.
 */
class Version(val major: Int, val minor: Int, val patch: Int) : Comparable<Version> {
    val code: Int

    init {
        require(major in 0..255 && minor in 0..255 && patch in 0..255) {
            "Version components are out of range: $major.$minor.$patch"
        }
        code = (major shl 16) + (minor shl 8) + patch
    }

    /**
     * The subtraction cannot overflow, because every code stays below 2^24.
     */
    override fun compareTo(other: Version) = this.code - other.code

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is Version && this.code == other.code
    }

    override fun hashCode(): Int {
        return code
    }

    override fun toString(): String {
        return "$major.$minor.$patch"
    }

    companion object {
        val CURRENT = Version(1, 5, 21)
    }
}
