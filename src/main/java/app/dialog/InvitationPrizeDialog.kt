/*
 * Shows an invitation prize dialog whose content area is sized to a 3:4 width-to-height ratio.
 * Clicks on the positive, negative and outside views go to ShareButtonListener instances, told
 * apart by the indexes 0, 1 and 2. Setup runs in onCreate on the first show(), and show() does
 * nothing once the owning activity is no longer alive.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import app.util.dpToPxInt
import app.util.getScreenHeight
import app.util.getScreenWidth
import app.util.isActivityAlive
import kotlinx.android.synthetic.main.dialog_newspic_invitation_prize.*
import kr.alreto.app.R

class InvitationPrizeDialog(
    val parentContext: Context,
    private val invitationText : String? = null,
    val detail: String? = null,
    val cancelable: Boolean = false
) : Dialog(parentContext, R.style.DialogTheme) {

    /** positive 버튼을 클릭하면 수행할 액션 */
    var onPositiveClick : (() -> Unit)? = null
    /** negative 버튼을 클릭하면 수행할 액션 */
    var onNegativeClick : (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!parentContext.isActivityAlive()) return

        // set window attr
        window!!.attributes.gravity = Gravity.FILL
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_newspic_invitation_prize)
        // Takes the shorter screen side, then caps it at 360 dp on tablets.
        container_dialog.layoutParams.width = context.getScreenWidth().coerceAtMost(context.getScreenHeight())
        if (parentContext.resources.getBoolean(R.bool.isTablet)) {
            container_dialog.layoutParams.width = container_dialog.layoutParams.width.coerceAtMost(context.dpToPxInt(360))
        }

        // override height
        val containerDialogContentWidth = container_dialog.layoutParams.width - container_dialog.paddingLeft - container_dialog.paddingRight
        // The height is four thirds of the inner width. For example, a 1080 px container with 40
        // px padding on each side leaves 1000 px, giving a height of 1333 px.
        container_dialog_content.layoutParams.height = (containerDialogContentWidth * (4f/3f)).toInt()

        // set button listener
        container_positive.setOnClickListener(ShareButtonListener(this, 0))
        container_negative.setOnClickListener(ShareButtonListener(this, 1))
        v_dialog_outside.setOnClickListener(ShareButtonListener(this, 2))

        setCanceledOnTouchOutside(this.cancelable)
        setCancelable(this.cancelable)
        setOnDismissListener(DismissListener(this))

        // tv_invitation_text is left untouched when invitationText is null or empty.
        if (!invitationText.isNullOrEmpty()) {
            tv_invitation_text.text = this.invitationText
        }
    }

    override fun show() {
        if (!parentContext.isActivityAlive()) return
        super.show()
    }

    companion object {
        const val NONE = 0
    }
}
