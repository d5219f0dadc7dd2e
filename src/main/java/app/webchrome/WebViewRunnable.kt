package app.webchrome

import android.webkit.WebView

/**
 * Posted to the UI thread when a web view without an id requests a non-web address: the view stops
 * loading it. Id 0 comes from the String form of shouldInterceptRequest, id 1 from the request form.
 */
class WebViewRunnable(private val view: WebView, private val id: Int) : Runnable {
    override fun run() {
        when (id) {
            0, 1 -> view.stopLoading()
        }
    }
}
