package app.core

import java.io.Serializable

/**
 * Represents a triad of values
 *
 * There is no meaning attached to values in this class, it can be used for any purpose.
 * Triple exhibits value semantics, i.e. two triples are equal if all three components are equal.
 *
 * @param A type of the first value.
 * @param B type of the second value.
 * @param C type of the third value.
 * @property first First value.
 * @property second Second value.
 * @property third Third value.
 */
class Triple<A, B, C>(
    @JvmField val first: A,
    @JvmField val second: B,
    @JvmField val third: C
) : Serializable {
    /**
     * Returns string representation of the [Triple] including its [first], [second] and [third] values.
     */
    override fun toString(): String = "($first, $second, $third)"

    override fun equals(other: Any?): Boolean = this === other || other is Triple<*, *, *> &&
            first == other.first &&
            second == other.second &&
            third == other.third

    /**
     * A null component hashes as 0. For example (1, 2, 3) with Int hashes gives (31 * 1 + 2) * 31
     * + 3 = 1026.
     */
    override fun hashCode(): Int {
        var result = first?.hashCode() ?: 0
        result = 31 * result + (second?.hashCode() ?: 0)
        result = 31 * result + (third?.hashCode() ?: 0)
        return result
    }
}
