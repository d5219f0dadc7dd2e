package app.popup

abstract class AwaitWorker : StartupTask() {

    var awaitId = 0L

    // Marks this worker as still pending within its await group, once however often it is called
    fun register() {
        val awaitIdList = AwaitWorkerRegistry.getAwaitIdMap()
        val workerAwaitIdList = AwaitWorkerRegistry.getAwaitIdMap()[awaitId] ?: ArrayList()
        if (createdAtMillis !in workerAwaitIdList) workerAwaitIdList.add(createdAtMillis)
        awaitIdList[awaitId] = workerAwaitIdList
    }

    // Completes this worker; the group's callback runs once its last worker is released
    fun release() {
        AwaitWorkerRegistry.getAwaitIdMap()[awaitId]?.run {
            if (remove(createdAtMillis) && size == 0) {
                AwaitWorkerRegistry.getAwaitIdMap().remove(awaitId)
            }
        }
        // Every released worker leaves the worker list; the callback waits while any registered
        // entry remains.
        val left = AwaitWorkerRegistry.getWorkerMap()[awaitId]?.remove(this) == true
        if (left && AwaitWorkerRegistry.getAwaitIdMap()[awaitId] == null) {
            AwaitWorkerRegistry.getWorkerMap()[awaitId]?.run {
                if (size == 0) {
                    AwaitWorkerRegistry.getWorkerMap().remove(awaitId)
                    // The callback is removed before it is invoked, so it runs at most once per
                    // group.
                    AwaitWorkerRegistry.completionCallbacks.remove(awaitId)?.invoke()
                }
            }
        }
    }
}
