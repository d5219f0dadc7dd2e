package q7

/**
 * Read-only [Iterator] over the elements of an array.
 */
class ArrayIterator<out T>(val array: Array<out T>) : Iterator<T> {
    /** Index of the next element to return. */
    var index = 0

    override fun hasNext() = index < array.size

    override fun next() = try {
        array[index++]
    } catch (e: ArrayIndexOutOfBoundsException) {
        // Undoes the increment, so a failed call leaves index at array.size and hasNext stays
        // false.
        index--
        throw NoSuchElementException(e.message)
    }
}
