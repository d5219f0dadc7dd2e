/*
 * Adapter tracking selected positions and a last id; clear also empties the selection.
 */
package adapter.holder

import java.util.ArrayList

abstract class SelectionAdapter : DiffListAdapter() {
    var lastId = 0L
    val selectedPositions = ArrayList<Int>()

    override fun clear() {
        items.clear()
        selectedPositions.clear()
    }
}
