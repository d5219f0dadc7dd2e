/*
 * A no-op callback for places that require a zero-argument action.
 */
package kr.alreto.app.activity

object EmptyAction : Function0<Unit> {
    override fun invoke() {
        // Do nothing
    }
}
