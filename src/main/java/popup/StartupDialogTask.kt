package popup

import app.binding.html.AppUtils
import app.popup.FilterDialogsAction
import kr.alreto.app.activity.MainActivity

/**
 * Readies the start-up dialog queue once the tabs are up. The invitation-success notices are
 * for a signed-in user only, so they leave the queue when nobody is signed in by then.
 */
class StartupDialogTask(private val activity: MainActivity) {

    fun execute() {
        if (AppUtils.getSingleton(activity).user == null) {
            FilterDialogsAction.invoke()
        }
    }
}
