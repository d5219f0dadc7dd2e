/*
 * Watches the reply input of the poll detail screen and shows its character count. It also fades
 * the write container to full opacity when text exists and to faint opacity when it is empty. The
 * running animator is kept in a shared Ref, so each edit cancels the previous fade before a new
 * one starts.
 */
package app.callbacks

import android.animation.Animator
import android.animation.ObjectAnimator
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.RelativeLayout
import kotlin.jvm.internal.Ref
import kr.alreto.app.R
import kr.alreto.app.activity.PollDetailActivity
import kr.alreto.app.widget.font.DefaultEditText
import kr.alreto.app.widget.font.DefaultTextView

class ReplyTextWatcher2(private val activity: PollDetailActivity, private val animatorHolder: Ref.ObjectRef<Animator?>) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

    override fun afterTextChanged(editable: Editable?) {
        // The length is read from the field itself rather than from the editable argument.
        val length : Int = activity.findViewById<DefaultEditText>(R.id.et_reply).text.toString().length
        activity.findViewById<DefaultTextView>(R.id.tv_reply_text_count).text = length.toString()

        // cancel old animator
        if (animatorHolder.element != null) {
            // Listeners are removed before cancel so the old fade's end callbacks do not run.
            animatorHolder.element?.removeAllListeners()
            animatorHolder.element?.cancel()
        }

        // fade the write container in or out
        val newAnimator = ObjectAnimator.ofFloat(activity.findViewById<RelativeLayout>(R.id.container_reply_write), View.ALPHA, activity.findViewById<RelativeLayout>(R.id.container_reply_write).alpha, if (length > 0) 1f else 0.12f)
        newAnimator.duration = 200
        newAnimator.start()
        animatorHolder.element = (newAnimator)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
}
