/*
 * A lazy sequence that keeps the elements whose predicate result equals matchValue, so false
 * selects the rejected ones. Each iterator call makes a new FilteringIterator over a new source
 * iterator. The predicate runs only when hasNext or next needs the next element.
 */
package app.sequence

class FilteredSequence<T>(
    private val source: Sequence<T>,
    private val matchValue: Boolean,
    private val predicate: (T) -> Boolean,
) : Sequence<T> {

    override fun iterator(): Iterator<T> = FilteringIterator()

    inner class FilteringIterator : Iterator<T> {
        val iterator = source.iterator()
        var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
        var nextItem: Any? = null

        private fun calcNext() {
            while (iterator.hasNext()) {
                val item = iterator.next()
                // With matchValue false and predicate "is even", 1, 2, 3 yields 1 and 3.
                if (predicate(item) == matchValue) {
                    nextItem = item
                    nextState = 1
                    return
                }
            }
            nextState = 0
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calcNext()
            return nextState == 1
        }

        override fun next(): T {
            if (nextState == -1)
                calcNext()

            if (nextState == 0)
                throw NoSuchElementException()
            @Suppress("UNCHECKED_CAST")
            val result = nextItem as T

            // Clean next to avoid keeping reference on yielded instance
            nextItem = null
            // Going back to unknown makes the next call search the source again.
            nextState = -1
            return result
        }
    }
}
