/*
 * Reruns the main activity's startup sequence. Only for a logged-in user does it then request
 * location, with a LocationResultAction handling the result.
 */
package app.callbacks

import kotlin.jvm.internal.Lambda
import kr.alreto.app.activity.MainActivity
import app.prefs.AppPrefs

class MainActivityRefreshAction(val activity: MainActivity) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        MainActivity.runStartupSequence(activity)
        if (AppPrefs.getInstance(activity).isLoggedIn()) {
            activity.requestLocation(LocationResultAction(activity))
        }
    }
}
