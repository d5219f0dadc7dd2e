/*
 * Tracks await groups in three maps keyed by group id: the workers started together, the callback
 * to run when they finish, and the ids of workers still registered as pending.
 */
package app.popup

import android.util.ArrayMap

object AwaitWorkerRegistry {

    private val workerMap: ArrayMap<Long, ArrayList<AwaitWorker>> by lazy {
        ArrayMap<Long, ArrayList<AwaitWorker>>()
    }

    internal val completionCallbacks: ArrayMap<Long, () -> Unit> by lazy {
        ArrayMap<Long, () -> Unit>()
    }

    private val awaitIdMap: ArrayMap<Long, ArrayList<Long>> by lazy {
        ArrayMap<Long, ArrayList<Long>>()
    }

    // Runs the workers as one group keyed by the current time; the callback fires when all are released
    internal fun runAwaitWorkers(awaitWorkers: Array<AwaitWorker>, callback: () -> Unit) {
        val awaitId = System.currentTimeMillis()
        // The list and the callback are stored before any worker runs, because a worker may
        // release synchronously inside run.
        workerMap[awaitId] = ArrayList<AwaitWorker>()
        completionCallbacks[awaitId] = callback
        awaitWorkers.forEach {
            workerMap[awaitId]?.add(it)
            it.awaitId = awaitId
            it.run()
        }
    }

    internal fun getAwaitIdMap() = awaitIdMap

    internal fun getWorkerMap() = workerMap
}
