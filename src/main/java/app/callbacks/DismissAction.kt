package app.callbacks

/**
 * Holds no state, so this one instance serves every dialog that uses it.
 */
object DismissAction : () -> Unit {
    override fun invoke() {
        DialogQueue.run()
    }
}
