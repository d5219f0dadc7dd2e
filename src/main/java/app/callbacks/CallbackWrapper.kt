/*
 * Wraps any no-argument lambda so it can be passed where a named callback class is expected.
 */
package app.callbacks

class CallbackWrapper(private val callback: () -> Unit): (() -> Unit) {
    /**
     * Each call forwards straight to the wrapped lambda and returns its result.
     */
    override fun invoke() = callback()
}
