/*
 * A function object whose invoke does nothing.
 */
package app.cysabex

object EmptyAction : () -> Unit {
    override fun invoke() {}
}
