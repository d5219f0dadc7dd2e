/*
 * A zero-argument callback whose invocation does nothing at all.
 */
package app.callbacks

object NoOpAction2 : Function0<Unit> {
    override fun invoke() {
    }
}
