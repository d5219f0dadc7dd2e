package termination

import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import app.block.MixedHolder
import app.callbacks.ViewTypeErrors
import app.holder.TypedHolder
import profile.holder.ProfileInfoHolder

/**
 * 회원 탈퇴 아답타: the header, the notice text and the agree row; any other view type throws.
 */
class AccountTerminationAdapter : DiffListAdapter() {
    override fun createHolder(viewType: Int): ItemHolder<*> = when (viewType) {
        1000 -> TypedHolder(this, 5)
        2000 -> ProfileInfoHolder(this, 2)
        3000 -> MixedHolder(this, 7)
        else -> throw ViewTypeErrors.nothingValueException(null)
    }
}
