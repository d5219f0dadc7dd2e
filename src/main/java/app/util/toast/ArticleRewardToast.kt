/*
 * Shows a custom toast at the top of the screen and keeps the latest one in currentToast. show
 * returns early on null or empty text, builds the toast with createToast and posts its show to the
 * main thread. It then cancels the previously stored toast and stores the new one. Any failure
 * along the way is swallowed.
 */
package app.util.toast

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import app.util.getScreenHeight
import app.util.getScreenWidth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.alreto.app.R
import kr.alreto.app.widget.font.DefaultTextView

object ArticleRewardToast {
    @JvmField
    var currentToast: Toast? = null
    fun show(context: Context, text: String?, duration: Int) {
        if (text.isNullOrEmpty()) return
        try {
            val newToast = createToast(context, text, duration)
            CoroutineScope(Dispatchers.Main).launch {
                newToast.show()
            }
            currentToast?.let {
                try {
                    it.cancel()
                } catch (e: Throwable) {
                }
                currentToast = null
            }
            currentToast = newToast
        } catch (e: Throwable) {
        }
    }

    fun createToast(context: Context, text: String, duration: Int): Toast {
        val toast = Toast.makeText(context, text, duration)
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val toastView = layoutInflater.inflate(R.layout.toast_article_reward, null)
        val horizontalPadding = toastView.paddingLeft + toastView.paddingRight

        // The container width is the smaller of the two screen sides minus the root's horizontal
        // padding, so the toast has the same width in both orientations.
        toastView.findViewById<View>(R.id.container_toast).layoutParams.width = (getScreenWidth(context) - horizontalPadding).coerceAtMost(getScreenHeight(context) - horizontalPadding)
        toastView.findViewById<DefaultTextView>(R.id.tv_message).text = text
        toast.view = toastView
        toast.setGravity(Gravity.TOP or Gravity.FILL_HORIZONTAL, 0, 0)
        return toast
    }
}
