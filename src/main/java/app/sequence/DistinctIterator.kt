/*
 * Wraps an iterator and yields only the first element for each key that keySelector returns. It
 * keeps every key seen so far in a set and looks one element ahead, so hasNext may read from the
 * source.
 */
package app.sequence

public class DistinctIterator<T, K>(
    private val source: Iterator<T>,
    private val keySelector: (T) -> K,
) : Iterator<T> {

    /**
     * State 2 means the next element must be computed, 1 means nextItem is ready, and 3 means the
     * source is exhausted.
     */
    private var nextState: Int = 2 // 1 for ready, 2 for not ready, 3 for done, 4 for failed
    private var nextItem: T? = null
    private val observed = HashSet<K>()

    private fun calcNext(): Boolean {
        // The state is set to failed first. If the source or keySelector throws, it stays failed
        // and the next hasNext fails its require.
        nextState = 4
        while (source.hasNext()) {
            val nextElem: T = source.next()
            // add returns false for a key already seen. With keys a, b, a, only the first two
            // elements are yielded.
            if (observed.add(keySelector(nextElem))) {
                nextItem = nextElem
                nextState = 1
                return true
            }
        }
        nextState = 3
        return false
    }

    override fun hasNext(): Boolean {
        require(nextState != 4) { "Failed requirement." }
        return when (nextState) {
            1 -> true
            3 -> false
            else -> calcNext()
        }
    }

    override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        // Resetting the state makes the next hasNext compute a new element.
        nextState = 2
        @Suppress("UNCHECKED_CAST")
        return nextItem as T
    }
}
