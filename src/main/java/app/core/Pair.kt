package app.core

import java.io.Serializable

/**
 * Represents a generic pair of two values.
 *
 * There is no meaning attached to values in this class, it can be used for any purpose.
 * Pair exhibits value semantics, i.e. two pairs are equal if both components are equal.
 *
 * @param A type of the first value.
 * @param B type of the second value.
 * @property first First value.
 * @property second Second value.
 * @constructor Creates a new instance of Pair.
 */
class Pair<A, B>(
    val first: A,
    val second: B
) : Serializable {

    /**
     * Returns string representation of the [Pair] including its [first] and [second] values.
     */
    override fun toString(): String = "($first, $second)"

    /**
     * Components are compared with ==, so null components equal each other. Generic type arguments
     * are not checked.
     */
    override fun equals(other: Any?): Boolean = this === other || other is Pair<*, *>
            && first == other.first
            && second == other.second

    /**
     * A null component hashes as 0. For example (1, 2) with Int hashes gives 31 * 1 + 2 = 33.
     */
    override fun hashCode(): Int {
        var result = first?.hashCode() ?: 0
        result = 31 * result + (second?.hashCode() ?: 0)
        return result
    }
}
