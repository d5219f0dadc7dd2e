/*
 * Pairs a coroutine context with a slot array of the given size and a count starting at zero.
 */
package util.heap

import kotlin.coroutines.CoroutineContext

class ObjectBuffer(@JvmField val owner: CoroutineContext, size: Int) {
    @JvmField var slots = arrayOfNulls<Any>(size)
    @JvmField var count = 0
}
