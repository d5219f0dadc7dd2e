/*
 * Forwards each call to the wrapped callback.
 */
package app.popup

class RunCallbackAction(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() = callback.invoke()
}
