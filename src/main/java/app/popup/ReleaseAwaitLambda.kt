/*
 * Callback that releases the given worker from its await group when invoked.
 */
package app.popup

class ReleaseAwaitLambda(val awaitWorker: AwaitWorker) : () -> Unit {

    override fun invoke() {
        awaitWorker.release()
    }
}
