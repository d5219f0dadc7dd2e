/*
 * Callable wrapper whose invoke just runs the wrapped action.
 */
package app.callbacks

class DelegatingAction(
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() = action.invoke()
}
