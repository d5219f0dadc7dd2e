/*
 * A shared callback that does nothing when invoked, for callers that need a callback.
 */
package app.callbacks

object NoOpAction : Function0<Unit> {
    override fun invoke() {
    }
}
