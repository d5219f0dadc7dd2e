/*
 * After delay(200L), notifies an insert and a change at the first item whose second equals
 * insertBefore; with no match it does nothing.
 */
package app.block

import app.util.delay

internal suspend fun BlockAdapter.addBlockAfterDelay(insertBefore: Any?) {
    delay(200L)
    val index = items.indexOfFirst { it.second == insertBefore }
    if (index > -1) {
        notifyItemInserted(index)
        notifyItemChanged(index)
    }
}
