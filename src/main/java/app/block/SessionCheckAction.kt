/*
 * Login callback stored by JoinOkAction. Once a user is signed in, it asks WeatherBlockHolder for
 * location access; otherwise it does nothing.
 */
package app.block

import app.binding.html.AppUtils
import app.dialog.TableDialog

class SessionCheckAction(
    private val view: TableDialog,
    private val presenter: WeatherBlockHolder,
    private val onSuccess: () -> Unit
) : Function0<Unit> {

    override fun invoke() {
        AppUtils.getSingleton(view.context).let {
            if (it.user != null) {
                WeatherBlockHolder.requireLocationAccess(presenter, onSuccess)
            }
        }
    }
}
