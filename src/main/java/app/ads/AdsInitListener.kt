package app.ads

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import kr.alreto.app.NewspicApplication

/**
 * Once MobileAds has initialised, marks the application ready, so later workers skip the
 * initialisation, and runs the waiting task.
 */
class AdsInitListener(private val application: NewspicApplication, private val task: () -> Unit) :
    OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        application.ready = true
        task()
    }
}
