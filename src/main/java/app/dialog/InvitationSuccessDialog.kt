/*
 * Shows a success notice with positive, negative and optional negative-all buttons, filled from a
 * notice object's title, description and thumbnail path. Each button runs its callback first and
 * then dismisses the dialog. Visibility of the negative-all button is read when onCreate runs
 * during the first show(), so that callback should be assigned before showing. onShow fires before
 * super.show(), and so before that first onCreate.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import app.image.ImageLoader
import app.util.dpToPxInt
import app.util.getScreenHeight
import app.util.getScreenWidth
import app.util.isActivityAlive
import kotlinx.android.synthetic.main.dialog_newspic_invitation_success.*
import kr.alreto.app.R
import kr.alreto.app.response.MetaResponse

class InvitationSuccessDialog(
    private val parentContext: Context,
    private val notice: MetaResponse.InvitationSuccessNotice.Notice,
    @JvmField val cancelable: Boolean
) : Dialog(parentContext, R.style.DialogTheme) {

    /** positive 버튼을 클릭하면 수행할 액션 */
    var onPositiveClick : (() -> Unit)? = null
    /** negative_all 버튼을 클릭하면 수행할 액션, null 가능, null이면 버튼 미 표시 */
    var onNegativeAllClick : (() -> Unit)? = null
    /** negative 버튼을 클릭하면 수행할 액션 */
    var onNegativeClick : (() -> Unit)? = null
    /** 다얄로그가 보인 경우 */
    var onShow : (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!parentContext.isActivityAlive()) return

        // set window attr
        window!!.attributes.gravity = Gravity.FILL
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_newspic_invitation_success)
        container_dialog.layoutParams.width = context.getScreenWidth().coerceAtMost(context.getScreenHeight())
        if (parentContext.resources.getBoolean(R.bool.isTablet)) {
            container_dialog.layoutParams.width = container_dialog.layoutParams.width.coerceAtMost(context.dpToPxInt(360))
        }

        // override height
        val containerDialogContentWidth = container_dialog.layoutParams.width - container_dialog.paddingLeft - container_dialog.paddingRight
        // Uses the same 3:4 content sizing as the prize dialog: inner width times 4/3.
        container_dialog_content.layoutParams.height = (containerDialogContentWidth * (4f/3f)).toInt()

        // set button listener
        container_positive.setOnClickListener {
            onPositiveClick?.invoke()
            dismiss()
        }
        container_negative_all.setOnClickListener {
            onNegativeAllClick?.invoke()
            dismiss()
        }
        // Visibility is decided only once here, so assigning onNegativeAllClick after the first
        // show will not reveal the button.
        container_negative_all.visibility = if(onNegativeAllClick != null) View.VISIBLE else View.GONE
        container_negative.setOnClickListener {
            onNegativeClick?.invoke()
            dismiss()
        }

        // set message
        tv_title.text = notice.title
        // Empty or null notice fields collapse their rows.
        tv_title.visibility = if( tv_title.text.isNullOrEmpty() ) View.GONE else View.VISIBLE

        tv_message.text = notice.description
        tv_message.visibility = if( tv_message.text.isNullOrEmpty() ) View.GONE else View.VISIBLE

        // thumbnailImagePath
        ImageLoader.loadWithPlaceholders(iv_image, notice.thumbnailImagePath, R.drawable.bottombar_avatar_24, R.drawable.bottombar_avatar_24)

        // A non-cancelable dialog ignores taps on the outside view, matching
        // setCanceledOnTouchOutside below.
        v_dialog_outside.setOnClickListener {
            if (this.cancelable) dismiss()
        }

        setCanceledOnTouchOutside(this.cancelable)
        setCancelable(this.cancelable)
        setOnDismissListener(DismissListener(this))
    }

    override fun show() {
        if (!parentContext.isActivityAlive()) return
        // This runs only when the activity is alive, and on every show call, not just the first.
        onShow?.invoke()
        super.show()
    }

    companion object {
        const val NONE = 0
    }
}
