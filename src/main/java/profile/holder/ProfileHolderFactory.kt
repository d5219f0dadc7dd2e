/*
 * Adapter for the profile screen that maps each view type constant to the holder that builds that
 * row.
 */
package profile.holder

import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import app.block.KeywordDetailHolder
import app.callbacks.ViewTypeErrors
import app.holder.TypedHolder

class ProfileHolderFactory : DiffListAdapter() {
    /**
     * Any view type other than 1000, 2000, 3000, 4000 or 5000 throws the exception from
     * ViewTypeErrors.
     */
    override fun createHolder(viewType: Int): ItemHolder<*> = when (viewType) {
        1000 -> KeywordDetailHolder(this, 4)
        2000 -> ProfileImageHolder(this)
        3000 -> ProfileNicknameHolder(this)
        4000 -> ProfileInfoHolder(this, ProfileInfoHolder.BIRTHDAY_TYPE)
        5000 -> TypedHolder(this, 1)
        else -> throw ViewTypeErrors.nothingValueException(null)
    }
}
