/*
 * Copies a collection into an Object array by walking its iterator and treating the reported size
 * only as a first guess. Both methods run the same loop. They fill slots, grow by about half when
 * the iterator outlasts the array, and stop at the first false hasNext, where they trim or
 * null-mark the spare room.
 */
package q7

/**
 * Copies the elements of a collection into arrays, growing the array when the
 * collection yields more elements than its reported size.
 */
object CollectionArrays {
    @JvmField
    val EMPTY = arrayOfNulls<Any>(0)

    @JvmStatic
    fun toArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        if (size == 0) {
            return EMPTY
        }
        val r = collection.iterator()
        // The size and the iterator can disagree, for example when the collection changes
        // concurrently, so emptiness is checked again.
        if (!r.hasNext()) {
            return EMPTY
        }
        var array = arrayOfNulls<Any>(size)
        var currentIndex = 0
        while (true) {
            array[currentIndex++] = r.next()
            // 1. Check array range:
            if (currentIndex >= array.size) {
                // Switching to growing by 50%:
                if (r.hasNext()) {
                    // The infix and/ushr bind after the arithmetic, so this is 3n+1 shifted right
                    // without sign. n=4 gives 6 and n=10 gives 15, and products past Int.MAX_VALUE
                    // still come out positive.
                    var newCapacity = currentIndex * 3 + 1 and 0xFFFFFFFF.toInt() ushr 1 // * 1.5
                    // If the growth wrapped to at most n, the capacity is capped at Int.MAX_VALUE
                    // - 2, or the method throws once n already reaches that cap.
                    if (newCapacity <= currentIndex) {
                        if (currentIndex >= Int.MAX_VALUE - 2) {
                            throw OutOfMemoryError()
                        }
                        newCapacity = Int.MAX_VALUE - 2
                    }
                    array = array.copyOf(newCapacity)
                } else {
                    // 2. Finished and it was exact:
                    return array
                }
            } else if (!r.hasNext()) {
                // 2. Finished but it was too large (copying):
                return array.copyOf(currentIndex)
            }
        }
    }

    @JvmStatic
    fun toArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
        val size = collection.size
        var result = array
        if (size == 0) {
            if (result.isNotEmpty()) {
                result[0] = null
            }
            return result
        }
        val r = collection.iterator()
        if (!r.hasNext()) {
            if (result.isNotEmpty()) {
                result[0] = null
            }
            return result
        }
        // A caller array that is large enough is filled in place. Otherwise a new array of the
        // same runtime component type is made, so an element that doesn't fit that type fails when
        // it is stored.
        var copy = if (size <= result.size) result else java.lang.reflect.Array.newInstance(result.javaClass.componentType, size) as Array<Any?>
        var currentIndex = 0
        while (true) {
            copy[currentIndex++] = r.next()
            // 1. Check array range:
            if (currentIndex >= copy.size) {
                // Switching to growing by 50%:
                if (r.hasNext()) {
                    var newCapacity = currentIndex * 3 + 1 and 0xFFFFFFFF.toInt() ushr 1 // * 1.5
                    if (newCapacity <= currentIndex) {
                        if (currentIndex >= Int.MAX_VALUE - 2) {
                            throw OutOfMemoryError()
                        }
                        newCapacity = Int.MAX_VALUE - 2
                    }
                    copy = copy.copyOf(newCapacity)
                } else {
                    // 2. Finished and it was exact:
                    result = copy
                    break
                }
            } else if (!r.hasNext()) {
                // 2. Finished but it was too large (copying):
                if (copy !== result) {
                    return copy.copyOf(currentIndex)
                } else {
                    // Only the slot after the last element is nulled. A 10-slot array given 3
                    // elements gets slots 0-2 filled, slot 3 null and slots 4-9 untouched.
                    copy[currentIndex] = null // null-terminated
                    return copy
                }
            }
        }
        return result
    }
}
