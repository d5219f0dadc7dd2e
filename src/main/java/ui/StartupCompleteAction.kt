package ui

import app.callbacks.MainStartupAction
import kr.alreto.app.activity.MainActivity

/**
 * Runs once the start-up await group (splash, meta, ads) is released: hands over to
 * MainStartupAction, which decides between login, location terms and the tabs.
 */
class StartupCompleteAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        MainStartupAction(activity).invoke()
    }
}
