/*
 * Startup worker that loads ten native ads and releases itself from its await group once the load
 * reports back. When the application isn't ready it initializes MobileAds first, and it also
 * releases itself after a fixed delay.
 */
package app.popup

import android.content.Context
import app.ads.AdsInitListener
import app.launch.NativeAdCache
import com.google.android.gms.ads.MobileAds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.alreto.app.NewspicApplication

class AdsInitWorker(
        val context: Context,
        val millis: Long)
    : AwaitWorker() {

    override fun run() {
        val application = context.applicationContext as NewspicApplication
        val task: () -> Unit = {
            NativeAdCache.loadAds(context, 10, ReleaseAwaitLambda(this@AdsInitWorker))
        }
        if (application.ready) {
            task()
        }
        else {
            MobileAds.initialize(application, AdsInitListener(application, task))
        }
        // Releases the worker after the given delay even if the ads never finish loading
        if (context is CoroutineScope) {
            // This timeout runs only when the context is a CoroutineScope. A second release finds
            // nothing left to remove, so the group callback cannot run twice.
            context.launch {
                delay(millis)
                release()
            }
        }
    }
}
