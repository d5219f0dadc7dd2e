/*
 * Shows a general dialog with an optional title, message, subtitle, a label/value table and up to
 * two buttons. Constructor values fill the views in onCreate, which runs on the first show(). The
 * callback properties are read only when the matching view is clicked, so they can be set any time
 * before that. Rows and buttons with null or empty text are hidden, so leaving negativeText at its
 * default of null hides the negative button.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import app.util.dpToPxInt
import app.util.getScreenHeight
import app.util.getScreenWidth
import app.util.isActivityAlive
import kotlinx.android.synthetic.main.dialog_newspic.*
import kr.alreto.app.R
import kr.alreto.app.widget.font.DefaultTextView

class TableDialog(
    val parentContext: Context,
    private val title: String? = null,
    private val message: String? = null,
    private val subtitle: String? = null,
    private val table: LinkedHashMap<String, String>? = null,
    private val positiveText: String = "확인",
    private val negativeText: String? = null,
    @JvmField val cancelable: Boolean = true
) : Dialog(parentContext, R.style.DialogTheme) {

    /** positive 버튼을 클릭하면 수행할 액션 */
    var onPositiveClick : (() -> Unit)? = null
    /** negative 버튼을 클릭하면 수행할 액션 */
    var onNegativeClick : (() -> Unit)? = null
    /** 다얄로그가 보인 경우 */
    var onShow : (() -> Unit)? = null
    /** outside 버튼을 클릭하면 수행할 액션 */
    var onOutsideClick : (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)

        if (!parentContext.isActivityAlive()) return

        // set window attr
        window!!.attributes.gravity = Gravity.FILL
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_newspic)
        // The width is the shorter screen side, capped at 360 dp on tablets.
        container_dialog.layoutParams.width = context.getScreenWidth().coerceAtMost(context.getScreenHeight())
        if ( parentContext.resources.getBoolean(R.bool.isTablet) ) {
            container_dialog.layoutParams.width = container_dialog.layoutParams.width.coerceAtMost(context.dpToPxInt(360))
        }

        // set button listener
        container_positive.setOnClickListener {
            onPositiveClick?.invoke()
            dismiss()
        }
        container_negative.setOnClickListener {
            onNegativeClick?.invoke()
            dismiss()
        }

        tv_title.text = title
        tv_title.visibility = if( tv_title.text.isNullOrEmpty() ) View.GONE else View.VISIBLE
        tv_message.text = message
        tv_message.visibility = if( tv_message.text.isNullOrEmpty() ) View.GONE else View.VISIBLE
        tv_subtitle.text = subtitle
        tv_subtitle.visibility = if( tv_subtitle.text.isNullOrEmpty() ) View.GONE else View.VISIBLE

        // map table
        if ( (table?.size ?: 0) > 0 ) {
            val inflater = LayoutInflater.from(context)
            table?.forEach { (label, value) ->
                val tableItem = inflater.inflate(R.layout.dialog_newspic_table_item, container_table, false)
                tableItem.findViewById<DefaultTextView>(R.id.tv_table_label).text = label
                tableItem.findViewById<DefaultTextView>(R.id.tv_table_value).text = value
                container_table.addView(tableItem)
            }
        }
        // Visibility follows the container's actual child count rather than the map size.
        container_table.visibility = if ( container_table.childCount > 0 ) View.VISIBLE else View.GONE

        tv_positive.text = this.positiveText
        // An empty positiveText hides the positive button, even though the default is non-null.
        container_positive.visibility = if( tv_positive.text.isNullOrEmpty() ) View.GONE else View.VISIBLE
        tv_negative.text = this.negativeText
        container_negative.visibility = if( tv_negative.text.isNullOrEmpty() ) View.GONE else View.VISIBLE

        v_dialog_outside.setOnClickListener {
            // onOutsideClick runs only for cancelable dialogs, and always before dismiss().
            if (this.cancelable) {
                onOutsideClick?.invoke()
                dismiss()
            }
        }

        setCanceledOnTouchOutside(this.cancelable)
        setCancelable(this.cancelable)
        setOnDismissListener(DismissListener(this))
    }

    override fun show() {
        if (!parentContext.isActivityAlive()) return
        // Fires on every permitted show call, including before the first onCreate has filled the
        // views.
        onShow?.invoke()
        super.show()
    }

    companion object {
        const val NONE = 0
    }
}
