/*
 * Each element is told its current slot and owning heap through HeapNode, so it can later be
 * removed by that index. add grows the array and sifts the new node up, and removeAt moves the
 * last element into the hole, then sifts it up or down. swap is the only place elements change
 * slots, and it updates both indices.
 */
package util.heap

// Array-backed min-heap whose nodes keep track of their own position in it.
class BinaryHeap<T> where T : HeapNode, T : Comparable<in T> {
    @JvmField var nodes: Array<T?>? = null
    /**
     * Number of occupied slots; every slot from _size onward is null.
     */
    @JvmField @Volatile var _size = 0

    fun add(node: T) {
        val item: HeapNode = node
        item.setHeap(this)

        var arr = nodes
        if (arr == null)
            // Capacity starts at 4 and doubles when full, for example adding a fifth node copies
            // into an array of 8.
            arr = (arrayOfNulls<HeapNode>(4) as Array<T?>).also { nodes = it }
        else if (_size >= arr.size)
            arr = arr.copyOf(_size * 2).also { nodes = it }

        val i = _size
        _size = i + 1
        arr[i] = node
        item.setIndex(i)
        siftUp(i)
    }

    fun peek(): T? = nodes?.get(0)

    fun removeAt(index: Int): T {
        val arr = nodes!!
        _size--
        var i = index
        // Runs at most once; when the removed node is already in the last slot it is simply
        // cleared below.
        while (i < _size) {
            swap(i, _size)
            val parent = (i - 1) / 2

            // If the moved element is smaller than its parent it can only need to rise, so
            // downward sifting is skipped.
            if (i > 0 && arr[i]!! < arr[parent]!!) {
                swap(i, parent)
                i = parent
                siftUp(i)
                break
            }

            while (true) {
                var smallest = i * 2 + 1
                if (smallest >= _size) break

                val nxt = arr
                if (smallest + 1 < _size && nxt[smallest + 1]!! < nxt[smallest]!!)
                    smallest++

                if (arr[i]!! > nxt[smallest]!!) {
                    swap(i, smallest)
                    i = smallest
                } else break
            }
            break
        }
        // The swap parked the node being removed at the old last slot, which is now index _size.
        val removed = arr[_size]!!
        removed.setHeap(null)
        removed.setIndex(-1)
        arr[_size] = null
        return removed
    }

    fun siftUp(index: Int) {
        var i = index
        val arr = nodes!!
        while (i > 0) {
            val parent = (i - 1) / 2
            // Equal keys stop the climb, so a new node does not pass an equal parent.
            if (arr[parent]!! <= arr[i]!!) break
            swap(i, parent)
            i = parent
        }
    }

    fun swap(i: Int, j: Int) {
        val arr = nodes!!
        val a = arr[i]!!
        val b = arr[j]!!
        arr[i] = b
        arr[j] = a
        a.setIndex(j)
        b.setIndex(i)
    }
}
