/*
 * Binds the invitation header row: a copy button, a link-sharing button, an SMS button and a link
 * button, each wired to a listener that receives this holder. The share text comes from the
 * response's clipboard text, or from a fixed template built around the user's code when that text
 * is missing. One Ref holder carrying that text is passed to both the SMS and the link listeners.
 */
package app.invitation

import adapter.holder.BindingHolder
import adapter.holder.DiffListAdapter
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.callbacks.ActionClickListener
import app.callbacks.BlockClickListener
import app.callbacks.TaggedClickListener
import kr.alreto.app.R
import kr.alreto.app.response.InvitationResponse
import kotlin.jvm.internal.Ref

open class InvitationHeaderHolder(adapter: DiffListAdapter) : BindingHolder<InvitationResponse>(
    adapter,
    R.layout.holder_invitation_header,
) {
    /**
     * super.bind runs first so that the base binding of the response is in place before the
     * listeners are attached.
     */
    override fun bind(item: InvitationResponse, position: Int, payloads: List<Any>) {
        val response = item
        super.bind(response, position, payloads)
        itemView.findViewById<RelativeLayout>(R.id.container_copy).setOnClickListener(
            ActionClickListener(this, response)
        )
        itemView.findViewById<LinearLayout>(R.id.container_invitation_kakao).setOnClickListener(
            TaggedClickListener(this)
        )
        var shareText: CharSequence? = response.clipboard
        // Both null and an empty string fall back to the template, which inserts myCode twice,
        // once in the message and once at the end.
        if (shareText == null || shareText.length == 0) {
            shareText =
                "\uc2ec\uc2ec\ud560\ub550 \ub274\uc2a4\ud53d!\n\ucd94\ucc9c\ucf54\ub4dc \uc785\ub825\ud558\uace0\n10,000\ud3ec\uc778\ud2b8 \ubc1b\uc790!\n\ucd94\ucc9c\ucf54\ub4dc : " + response.myCode + "\n" + "share.example/" + response.myCode
        }
        // The SMS and link listeners receive the same holder object rather than separate copies of
        // the string.
        val shareRef = Ref.ObjectRef<String>().also { it.element = shareText.toString() }
        itemView.findViewById<LinearLayout>(R.id.container_invitation_sms).setOnClickListener(
            ActionClickListener(this, shareRef)
        )
        itemView.findViewById<LinearLayout>(R.id.container_invitation_link).setOnClickListener(
            BlockClickListener(this, response, shareRef)
        )
    }

    companion object {
        const val VIEW_TYPE_HEADER: Int = 0
    }
}
