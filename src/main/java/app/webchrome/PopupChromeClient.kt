/*
 * Behaves like BaseChromeClient except for new-window requests: instead of stacking a child web
 * view, it reads the link under focus and opens it in a separate WebViewActivity. It returns true
 * after starting the activity, and false without an Activity context or on any throwable.
 */
package app.webchrome

import android.app.Activity
import android.content.Intent
import android.os.Message
import android.webkit.WebView
import kr.alreto.app.activity.WebViewActivity
import kr.alreto.app.widget.webview.NewspicWebView

class PopupChromeClient(view: NewspicWebView?) : BaseChromeClient(view) {

    // Opens the link that requested a new window in a separate WebViewActivity
    override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
        return try {
            if (webView?.context is Activity) {

                // requestFocusNodeHref fills the message data with the focused link's "url"; if
                // there is none, href is null. resultMsg is never sent, so WebView creates no
                // window.
                val hrefMsg = view.handler.obtainMessage()
                view.requestFocusNodeHref(hrefMsg)
                val href = hrefMsg.data.getString("url")

                webView.context.startActivity(Intent(webView.context, WebViewActivity::class.java).putExtra("url", href))

                return true
            }

            return false
        } catch (e: Throwable) {
            false
        }

    }
}
