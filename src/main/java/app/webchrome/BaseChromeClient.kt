/*
 * Handles browser UI events for a NewspicWebView: new-window requests become child web views
 * stacked in the activity's child container, fullscreen video moves into a fullscreen container,
 * JavaScript alert and confirm open a TableDialog, and geolocation and file chooser requests first
 * go through PermissionHelper. Both containers are looked up from the activity on first need and
 * then cached. The fullscreen view and its callback, the pending JsResult and the chooser's
 * callback are stored as fields between the call that opens something and the call that closes it.
 * Child web views reuse this same client, so they close through onCloseWindow, which removes the
 * top child.
 */
package app.webchrome

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.RelativeLayout
import app.callbacks.CallbackDispatcher
import app.dialog.TableDialog
import app.launch.PermissionHelper
import app.util.isActivityAlive
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import kr.alreto.app.R
import kr.alreto.app.widget.webview.NewspicWebView
import org.json.JSONObject
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import java.util.ArrayList

/**
 * Open so a subclass can replace single handlers such as onCreateWindow; with a null webView most
 * handlers do nothing, cancel or return false.
 */
open class BaseChromeClient(val webView: NewspicWebView?) : WebChromeClient() {

    /**
     * Stack of child web views added by onCreateWindow; the last child is the top one.
     */
    var childContainer: RelativeLayout? = null
    var fullscreenContainer: RelativeLayout? = null
    var customView: View? = null
    var customViewCallback: CustomViewCallback? = null

    /**
     * Set when an alert or confirm dialog opens and cleared once a dialog button resolves it.
     */
    var pendingJsResult: JsResult? = null
    var fileUploadCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Returns the top child only while the container is visible and non-empty, otherwise null;
     * with three children it returns index 2. The cast holds because onCreateWindow only adds
     * NewspicWebView instances.
     */
    val currentWebView: NewspicWebView?
        get() {
            return if (childContainer != null && childContainer?.visibility == View.VISIBLE && childContainer!!.childCount > 0) {
                childContainer!!.getChildAt(childContainer!!.childCount - 1) as NewspicWebView
            }
            else {
                null
            }
        }


    /**
     * A new 10x10 bitmap has fully transparent pixels, so the poster shown before playback is
     * blank.
     */
    override fun getDefaultVideoPoster(): Bitmap {
        return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
    }

    override fun onCloseWindow(window: WebView) {
        super.onCloseWindow(window)

        // The window argument is not used: the top child is removed. With 3 children, index 2 goes
        // and 2 stay visible; with 1 or 0 the container is cleared and hidden, so the main web
        // view shows again.
        val count = childContainer?.childCount ?: 0

        if (count > 1) {
            childContainer?.removeViewAt(count - 1)
            childContainer?.visibility = View.VISIBLE
        }
        else {
            childContainer?.removeAllViews()
            childContainer?.visibility = View.GONE
        }
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        return super.onConsoleMessage(consoleMessage)
    }

    /**
     * Returns true only after a child was added and handed back through the transport; any
     * throwable, such as a failed cast of resultMsg.obj, gives false and no window opens.
     */
    override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
        try {
            if (webView?.context is Activity) {
                val childWebView = NewspicWebView(webView.context)
                // Sharing this client makes nested popups stack into the same container and close
                // through onCloseWindow.
                childWebView.webChromeClient = this
                // Copying the parent's listeners lets page, progress, focus and scroll events from
                // the child reach the same handlers.
                childWebView.pageChanged = webView.pageChanged
                childWebView.progressChanged = webView.progressChanged
                childWebView.focusNodeHref = webView.focusNodeHref
                childWebView.scrollChanged = webView.scrollChanged


                if (childContainer == null) {
                    childContainer = (webView.context as Activity).findViewById(R.id.container_child)
                }

                if (childContainer != null) {
                    childContainer!!.addView(childWebView, ViewGroup.LayoutParams(-1, -1))
                    childContainer!!.visibility = View.VISIBLE

                    // The transport must hold the child before sendToTarget, since that message is
                    // how WebView receives the new window.
                    val transport = resultMsg.obj as WebView.WebViewTransport
                    transport.webView = childWebView
                    resultMsg.sendToTarget()
                    return true
                }
            }

            return false
        } catch (e: Throwable) {
            return false
        }

    }

    /**
     * If the activity is gone, the callback is left unanswered.
     */
    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
        if (webView?.context == null || !isActivityAlive(webView.context)) {
            return
        }

        super.onGeolocationPermissionsShowPrompt(origin, callback)

        // The callback is answered only inside the permission result block, where it is the grant
        // result.
        PermissionHelper.requestPermissions(webView.context, "이용을 위해 아래의 권한에 동의 해주세요", "· 위치", permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), requestCode = 2000, unit = {
            if (webView?.context != null && isActivityAlive(webView.context) && it) {
                // A 10 s interval, 5 s fastest interval and high accuracy; this request is used
                // only for the settings check, not to receive updates.
                val locationRequest = LocationRequest.create().apply {
                    setInterval(10000)
                    setFastestInterval(5000)
                    setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                }

                val requests: ArrayList<LocationRequest> = arrayListOf(locationRequest)

                // Ask the user to enable location settings if they are off
                val task: Task<LocationSettingsResponse> = LocationServices.getSettingsClient(webView.context).checkLocationSettings(LocationSettingsRequest.Builder().addAllLocationRequests(requests).build())
                // Only failures of the settings check are listened for, on the main thread.
                task.addOnFailureListener(TaskExecutors.MAIN_THREAD, CallbackDispatcher(this@BaseChromeClient))

                // retain is false, so the page is asked about permission again on each request.
                callback?.invoke(origin, it, false)
            }
            else {
                callback?.invoke(origin, false, false)
            }
        })
    }

    /**
     * Undoes onShowCustomView: hides and empties the container, tells WebView the view is hidden,
     * clears the fullscreen flag and forces portrait. Without a cached fullscreenContainer nothing
     * is reset.
     */
    override fun onHideCustomView() {
        if (customView == null) return

        if (webView?.context is Activity) {
            if (fullscreenContainer != null) {
                fullscreenContainer?.visibility = View.GONE
                fullscreenContainer?.removeAllViews()

                customViewCallback?.onCustomViewHidden()

                val activity = webView.context as Activity
                val params = activity.window.attributes
                // AND with the inverse clears only the fullscreen bit and keeps every other window
                // flag.
                params.flags = params.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()

                activity.window.attributes = params
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                customView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE

                customView = null
                // Clearing these lets the next onShowCustomView go ahead, since it refuses while
                // customView is set.
                customViewCallback = null
            }
        }
    }

    /**
     * Always returns true, so WebView shows no dialog of its own; the result must be confirmed or
     * cancelled or the page's script stays waiting.
     */
    override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
        if (webView?.context == null || !isActivityAlive(webView.context)) {
            result.cancel()
            return true
        }

        // JSON messages are commands from the page rather than alerts to show
        if (message.startsWith("{", true) && message.endsWith("}", true)) {
            // For example {"type":"loginRequired"} calls onLoginRequired; any other type, a
            // missing type or invalid JSON is ignored, and the alert is still confirmed without a
            // dialog.
            try {
                if (JSONObject(message).getString("type") == "loginRequired") {
                    webView.onLoginRequired?.invoke()
                }
            } catch (ignore: Exception) {}

            result.confirm()
            return true
        }

        // Held so the dialog's click handlers can resolve it later.
        pendingJsResult = result
        TableDialog(parentContext = webView.context, message = message, positiveText = "확인").apply {
            onPositiveClick = {
                pendingJsResult?.confirm()
                pendingJsResult = null
            }
            onOutsideClick = {
                pendingJsResult?.cancel()
                pendingJsResult = null
            }
        }.show()
        return true

    }

    /**
     * Positive resolves the page's confirm() to true; negative or an outside tap cancels it,
     * giving false.
     */
    override fun onJsConfirm(view: WebView, url: String, message: String, result: JsResult): Boolean {
        if (webView?.context == null || !isActivityAlive(webView.context)) {
            result.cancel()
            return true
        }
        pendingJsResult = result
        TableDialog(parentContext = webView.context, message = message, positiveText = "확인", negativeText = "취소").apply {
            onPositiveClick = {
                pendingJsResult?.confirm()
                pendingJsResult = null
            }
            onNegativeClick = {
                pendingJsResult?.cancel()
                pendingJsResult = null
            }
            onOutsideClick = {
                pendingJsResult?.cancel()
                pendingJsResult = null
            }
        }.show()
        return true

    }

    /**
     * Progress from 0 to 100 is sent to the parent's listener whichever view reported it.
     */
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)

        webView?.progressChanged?.invoke(newProgress)
    }

    /**
     * Only one custom view is shown at a time; a second request is refused by telling its callback
     * it is already hidden.
     */
    override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
        if (view == null) return
        if (customView != null) {
            callback?.onCustomViewHidden()
            return
        }

        if (webView?.context is Activity) {
            if (fullscreenContainer == null) {
                fullscreenContainer = (webView.context as Activity).findViewById(R.id.container_webview_fullscreen)
            }
            if (fullscreenContainer != null) {
                fullscreenContainer?.visibility = View.VISIBLE
                fullscreenContainer?.addView(view, ViewGroup.LayoutParams(-1, -1))

                customView = view
                customViewCallback = callback

                val activity = webView.context as Activity
                val params = activity.window.attributes
                // OR sets the fullscreen bit; sensor orientation lets video rotate until
                // onHideCustomView forces portrait.
                params.flags = params.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
                activity.window.attributes = params
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
            }
        }
        // Reached in every branch past the early returns, including when no container was found.
        super.onShowCustomView(view, callback)
    }

    /**
     * Returning true takes ownership of filePathCallback, which must get exactly one
     * onReceiveValue.
     */
    override fun onShowFileChooser(view: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {


        PermissionHelper.requestPermissions(webView!!.context, "이용을 위해 아래의 권한에 동의 해주세요", "· 저장공간", permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), requestCode = 3000, unit = {
            if (webView?.context != null && isActivityAlive(webView.context)) {
                // An older pending callback is answered with null first, so WebView is not left
                // waiting on a previous chooser.
                fileUploadCallback?.onReceiveValue(null)
                if (it) {
                    // Kept until the chooser started below returns; it accepts any content type.
                    fileUploadCallback = filePathCallback

                    (webView.context as Activity).startActivityForResult(Intent.createChooser(Intent(Intent.ACTION_GET_CONTENT).setType("*/*"), "파일 첨부"), 2002)
                }
                else {
                    // On denial the callback gets null, which lets the page's file input be used
                    // again.
                    fileUploadCallback = null
                    filePathCallback?.onReceiveValue(null)
                }
            }
        })

        return true
    }

}
