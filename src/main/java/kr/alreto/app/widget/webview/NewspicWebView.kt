/*
 * Wraps WebView so that loading, reloading and back/forward go to the chrome client's child
 * WebView when one exists, and to this view otherwise. Typed text without a scheme becomes a URL
 * or a search query. Any pending JavaScript dialog result is cancelled before each navigation.
 * Detaching from the window calls release, which destroys the view. After that, isDestroy makes
 * loadUrl and reload do nothing.
 */
package kr.alreto.app.widget.webview

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import app.webchrome.BaseChromeClient
import app.webchrome.NewspicWebViewClient
import java.net.URLEncoder

open class NewspicWebView : WebView {

    /**
     * Only a non-null client reaches setWebViewClient, so assigning null leaves the installed
     * client in place.
     */
    var webViewClient: NewspicWebViewClient? = null; set(value) {
            field = value
            value?.run { setWebViewClient(this) }
        }

    /** WebChromeClient */
    var chromeClient: BaseChromeClient? = null; set(value) {
        field = value
        // Unlike webViewClient, a null value is passed straight through here.
        setWebChromeClient(value)
    }

    var pageChanged: ((String, Boolean) -> Unit)? = null

    var progressChanged: ((Int) -> Unit)? = null

    var focusNodeHref: ((String) -> Unit)? = null

    var onLoginRequired: (() -> Unit)? = null

    var scrollChanged: ((Int, Int, Int, Int) -> Unit)? = null

    var isDestroy = false

    /** 자바스크립트 호출 콜백 대기 취소 */
    fun cancelJsResult() {
        // The pending result is cancelled and then cleared from the client.
        chromeClient?.pendingJsResult?.cancel()
        chromeClient?.pendingJsResult = null
    }

    constructor(context: Context) : super(context) {
        val hrefHandler = object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                try {
                    val data = msg.data
                    focusNodeHref?.invoke((data.get("url") as String))
                } catch (e: Throwable) {

                }
            }
        }

        // configureSettings is open and runs inside this constructor, so an override runs before
        // the subclass's own property initializers.
        configureSettings()
    }

    @SuppressLint("SetJavaScriptEnabled")
    open fun configureSettings() {
        settings.run {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            setSupportMultipleWindows(true)
            setLoadWithOverviewMode(true)
            setUseWideViewPort(true)
            setDatabaseEnabled(true)
            setDomStorageEnabled(true)
            textZoom = 100
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

            builtInZoomControls = true
            displayZoomControls = false

            setGeolocationEnabled(true)
        }
        setVerticalScrollBarEnabled(true)
        setScrollbarFadingEnabled(true)
        scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY

        // chrome://inspect/#devices
        WebView.setWebContentsDebuggingEnabled(false)

        // Attach user agent string info
        settings.userAgentString = settings.userAgentString + " Newspic/2.0.5"

        // Assigning through these properties also installs each client on the WebView through its
        // setter.
        webViewClient = NewspicWebViewClient(this)
        chromeClient = BaseChromeClient(this)

        setBackgroundColor(android.graphics.Color.TRANSPARENT)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollChanged?.invoke(l, t, oldl, oldt)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val hrefHandler = object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                try {
                    val data = msg.data
                    focusNodeHref?.invoke((data.get("url") as String))
                } catch (e: Throwable) {

                }
            }
        }

        configureSettings()
    }

    override fun getUrl(): String? {

        // A child WebView's URL takes priority over this view's own URL.
        return if (chromeClient?.currentWebView != null) {
            chromeClient?.currentWebView?.url
        } else {
            super.getUrl()
        }
    }

    override fun canGoBack(): Boolean {

        // Each return exits canGoBack, so an open child WebView or custom view always counts as
        // somewhere to go back to.
        chromeClient?.currentWebView?.run {
            return true
        }

        chromeClient?.customView?.run {
            return true
        }

        return try {
            // 오류 페이지를 건너뛰고 되돌아갈 페이지가 남아 있는지 확인
            copyBackForwardList().run {
                // count starts at 1 and grows by one for each error page at the top of the
                // history. If currentIndex is 3 and entries 3 and 2 are error pages, count becomes
                // 3 and 3 - 3 = 0, so the result is true. A single normal entry at index 0 gives
                // -1, so the result is false.
                var count = 1
                for (item in 0..currentIndex) {
                    val url = getItemAtIndex(currentIndex - item).url
                    if (!url.startsWith("file:///android_asset/notipl/error/error.html")) {
                        break
                    }
                    count++
                }

                (currentIndex - count) >= 0
            }
        } catch (e: Throwable) {
            // If reading the history throws, the platform's own answer is used.
            super.canGoBack()
        }
    }

    /** Link 방문 기록 목록에서 되돌아가기 */
    override fun goBack() {
        cancelJsResult()

        // 하위 WebView 가 있는 경우
        chromeClient?.currentWebView?.run {
            // Inside run, canGoBack and goBack resolve to the child WebView. A child with no
            // history is asked by script to close itself.
            if (canGoBack()) {
                goBack()
            } else {
                loadUrl("javascript:window.close()")
            }
            return
        }

        // custom view 가 있는 경우
        chromeClient?.customView?.run {
            chromeClient?.onHideCustomView()
            return
        }

        // 기본 WebView 에 대해서 처리
        loadUrl("javascript:history.back();")
    }

    /** Link 방문 기록 목록에서 앞으로 가기 */
    override fun goForward() {
        cancelJsResult()

        // 하위 WebView 가 있는 경우
        chromeClient?.currentWebView?.run {
            goForward()
            return
        }

        // 기본 WebView 에 대해서 처리
        super.goForward()
    }

    open fun release() {

        cancelJsResult()

        // 기본 WebView
        removeAllViews()

        destroy()
    }

    override fun onDetachedFromWindow() {
        // release destroys the view, so a detached NewspicWebView cannot be reused unless a
        // subclass overrides release.
        release()
        super.onDetachedFromWindow()
    }

    override fun destroy() {
        // The flag is set before super.destroy, so later loadUrl and reload calls return early.
        isDestroy = true
        super.destroy()
    }

    override fun reload() {

        if (isDestroy) return

        cancelJsResult()

        // 하위 WebView 가 있는 경우
        chromeClient?.currentWebView?.run {
            reload()
            return
        }

        // 기본 WebView 에 대해서 처리
        super.reload()
    }

    override fun loadUrl(url: String) {
        // Whitespace is trimmed before any check on the scheme.
        val url = url.trim().toString()
        if (isDestroy) {
            return
        }

        cancelJsResult()

        // 하위 WebView 가 있는 경우
        chromeClient?.currentWebView?.run {
            // The trimmed URL goes to the child as it is, without the scheme handling below.
            loadUrl(url)
            return
        }

        // 기본 WebView 에 대해서 처리
        val newUrl = when {
            url.startsWith("file://") -> url
            url.startsWith("javascript:", true) -> url
            url.startsWith("http://") || url.startsWith("https://") -> url

            // default case
            else -> run {
                val target = when {
                    url.contains(" ") -> "https://www.google.co.kr/search?q=" + URLEncoder.encode(url, "UTF-8")
                    url.contains(".") -> "http://" + url
                    else -> "https://www.google.co.kr/search?q=" + URLEncoder.encode(url, "UTF-8")
                }

                loadUrl(target)
                return
            }
        }

        try {
            super.loadUrl(newUrl)
        } catch (e: Throwable) {
        }
    }

}
