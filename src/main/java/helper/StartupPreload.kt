package helper

import android.content.Context
import app.launch.SplashPreloadJob

/**
 * Runs off the main thread at start-up: downloads the splash images of the current meta list.
 */
fun preloadStartupData(context: Context) {
    SplashPreloadJob(context).run()
}
