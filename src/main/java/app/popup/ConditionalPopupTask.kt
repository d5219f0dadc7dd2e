/*
 * This await task plays one of two splash animations and passes release() as the callback for when
 * the animation finishes.
 */
package app.popup

import android.content.Context
import splash.SplashBaseView
import app.launch.SplashCache

class ConditionalPopupTask(private val appContext: Context, private val primaryQueue: SplashBaseView, private val secondaryQueue: SplashBaseView) : AwaitWorker() {
    override fun run() {
        // The secondary view is used whenever a cached splash URI exists, and the primary view is
        // used otherwise.
        if (SplashCache.pickSplashUri(appContext, true) != null) {
            secondaryQueue.startAnimation { release() }
        }
        else {
            primaryQueue.startAnimation { release() }
        }
    }
}
