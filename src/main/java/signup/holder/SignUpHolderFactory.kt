/*
 * Maps each view-type code to the holder that draws that sign-up row. Codes 1000 and 5000 reuse
 * holders from other packages with fixed constructor arguments. Any unlisted code throws the
 * exception that ViewTypeErrors builds.
 */
package signup.holder

import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import app.block.KeywordDetailHolder
import app.callbacks.ViewTypeErrors
import app.holder.TypedHolder

/**
 *  회원가입 아답타
 */
class SignUpHolderFactory:DiffListAdapter() {
    override fun createHolder(viewType: Int): ItemHolder<out Any> {
        return when (viewType) {
            1000 -> KeywordDetailHolder(this, 8)
            2000 -> ProfileImageHolder(this)
            3000 -> NicknameHolder(this)
            4000 -> BirthdayHolder(this)
            6000 -> InviteCodeHolder(this)
            5000 -> TypedHolder(this, 4)
            else -> throw ViewTypeErrors.nothingValueException(null)
        }
    }
}
