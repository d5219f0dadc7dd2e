/*
 * With more than one item, reports Int.MAX_VALUE positions and wraps each back by modulo so the
 * list seems endless.
 */
package adapter.holder

abstract class LoopingAdapter : DiffListAdapter() {

    override fun getItemCount(): Int {
        return if (isLooping()) Int.MAX_VALUE else super.getItemCount()
    }

    override fun getItemIndex(position: Int): Int {
        return if (isLooping()) position % items.size else position
    }

    fun getStartPosition(): Int {
        // Picks a multiple of items.size near the middle, so index 0 shows first with room to
        // scroll both ways.
        return if (isLooping()) Int.MAX_VALUE / 2 - Int.MAX_VALUE / 2 % items.size else 0
    }

    fun isLooping(): Boolean {
        return items.size > 1
    }
}
