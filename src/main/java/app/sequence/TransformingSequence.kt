/*
 * Maps each element of the source, together with its zero-based index, through transformer. This
 * happens lazily, one element per next call.
 */
package app.sequence

class TransformingSequence<T, R>(
    private val source: Sequence<T>,
    private val transformer: (Int, T) -> R,
) : Sequence<R> {
    override fun iterator(): Iterator<R> = object : Iterator<R> {
        val iterator = source.iterator()
        var index = 0
        override fun hasNext(): Boolean = iterator.hasNext()
        override fun next(): R {
            // After Int.MAX_VALUE elements the counter wraps to negative. The check then throws
            // instead of passing a negative index.
            val current = index++
            // index overflow
            if (current < 0) {
                throw ArithmeticException("Index overflow has happened.")
            }
            return transformer(current, iterator.next())
        }
    }
}
