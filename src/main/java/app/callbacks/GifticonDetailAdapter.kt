/*
 * Builds gifticon detail rows from three view types: 0 is a header bound to a Gifticon, 1 lists a
 * GifticonDescription one line per row, and 2 is an unbound separator. createHolder picks the
 * holder by view type. Each binding holder casts its data to the item it expects, so data of the
 * wrong kind throws a ClassCastException during bind.
 */
package app.callbacks

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import adapter.holder.BindingHolder
import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import app.util.ViewUtils
import app.util.getStatusBarHeight
import kr.alreto.app.R
import kr.alreto.app.activity.GifticonDetailActivity
import kr.alreto.app.item.Gifticon
import kr.alreto.app.item.GifticonDescription

class GifticonDetailAdapter(private val activity: GifticonDetailActivity) : DiffListAdapter() {
    class GifticonDetailHeaderHolder(private val activity: GifticonDetailActivity, adapter: GifticonDetailAdapter) : BindingHolder<Any>(adapter, R.layout.holder_gifticon_detail_header) {
        override fun bind(data: Any, position: Int, payloads: List<Any>) {
            val item = data as Gifticon
            super.bind(data, position, payloads)

            // The content container is padded down by the status bar height only in landscape,
            // while the coupon number area gets its click listener in both orientations.
            if (ViewUtils.isLandscape(itemContext)) {
                val statusBarDimen = activity.getStatusBarHeight()
                (itemView.findViewById<RelativeLayout>(R.id.container_content)).setPadding(0, statusBarDimen, 0, 0)
            }

            (itemView.findViewById<LinearLayout>(R.id.container_coupon_number)).setOnClickListener(ActionClickListener(activity, item))
        }

        companion object {
            const val VIEW_TYPE = 0
            const val DEFAULT_CODE = 0
        }
    }

    /**
     * Any view type other than 0, 1 or 2 throws the exception built by ViewTypeErrors.
     */
    override fun createHolder(viewType: Int): ItemHolder<*> = when (viewType) {
        GifticonDetailHeaderHolder.VIEW_TYPE -> GifticonDetailHeaderHolder(activity, this)

        1 -> object : BindingHolder<Any>(this, R.layout.holder_gifticon_description) {
            override fun bind(data: Any, position: Int, payloads: List<Any>) {
                val item = data as GifticonDescription
                super.bind(data, position, payloads)

                // Holders are reused, so earlier lines are removed first; without this, each
                // rebind would append to the lines left from the previous item.
                itemView.findViewById<LinearLayout>(R.id.container_description).removeAllViews()

                val inflater = LayoutInflater.from(itemContext)

                // Content is split on newlines and empty pieces are skipped, so "a\n\nb" yields
                // two child rows; null content leaves the section empty.
                item.content?.split("\n")?.forEach {
                    if (!it.isNullOrEmpty()) {
                        val container = inflater.inflate(R.layout.holder_gifticon_description_child, itemView.findViewById<LinearLayout>(R.id.container_description), false)
                        container.findViewById<TextView>(R.id.tv_description).text = it
                        itemView.findViewById<LinearLayout>(R.id.container_description).addView(container)
                    }
                }
            }
        }

        2 -> ItemHolder<Any>(this, R.layout.holder_gifticon_separator)

        else -> throw ViewTypeErrors.nothingValueException(null)
    }
}
