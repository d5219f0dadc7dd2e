/*
 * A FAQ web view that uses a PopupChromeClient and stays alive when detached from the window, so
 * it is only torn down by an explicit destroy.
 */
package kr.alreto.app.widget.webview

import android.content.Context
import android.util.AttributeSet
import app.webchrome.PopupChromeClient

class NewspicFaqWebView(context: Context, attrs: AttributeSet) : NewspicWebView(context, attrs) {

    override fun configureSettings() {
        super.configureSettings()
        // configureSettings runs from the parent constructor, so the BaseChromeClient set by super
        // is replaced here at once.
        chromeClient = PopupChromeClient(this)
    }

    override fun release() {
        // 화면에서 분리되어도 해제하지 않음
    }

    override fun destroy() {
        cancelJsResult()
        removeAllViews()
        super.destroy()
    }

}
