/*
 * Binds an Audience Network native ad into a grid cell. The constructor sizes the image container
 * and media view once, from the list's measured width. It also installs a listener so images the
 * media view adds crop to fill. Each bind sets per-type padding, replaces the ad-choices view,
 * fills the text fields and then registers the clickable views with the ad.
 */
package app.block

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import kr.alreto.app.R
import kr.alreto.app.widget.font.DefaultTextView

open class FacebookAdHolder2(adapter: DiffListAdapter) : ItemHolder<Any>(adapter, R.layout.holder_block_ad_grid_facebook) {

    init {
        // Images added to the media view later are adjusted as they arrive, so this must be
        // installed before any ad is bound.
        itemView.findViewById<MediaView>(R.id.ad_media).setOnHierarchyChangeListener(AdImageScaler())

        // initialize the View-Size
        val recyclerView = adapter.recyclerView!!
        // adapter.recyclerView must be non-null and already measured here. Before measurement
        // measuredWidth is 0, and the sizes below come out zero or negative.
        val width = recyclerView.measuredWidth - recyclerView.paddingLeft
        // Each cell takes half the width minus the container's top padding, which serves as the
        // gutter. For example, width 1000 and paddingTop 16 gives 500 - 16 = 484.
        itemView.findViewById<RelativeLayout>(R.id.rl_image).layoutParams.width = ((width / 2.0f) - itemView.findViewById<RelativeLayout>(R.id.rl_container).paddingTop).toInt()
        // Height keeps a 16:9 ratio, because 0.5625 is 9/16. For example, 484 * 0.5625 = 272.25,
        // which truncates to 272.
        itemView.findViewById<RelativeLayout>(R.id.rl_image).layoutParams.height = (itemView.findViewById<RelativeLayout>(R.id.rl_image).layoutParams.width * 0.5625f).toInt()
        itemView.findViewById<MediaView>(R.id.ad_media).layoutParams.width = ((width / 2.0f) - itemView.findViewById<RelativeLayout>(R.id.rl_container).paddingTop).toInt()
        itemView.findViewById<MediaView>(R.id.ad_media).layoutParams.height = (itemView.findViewById<MediaView>(R.id.ad_media).layoutParams.width * 0.5625f).toInt()
    }

    class AdImageScaler : ViewGroup.OnHierarchyChangeListener {

        override fun onChildViewAdded(parent: View?, child: View?) {
            // Only ImageView children are changed; any other child is left as added.
            if(child is ImageView) {
                child.adjustViewBounds = true
                child.scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }

        override fun onChildViewRemoved(parent: View?, child: View?) {

        }
    }

    override fun bind(item: Any, position: Int, payloads: List<Any>) {

        item as NativeAd
        super.bind(item, position, payloads)

        itemView.findViewById<RelativeLayout>(R.id.rl_container).apply {
            // View type 7010 drops the right padding and 7011 drops the left, reusing paddingTop
            // as the side gap. Other types keep the layout's padding.
            when(itemViewType) {
                7010 -> setPadding(0, paddingTop, paddingTop, paddingBottom)
                7011 -> setPadding(paddingTop, paddingTop, 0, paddingBottom)
            }
        }

        AdOptionsView(itemContext, item, itemView.findViewById<NativeAdLayout>(R.id.ad_view)).apply {
            // Clearing first keeps a recycled holder from stacking one options view per bind.
            itemView.findViewById<LinearLayout>(R.id.ad_choices_container).removeAllViews()
            itemView.findViewById<LinearLayout>(R.id.ad_choices_container).addView(this, 0)
        }

        itemView.findViewById<DefaultTextView>(R.id.tv_title).text = item.adHeadline
        itemView.findViewById<DefaultTextView>(R.id.tv_sponsored).text = item.advertiserName
        // Hidden when the ad reports no call to action.
        itemView.findViewById<DefaultTextView>(R.id.tv_call_to_action).visibility =
            (View.VISIBLE.takeIf { item.hasCallToAction() } ?: View.GONE)
        itemView.findViewById<DefaultTextView>(R.id.tv_call_to_action).text = item.adCallToAction

        // Registers the content container, media and icon views with the ad, plus the listed views
        // as its clickable set.
        item.registerViewForInteraction(
            itemView.findViewById<RelativeLayout>(R.id.ad_view_content),
            itemView.findViewById<MediaView>(R.id.ad_media),
            itemView.findViewById<MediaView>(R.id.ad_icon),
            arrayListOf<View>(
                itemView.findViewById<MediaView>(R.id.ad_media),
                itemView.findViewById<MediaView>(R.id.ad_icon),
                itemView.findViewById<DefaultTextView>(R.id.tv_sponsored),
                itemView.findViewById<DefaultTextView>(R.id.tv_title),
                itemView.findViewById<DefaultTextView>(R.id.tv_call_to_action)
            )
        )
    }
}
