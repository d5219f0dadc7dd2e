/*
 * Maps view-type codes to holders for the invitation list: 1000 yields the custom header holder,
 * 2000 a binding holder for notice rows, 2001 a plain holder for the notice header and 2002 a
 * plain holder for the last separator, and any other code throws.
 */
package app.invitation

import adapter.holder.BindingHolder
import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import app.callbacks.ViewTypeErrors
import kr.alreto.app.R
import kr.alreto.app.response.InvitationResponse

class InvitationAdapter : DiffListAdapter() {
    override fun createHolder(i: Int): ItemHolder<*> {
        // It has no initializer, because each branch below assigns it exactly once or throws.
        val holder: ItemHolder<InvitationResponse>
        if (i != 1000) {
            when (i) {
                2000 -> holder = BindingHolder<InvitationResponse>(this, R.layout.holder_invitation_notice)
                2001 -> holder = ItemHolder<InvitationResponse>(this, R.layout.holder_invitation_notice_header)
                2002 -> holder = ItemHolder<InvitationResponse>(this, R.layout.holder_last_separator)
                else -> throw ViewTypeErrors.nothingValueException(null)
            }
        } else {
            holder = InvitationHeaderHolder(this)
        }
        return holder
    }
}
