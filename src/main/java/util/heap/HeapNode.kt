/*
 * Lets BinaryHeap record each element's array slot and owning heap.
 */
package util.heap

interface HeapNode {
    fun setIndex(index: Int)
    fun getIndex(): Int

    fun setHeap(heap: BinaryHeap<*>?)
    fun getHeap(): BinaryHeap<*>?
}
