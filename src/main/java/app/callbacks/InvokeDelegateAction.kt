/*
 * Runs the wrapped no-argument action each time it is invoked.
 */
package app.callbacks

class InvokeDelegateAction(private val action: Function0<Unit>) : Function0<Unit> {
    override fun invoke() {
        action()
    }
}
