/*
 * Replaces a holder's item view click listener with an ItemClickListener that wraps the view and
 * the which-callback.
 */
package app.bottomsheet

import adapter.holder.ItemHolder
import android.view.View
import app.feed.ItemClickListener

class ItemClickBinder(private val view: View, private val listener: (which: Int) -> Unit) : (ItemHolder<*>) -> Unit {

    override fun invoke(holder: ItemHolder<*>) {
        holder.itemView.setOnClickListener(ItemClickListener(view, listener))
    }
}
