/*
 * Binds one sign-up row that holds a consent sentence and an invite-code field. Two phrases in the
 * sentence are clickable spans, and each opens WebViewActivity with its own document address in
 * the url extra. The field mirrors every edit into the activity's invitationCode. A clear control
 * is shown only while that code is non-empty. bindItem fills the field from invitationCode with
 * the watcher detached and then reattaches it, so only user edits flow back to the activity.
 */
package signup.holder

import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import app.feed.ItemClickListener
import kr.alreto.app.R
import kr.alreto.app.activity.SignUpActivity
import kr.alreto.app.activity.WebViewActivity
import kr.alreto.app.widget.font.DefaultEditText
import kr.alreto.app.widget.font.DefaultTextView

open class InviteCodeHolder(adapter: DiffListAdapter)
    :ItemHolder<Any>(adapter, R.layout.holder_sign_up_invite_code) {
    /**
     * A single watcher instance per holder lets bindItem remove exactly the listener it added
     * before adding it again, so a recycled view never collects duplicate watchers.
     */
    val inviteCodeWatcher = object:TextWatcher {
        override fun afterTextChanged(p0: Editable?) {
            if (itemContext is SignUpActivity) {
                (itemContext as SignUpActivity).apply {
                    // After each edit the text color is reset to black and the whole field text is
                    // copied into invitationCode, so the stored code always matches the field.
                    itemView.findViewById<DefaultEditText>(R.id.et_invite_code).setTextColor(Color.BLACK)
                    invitationCode = itemView.findViewById<DefaultEditText>(R.id.et_invite_code).text.toString()
                    updateClearButton()
                }
            }
        }
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }
        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }
    }

    override fun bindItem(item: Any, position: Int, payloads: MutableList<Any>) {
        super.bindItem(item, position, payloads)

        // The sentence is a Spannable so that two phrases inside it can carry their own click and
        // color spans.
        val spanText = Spannable.Factory.getInstance().newSpannable("이용약관 및 개인정보처리방침을 확인하고 동의합니다")

        // Each span runs from the phrase's first index for the phrase's length, so the sentence
        // literal and the phrase literals must stay in step; a missing phrase gives -1, and
        // setSpan rejects a negative start.
        val index_1 = "이용약관 및 개인정보처리방침을 확인하고 동의합니다".indexOf("이용약관")

        // Tapping the first phrase opens WebViewActivity on the first document.
        spanText.setSpan(object:ClickableSpan() {
            override fun onClick(p0: View) {
                itemContext.startActivity(
                        Intent(itemContext, WebViewActivity::class.java)
                                .putExtra("url", "https://m.portal.example/api/mobile/terms.html"))
            }

            // super has already copied the link color into the paint, so setting linkColor here
            // does not recolor this draw. The ForegroundColorSpan added next sets the black text,
            // and this override adds the underline.
            override fun updateDrawState(textPaint: TextPaint) {
                super.updateDrawState(textPaint)
                textPaint.linkColor = Color.BLACK
                textPaint.isUnderlineText = true
            }
        }, index_1, index_1 + "이용약관".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        spanText.setSpan(ForegroundColorSpan(Color.BLACK), index_1, index_1 + "이용약관".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        val index_2 = "이용약관 및 개인정보처리방침을 확인하고 동의합니다".indexOf("개인정보처리방침")

        // Same construction for the second phrase, which opens the second document.
        spanText.setSpan(object:ClickableSpan() {
            override fun onClick(p0: View) {
                itemContext.startActivity(
                        Intent(itemContext, WebViewActivity::class.java)
                                .putExtra("url", "https://m.portal.example/api/mobile/privacy.html"))
            }

            override fun updateDrawState(textPaint: TextPaint) {
                super.updateDrawState(textPaint)
                textPaint.linkColor = Color.BLACK
                textPaint.isUnderlineText = true
            }
        }, index_2, index_2 + "개인정보처리방침".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        spanText.setSpan(ForegroundColorSpan(Color.BLACK), index_2, index_2 + "개인정보처리방침".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        itemView.findViewById<DefaultTextView>(R.id.tv_policy).apply {
            text = spanText
            // Without LinkMovementMethod, taps never reach the spans' onClick. The transparent
            // highlight hides the tint drawn while a span is pressed.
            highlightColor = Color.TRANSPARENT
            movementMethod = LinkMovementMethod.getInstance()
        }

        // The field and the clear control are bound only inside SignUpActivity, where
        // invitationCode lives; the policy text above is set in any context.
        if (itemContext is SignUpActivity) {
            (itemContext as SignUpActivity).apply {
                // The watcher is detached first so that setText does not fire afterTextChanged and
                // write the restored value back, and so that a rebind does not add it twice.
                itemView.findViewById<DefaultEditText>(R.id.et_invite_code).removeTextChangedListener(inviteCodeWatcher)
                // A null code shows as an empty field.
                itemView.findViewById<EditText>(R.id.et_invite_code).setText(invitationCode ?: "")
                itemView.findViewById<DefaultEditText>(R.id.et_invite_code).addTextChangedListener(inviteCodeWatcher)

                itemView.findViewById<RelativeLayout>(R.id.container_invite_code_clear).setOnClickListener(
                        ItemClickListener(this, this@InviteCodeHolder))

                // Visibility must be set here because the restored text was applied while no
                // watcher was attached.
                updateClearButton()
            }
        }
    }

    fun updateClearButton() {
        if (itemContext is SignUpActivity) {
            (itemContext as SignUpActivity).apply {
                itemView.findViewById<RelativeLayout>(R.id.container_invite_code_clear).apply {
                    // Any non-empty code shows the control, while null or "" hides it with GONE,
                    // so it takes no layout space.
                    visibility = if (invitationCode.isNullOrEmpty() == false) View.VISIBLE else View.GONE
                }
            }
        }
    }
}
