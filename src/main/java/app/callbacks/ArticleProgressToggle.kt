/*
 * Reacts to load-state changes of the article web view, and acts only when the loading flag
 * differs from the value kept in the shared BooleanRef. When the flag turns true, it records the
 * first address seen and toggles the related-article layer to match. When it turns false, it swaps
 * any running progress animator for one that runs the bar to 100. It also clears web history once
 * after a return from login.
 */
package app.callbacks

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar
import android.widget.RelativeLayout
import app.util.isActivityAlive
import kotlin.jvm.internal.Ref
import kr.alreto.app.R
import kr.alreto.app.activity.ArticleViewActivity
import kr.alreto.app.widget.webview.NewspicWebView

class ArticleProgressToggle(
    private val stateHolder: Ref.BooleanRef,
    private val urlHolder: Ref.ObjectRef<String>,
    private val activity: ArticleViewActivity
) : Function2<String?, Boolean, Unit> {
    override fun invoke(url: String?, loading: Boolean) {
        if (stateHolder.element != loading) {
            stateHolder.element = loading
            if (loading) {
                val newUrl = url?.replace("https://", "")?.replace("http://", "")
                if (urlHolder.element.isNullOrEmpty()) {
                    urlHolder.element = newUrl
                }

                // enabled only while the page stays under the first loaded address
                val tooltipEnabled =
                    if (newUrl.isNullOrEmpty() || urlHolder.element.isNullOrEmpty() || !newUrl.startsWith(urlHolder.element!!)) {
                        false
                    } else {
                        true
                    }
                activity.tooltipEnabled = tooltipEnabled

                val relateLayer = activity.findViewById<RelativeLayout>(R.id.container_relate_article)
                if (relateLayer.context.isActivityAlive()) {
                    activity.toggleRelateArticle(tooltipEnabled)
                }
            } else {
                // The old animator's listeners are removed before cancel, so its end callback does
                // not fire for a run that has been replaced.
                activity.unusedAnimator?.apply {
                    removeAllListeners()
                    cancel()
                    activity.unusedAnimator = null
                }

                if (activity.findViewById<ProgressBar>(R.id.progress_bar).visibility != View.VISIBLE) {
                    activity.findViewById<ProgressBar>(R.id.progress_bar).apply {
                        visibility = View.VISIBLE
                        progress = 0
                    }
                }

                // Starts from the bar's current value, so a bar at 40 animates from 40 to 100 over
                // 200 ms.
                activity.unusedAnimator = ObjectAnimator.ofInt(
                    activity.findViewById<ProgressBar>(R.id.progress_bar),
                    "progress",
                    activity.findViewById<ProgressBar>(R.id.progress_bar).progress,
                    100
                ).apply {
                    duration = 200
                    interpolator = DecelerateInterpolator()
                    addListener(HideProgressListener(activity))
                    start()
                }

                // Errors from clearHistory are ignored, and the flag is reset anyway, so history
                // is cleared once per login return.
                if (activity.returnedFromLogin) {
                    try {
                        activity.findViewById<NewspicWebView>(R.id.webView).clearHistory()
                    } catch (e: Exception) {
                    }

                    activity.returnedFromLogin = false
                }
            }
        }
    }
}
