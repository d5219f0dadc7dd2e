package app.sequence

/**
 * Each iterator call asks the wrapped sequence for an iterator, so single-use sequences stay
 * single-use.
 */
class SequenceIterable(private val sequence: Sequence<Any?>): Iterable<Any?> {
    override fun iterator(): Iterator<Any?> {
        return sequence.iterator()
    }
}
