/*
 * Web client for a NewspicWebView. It splits URLs into web schemes (http, javascript, file), which
 * load in place, and all others, which go to other apps as browsable intents. Page start and
 * finish reach the view's pageChanged callback with true and false. Load errors show a bundled
 * error page. SSL errors ask the user through a dialog. On views tagged as article views, listed
 * article pages are reloaded with a user id and app version added to the query.
 */
package app.webchrome

import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Message
import android.text.TextUtils
import android.util.ArrayMap
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.binding.html.AppUtils
import app.binding.html.CacheFileNames
import app.dialog.TableDialog
import app.util.isActivityAlive
import kr.alreto.app.widget.webview.NewspicWebView

/**
 * webView is the owning view. Its context is used for intents, dialogs and UI-thread posts, and
 * its pageChanged callback receives page events.
 */
class NewspicWebViewClient(val webView: NewspicWebView?) : WebViewClient() {

    // True when the part before the first ':' starts with http, javascript or file.
    fun isWebScheme(url: String?): Boolean {
        var scheme = ""
        if (url != null) {
            scheme = url.split(":")[0]
        }

        return scheme.length != 0 &&
            (scheme.startsWith("http", true) || scheme.startsWith("javascript", true) || scheme.startsWith("file", true))
    }

    fun openExternalLink(view: WebView?, url: String?) {
        if (view == null || url == null || "about:blank" == url) {
            return
        }

        try {
            // URLs with this prefix are dropped without launching anything.
            if (url.startsWith("naversearchapp://addshortcut")) {
                return
            }

            val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            // Clearing component and selector leaves the intent to be resolved only by its action,
            // data and browsable category.
            intent.component = null
            intent.selector = null
            // This assignment replaces any flags parsed from the URI. NEW_TASK lets the start work
            // from a context that is not an activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Any failure, such as an unparseable URI or no app to handle it, is swallowed, so
            // nothing happens.
            webView?.context?.startActivity(intent)
        } catch (e: Throwable) {
        }
    }

    override fun onFormResubmission(view: WebView?, dontResend: Message?, resend: Message?) {
        // The form is always resent without asking the user.
        resend?.sendToTarget()
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        try {
            super.onLoadResource(view, url)
        } catch (e: Throwable) {
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (url != null && isWebScheme(url)) {
            webView?.pageChanged?.invoke(url, false)
        }
    }

    /**
     * about:blank and non-web URLs return before super is called. Non-web URLs are first handed to
     * openExternalLink. A null or empty URL goes straight to super.
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        if (!url.isNullOrEmpty()) {
            if ("about:blank" == url) {
                return
            }

            if (!isWebScheme(url)) {
                openExternalLink(view, url)
                return
            }

            webView?.pageChanged?.invoke(url, true)
        }

        super.onPageStarted(view, url, favicon)
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        // -10: unsupported scheme, handed to another app
        if (errorCode == -10 && !TextUtils.isEmpty(failingUrl)) {
            openExternalLink(view, failingUrl)
        } else {
            // Any other error, or error -10 with an empty URL, stops the load and shows the
            // bundled error page.
            view?.stopLoading()
            view?.loadUrl("file:///android_asset/notipl/error/error.html")
        }
    }

    override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?) {
        try {
            super.onReceivedHttpAuthRequest(view, handler, host, realm)
        } catch (e: Throwable) {
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        val parentContext = webView?.context
        // No dialog is shown unless the owning context is an activity that is still alive.
        if (parentContext == null || !isActivityAlive(parentContext)) {
            return
        }

        // Cleared once the user has answered, so the handler is used only once.
        var sslHandler: SslErrorHandler? = handler
        val context = webView!!.context
        // An unknown or null error gives an empty reason, so only the question is shown.
        val reason = when (error?.primaryError) {
            SslError.SSL_UNTRUSTED -> "The certificate authority is not trusted.\n"
            SslError.SSL_EXPIRED -> "The certificate has expired.\n"
            SslError.SSL_IDMISMATCH -> "The certificate id mismatch.\n"
            SslError.SSL_NOTYETVALID -> "The certificate is not yet valid.\n"
            else -> ""
        }

        val dialog = TableDialog(
            context,
            "SSL Certificate error",
            CacheFileNames.combine(reason, "Do you want to continue anyway?"),
            positiveText = "\ud655\uc778",
            negativeText = "\ucde8\uc18c"
        )
        dialog.onPositiveClick = {
            sslHandler?.proceed()
            sslHandler = null
        }
        // Tapping outside the dialog cancels the load. Both handlers clear sslHandler, so a second
        // tap does nothing.
        dialog.onOutsideClick = {
            sslHandler?.cancel()
            sslHandler = null
        }
        dialog.show()
    }

    // Non-web requests from a view without an id are passed to the UI thread instead of being loaded.
    @TargetApi(21)
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        // A view with id -1 has no id. The request overload posts WebViewRunnable with 1, and the
        // URL overload posts it with 0. This method is called off the UI thread, so the sleep
        // blocks only that thread while the posted runnable gets time to run.
        if (view != null && view.id == -1) {
            val url = request?.url?.toString()
            if (!url.isNullOrEmpty() && "about:blank" != url && !isWebScheme(url)) {
                val context = webView?.context
                if (context != null && isActivityAlive(context)) {
                    (context as Activity).runOnUiThread(WebViewRunnable(view, 1))
                    try {
                        Thread.sleep(500L)
                    } catch (e: Throwable) {
                    }

                    return null
                }
            }
        }

        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (!url.isNullOrEmpty()) {
            if ("about:blank" == url) {
                return true
            }

            if (!isWebScheme(url)) {
                openExternalLink(view, url)
                return true
            }

            // Only views tagged "ArticleWebView" get the query-parameter handling. Other views use
            // the default.
            if (view == null || view.tag as? String != "ArticleWebView") {
                return super.shouldOverrideUrlLoading(view, url)
            }

            // Article pages get the user id and app version appended when they are missing.
            val needsParams = try {
                val uri = Uri.parse(url)
                val host = uri.host ?: ""
                val path = uri.path ?: ""

                val context = view.context
                val hasUser = context != null && !AppUtils.getSingleton(context).userId.isNullOrEmpty()

                val hasParams = if (hasUser) {
                    !uri.getQueryParameter("userId").isNullOrEmpty() && !uri.getQueryParameter("appVersion").isNullOrEmpty()
                } else {
                    !uri.getQueryParameter("appVersion").isNullOrEmpty()
                }

                (host == "d3.partners.portal.example" || host == "m.portal.example") && path == "/view.html" && !hasParams
            } catch (e: Exception) {
                false
            }

            if (needsParams) {
                try {
                    val context = view.context
                    val params = ArrayMap<String, String?>()
                    params["userId"] = AppUtils.getSingleton(context).userId
                    params["appVersion"] = "2.0.5"
                    val uri = Uri.parse(url)
                    val builder = uri.buildUpon()
                    // Only keys missing from the URL and having non-empty values are appended.
                    // With no user id, only appVersion is added.
                    for (key in params.keys) {
                        if (uri.getQueryParameter(key).isNullOrEmpty() && !params[key].isNullOrEmpty()) {
                            builder.appendQueryParameter(key, params[key])
                        }
                    }

                    view.loadUrl(builder.toString())
                } catch (e: Exception) {
                }

                // true is returned even if rebuilding failed, so the original load is always
                // cancelled here.
                return true
            }
        }

        return super.shouldOverrideUrlLoading(view, url)
    }

    /**
     * This older URL-based overload applies the same rule as the request overload, but posts 0.
     */
    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        if (view != null && view.id == -1) {
            if (!url.isNullOrEmpty() && "about:blank" != url && !isWebScheme(url)) {
                val context = webView?.context
                if (context != null && isActivityAlive(context)) {
                    (context as Activity).runOnUiThread(WebViewRunnable(view, 0))
                    try {
                        Thread.sleep(500L)
                    } catch (e: Throwable) {
                    }

                    return null
                }
            }
        }

        return super.shouldInterceptRequest(view, url)
    }
}
