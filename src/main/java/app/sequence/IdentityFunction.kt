package app.sequence

/**
 * Helper function which allows to use identity functions as values
 */
object IdentityFunction : (Any?) -> Any? {
    override fun invoke(value: Any?) = value
}
