/*
 * Updates a reply form after each text change. It shows the character count and fades the write
 * container to full opacity when there is text, or to 0.12 when the field is empty. The
 * caller-owned animatorRef holds the running fade, so each change can stop it before starting the
 * next.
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
import kr.alreto.app.activity.CysaBexListActivity
import kr.alreto.app.widget.font.DefaultEditText
import kr.alreto.app.widget.font.DefaultTextView

class ReplyTextWatcher(
    val activity: CysaBexListActivity,
    val animatorRef: Ref.ObjectRef<Animator?>
) : TextWatcher {
    override fun beforeTextChanged(
        charSequence: CharSequence?,
        i: Int,
        i2: Int,
        i3: Int
    ) {
    }

    override fun onTextChanged(
        charSequence: CharSequence?,
        i: Int,
        i2: Int,
        i3: Int
    ) {
    }

    override fun afterTextChanged(editable: Editable?) {
        // The length is read from et_reply by id, not from the editable parameter.
        val length: Int = activity.findViewById<DefaultEditText>(R.id.et_reply).text.toString().length
        activity.findViewById<DefaultTextView>(R.id.tv_reply_text_count).text = length.toString()
        // Listeners are removed before cancel, so cancelling does not fire the old fade's end or
        // cancel callbacks.
        if (animatorRef.element != null) {
            (animatorRef.element as Animator).removeAllListeners()
        }
        if (animatorRef.element != null) {
            (animatorRef.element as Animator).cancel()
        }
        // The fade starts from the current alpha, so an interrupted fade continues smoothly. For
        // example, with alpha at 0.5 mid-fade, typing a first character animates from 0.5 to 1.0
        // over 200 ms.
        val ofFloat = ObjectAnimator.ofFloat(
            activity.findViewById<RelativeLayout>(R.id.container_reply_write),
            View.ALPHA,
            activity.findViewById<RelativeLayout>(R.id.container_reply_write).alpha,
            (if (length > 0) 1.0f else 0.12f)
        )
        ofFloat.setDuration(200)
        ofFloat.start()
        animatorRef.element = ofFloat
    }
}
