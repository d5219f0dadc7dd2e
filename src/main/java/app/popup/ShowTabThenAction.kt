/*
 * Switches the host to main tab 3, then runs onDone.
 */
package app.popup

class ShowTabThenAction(private val host: MetaResponseAwaitWorker, private val onDone: () -> Unit) : () -> Unit {
    override fun invoke() {
        MetaResponseAwaitWorker.showMainTab(host, 3)
        onDone.invoke()
    }
}
