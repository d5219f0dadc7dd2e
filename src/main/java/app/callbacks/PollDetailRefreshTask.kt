/*
 * Suspends for one second, then has the adapter refresh the holder's item, which is read after the
 * wait.
 */
package app.callbacks

import app.util.delay

class PollDetailRefreshTask(
    private val owner: PollDetailAdapter,
    private val holder: PollShareHolder,
) {
    suspend fun run() {
        delay(1000L)
        owner.refresh(holder.getItem())
    }
}
