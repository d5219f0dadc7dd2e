/*
 * Profile row holder whose constructor argument picks both the layout and how bind fills it. A
 * value of 1 shows a tappable tag and 2 uses holder_temination_description. Any other value uses
 * the birthday layout, but that layout is filled only for 0 (BIRTHDAY_TYPE).
 */
package profile.holder

import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import app.callbacks.BlockClickListener
import kr.alreto.app.R
import kr.alreto.app.activity.ProfileActivity
import kr.alreto.app.item.Tag
import kr.alreto.app.widget.font.DefaultTextView
import app.prefs.AppPrefs

class ProfileInfoHolder(adapter: DiffListAdapter, val viewType: Int) : ItemHolder<Any>(adapter, when (viewType) {
    1 -> R.layout.holder_search_view_tag_item
    2 -> R.layout.holder_temination_description
    else /*BIRTHDAY_TYPE*/ -> R.layout.holder_profile_birthday
}) {
    override fun bind(item: Any, position: Int, payloads: List<Any>) {
        when (viewType) {
            // The birthday is written only when the user's birth string is non-empty; otherwise
            // the text view keeps its previous content, and a null user throws.
            BIRTHDAY_TYPE -> {
                super.bind(item, position, payloads)

                if (itemContext is ProfileActivity) {
                    (itemContext as? ProfileActivity)?.let { activity ->
                        if (!activity.user!!.birth.isNullOrEmpty()) {
                            itemView.findViewById<DefaultTextView>(R.id.tv_birthday).text =
                                AppPrefs.formatDate(activity.user!!.birth!!, "yyyyMMdd", "yyyy. MM. dd")
                        }
                    }
                }
            }
            1 -> { // tag
                // Items bound as type 1 must be Tag instances, or this cast throws
                // ClassCastException.
                val tag = item as Tag
                super.bind(tag, position, payloads)
                val tagName = tag.label.toString().trim()
                itemView.findViewById<DefaultTextView>(R.id.tv_tag).text = "#$tagName"

                // Each bind installs a new BlockClickListener, so a reused row always reports its
                // current tag.
                itemView.setOnClickListener(BlockClickListener(this, tag, tagName))
            }
            else -> super.bind(item, position, payloads)
        }
    }

    companion object {
        const val BIRTHDAY_TYPE = 0
    }
}
