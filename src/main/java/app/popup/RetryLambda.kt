/*
 * Callback that reruns the worker's meta fetch, sending the request again.
 */
package app.popup

class RetryLambda(val metaRequest: MetaResponseAwaitWorker) : () -> Unit {

    override fun invoke() {
        metaRequest.fetchMeta()
    }
}
