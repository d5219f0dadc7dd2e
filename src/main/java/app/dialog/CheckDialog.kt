/*
 * Shows a one-button notice dialog with an optional title, message and check time, all taken from
 * constructor values. Setup happens in onCreate, which the framework runs on the first show().
 * show() does nothing once the owning activity is no longer alive. Each row is hidden when its
 * text is empty, and the cancelable flag controls the outside view, touches outside the window and
 * the back key together.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import app.util.dpToPxInt
import app.util.getScreenHeight
import app.util.getScreenWidth
import app.util.isActivityAlive
import kotlinx.android.synthetic.main.dialog_newspic_check.*
import kr.alreto.app.R

class CheckDialog(
    val parentContext: Context,
    private val title: String? = null,
    private val message: String? = null,
    private val checkTime: String? = null,
    private val positiveText: String = "확인",
    extra: String? = null,
    @JvmField val cancelable: Boolean = true
) : Dialog(parentContext, R.style.DialogTheme) {

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)

        // If the activity is gone, all layout and listener setup below is skipped.
        if ( !parentContext.isActivityAlive() ) return

        // set window attr
        window!!.attributes.gravity = Gravity.FILL
        // This must run before setContentView, because Android rejects window features requested
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_newspic_check)
        // Uses the shorter screen side so the width stays the same in landscape. For example, a
        // 1080x2340 screen gives 1080 px.
        container_dialog.layoutParams.width = context.getScreenWidth().coerceAtMost(context.getScreenHeight())
        if ( parentContext.resources.getBoolean(R.bool.isTablet) ) {
            container_dialog.layoutParams.width = container_dialog.layoutParams.width.coerceAtMost(context.dpToPxInt(360))
        }

        // set button listener
        container_positive.setOnClickListener { dismiss() }
        // A null title falls back to the default text, so the title row hides only when an empty
        // string is passed.
        tv_title.text = this.title ?: "시스템 점검 안내"
        tv_title.visibility = if ( tv_title.text.isNullOrEmpty() ) View.GONE else View.VISIBLE
        tv_message.text = this.message
        tv_message.visibility = if ( tv_message.text.isNullOrEmpty() ) View.GONE else View.VISIBLE
        tv_checktime.text = this.checkTime
        container_checktime.visibility = if ( this.checkTime.isNullOrEmpty() ) View.GONE else View.VISIBLE
        tv_positive.text = this.positiveText
        container_positive.visibility = if ( tv_positive.text.isNullOrEmpty() ) View.GONE else View.VISIBLE

        v_dialog_outside.setOnClickListener {
            if (this.cancelable) dismiss()
        }

        setCanceledOnTouchOutside(this.cancelable)
        setCancelable(this.cancelable)
        setOnDismissListener(DismissListener(this))
    }

    override fun show() {
        if (!parentContext.isActivityAlive()) return
        super.show()
    }

    companion object {
        const val NONE = 0
    }
}
