/*
 * Shows the page named by the intent's url extra in a NewspicWebView, appending user and app query
 * parameters that the url lacks. setupViews wires up the header, the back button and the page and
 * progress callbacks before the first load. The activity also routes file-chooser results to the
 * web view's chrome client, answers PermissionHelper's pending callback, and steps back through
 * web history before leaving. A missing url or any failure during setup closes the activity.
 */
package kr.alreto.app.activity

import android.animation.Animator
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.ArrayMap
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.RelativeLayout
import app.callbacks.BaseActivity
import app.callbacks.TaggedClickListener
import app.callbacks.WebViewProgressAction
import app.callbacks.WebProgressAnimator
import app.util.getStatusBarHeight
import app.launch.PermissionHelper
import app.binding.html.AppUtils
import app.util.ViewUtils
import kr.alreto.app.R
import kr.alreto.app.widget.webview.NewspicWebView

class WebViewActivity : BaseActivity() {

    var animator: Animator? = null


    companion object {
        const val NO_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        try {
            setupViews()
            // The !! makes a missing url throw, and the outer catch turns that into finish().
            val webUrl = intent.getStringExtra("url")!!

            try {
                val params = ArrayMap<String, String?>()
                params["userId"] = AppUtils.getSingleton(this).userId
                params["appVersion"] = "2.0.5"

                // build type check, resolved at compile time
                if ("release" == "debug") {
                    params["newspicDev"] = "true"
                }

                val uri = Uri.parse(webUrl)
                val builder = uri.buildUpon()
                // only add parameters the url doesn't already carry
                for (key in params.keys) {
                    // A parameter is appended only when the url has no non-empty value for that
                    // key and ours is non-empty. For example, a url that already carries userId=5
                    // keeps that value.
                    if (uri.getQueryParameter(key).isNullOrEmpty() && !params[key].isNullOrEmpty()) {
                        builder.appendQueryParameter(key, params[key])
                    }
                }

                findViewById<NewspicWebView>(R.id.webView).loadUrl(builder.toString())
            } catch (e: Throwable) {
                // If building the parameterized url fails, the raw url is loaded instead, so the
                // page still opens.
                findViewById<NewspicWebView>(R.id.webView).loadUrl(webUrl)
            }
        } catch (e: Throwable) {
            finish()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A new intent is not loaded in place: this instance finishes and a fresh one starts with
        // that intent, so onCreate runs again with its url.
        finish()
        startActivity(intent)
    }

    fun setupViews() {
        // With a translucent status bar, the header is pushed down by the bar's height so that it
        // is not drawn under the bar.
        if (ViewUtils.isTranslucentStatusBar(this)) findViewById<RelativeLayout>(R.id.container_header).apply {
            (layoutParams as ViewGroup.MarginLayoutParams).topMargin = getStatusBarHeight()
        }

        findViewById<RelativeLayout>(R.id.container_back).setOnClickListener(TaggedClickListener(this))

        val pageState = kotlin.jvm.internal.Ref.BooleanRef()
        findViewById<NewspicWebView>(R.id.webView).pageChanged = WebViewProgressAction(pageState, this)
        findViewById<NewspicWebView>(R.id.webView).progressChanged = WebProgressAnimator(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results for request code 2002 are delivered to the chrome client's pending file
        // callback.
        if (requestCode == 2002) {
            findViewById<NewspicWebView>(R.id.webView).chromeClient?.run {
                try {
                    // parseResult turns the result into the Uri array the callback expects; it can
                    // be null when the chooser was cancelled.
                    fileUploadCallback?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
                } catch (t: Throwable) {
                }
                // The callback is cleared even when delivery threw, so the next file chooser
                // starts without a stale callback.
                fileUploadCallback = null
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && requestCode == PermissionHelper.requestCode) {
            // Stays true only if every grantResults entry is PERMISSION_GRANTED; an empty array
            // counts as all granted.
            var isPermissionAllGranted = true
            grantResults.forEach { result ->
                if (result != PackageManager.PERMISSION_GRANTED) {
                    isPermissionAllGranted = false
                    return@forEach
                }
            }

            if (isPermissionAllGranted) {
                PermissionHelper.pendingCallback?.invoke(true)
                // Clearing the callback after invoking it means each pending callback fires at
                // most once.
                PermissionHelper.pendingCallback = null
            } else {
                // On denial, the app settings page opens only if no rationale was shown and the
                // system would not show one. The pending callback is told false either way.
                if (!PermissionHelper.rationaleShown && !PermissionHelper.shouldShowRationale(this, arrayOf(*permissions))) {
                    PermissionHelper.openAppSettings(this)
                }
                PermissionHelper.pendingCallback?.invoke(false)
                PermissionHelper.pendingCallback = null
            }
        }
    }

    override fun onBackPressed() {
        // Back first steps through the web view's history; only when none is left does the press
        // go to the dispatcher.
        if (findViewById<NewspicWebView>(R.id.webView).canGoBack()) {
            findViewById<NewspicWebView>(R.id.webView).goBack()
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }

}
