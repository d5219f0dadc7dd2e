/*
 * Iterates ints from first toward end by step, stopping once the value equal to end has been
 * returned.
 */
package app.range

// Yields first, first + step, ... up to and including end.
class IntProgression2(first: Int, val end: Int, val step: Int) : IntIterator() {
    var hasMore: Boolean
    var next: Int

    init {
        var hasMore = true
        // The range is empty when first already lies past end in the step's direction, e.g. first
        // 5, end 3, step 1.
        if (if (step > 0) first > end else first < end) {
            hasMore = false
        }

        this.hasMore = hasMore
        // When the range is empty, next holds end, so the first nextInt call takes the value ==
        // end branch and throws.
        this.next = if (hasMore) first else end
    }

    override fun hasNext(): Boolean {
        return hasMore
    }

    override fun nextInt(): Int {
        val value = next
        if (value == end) {
            if (!hasMore) {
                throw NoSuchElementException()
            }

            hasMore = false
        } else {
            next = step + value
        }

        return value
    }
}
