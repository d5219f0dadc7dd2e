/*
 * Maps adapter view-type codes to holders: 1000, 3000 and 2000/2001 get dedicated holders, 2002
 * gets a TypedHolder of kind 0, and any other code throws.
 */
package app.holder

import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import app.block.KeywordDetailHolder
import app.block.MixedHolder
import app.callbacks.ViewTypeErrors
import kr.alreto.app.R

class HolderFactory : DiffListAdapter() {

    override fun createHolder(type: Int): ItemHolder<*> =
        when (type) {
            1000 -> KeywordDetailHolder(this, 3)
            3000 -> ItemHolder<Any>(this, R.layout.holder_policy_last_separator)
            // Both codes build the same MixedHolder setup.
            2000, 2001 -> MixedHolder(this, 2)
            2002 -> TypedHolder(this, 0)
            else -> throw ViewTypeErrors.nothingValueException(null)
        }
}
