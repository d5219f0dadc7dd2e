/*
 * A singleton no-argument callback whose invocation does nothing.
 */
package app.callbacks

object EmptyAction : () -> Unit {
    override fun invoke() {}
}
