package app.block

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import adapter.holder.ItemHolder
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import kotlinx.android.synthetic.main.holder_block_ad_facebook.view.*
import kr.alreto.app.R

open class FacebookAdHolder(adapter: BlockAdapter) : ItemHolder<Any>(adapter, R.layout.holder_block_ad_facebook) {
    /**
     * Any ImageView the SDK later adds to ad_media gets adjustViewBounds. The listener is set once
     * in init because the item view is reused across binds.
     */
    class ImageAdjustChangeListener : ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View?, child: View?) {
            if (child is ImageView) {
                // Let the ad image size itself to its drawable.
                child.adjustViewBounds = true
            }
        }

        override fun onChildViewRemoved(parent: View?, child: View?) {}
    }

    init {
        itemView.ad_media.setOnHierarchyChangeListener(ImageAdjustChangeListener())
    }

    override fun bindItem(item: Any, position: Int, payloads: MutableList<Any>) {
        item as NativeAd
        super.bindItem(item, position, payloads)

        itemView.run {
            container_ad.visibility = View.VISIBLE

            // For example, a measured width of 1080 with left padding 48 gives an ad media width
            // of 1032. The adapter must be attached to its list or the !! throws.
            val group = adapter.recyclerView!!
            val w = (group.measuredWidth - group.paddingLeft)
            val params = itemView.ad_media.layoutParams
            params.width = w

            // Add the Ad View.
            val adOptionsView = AdOptionsView(itemContext, item, ad_view)

            // Cleared first so a rebound holder does not stack AdOptionsViews.
            ad_choices_container.removeAllViews()
            ad_choices_container.addView(adOptionsView, 0)

            // Create native UI using the ad metadata.

            // Set the Text.
            tv_title.text = item.adHeadline
            tv_sponsored.text = item.advertiserName

            // You can use the following to specify the clickable areas.
            val clickableViews = mutableListOf<View>()
            clickableViews.add(ad_media as MediaView)
            clickableViews.add(ad_icon as MediaView)
            clickableViews.add(tv_sponsored)
            clickableViews.add(tv_title)
            clickableViews.add(ad_call_to_action as LinearLayout)
            ad_call_to_action.visibility =
                if (item.hasCallToAction()) View.VISIBLE else View.GONE
            (ad_call_to_action.getChildAt(0) as TextView).text = item.adCallToAction

            item.registerViewForInteraction(
                ad_view_content as RelativeLayout,
                ad_media as MediaView,
                ad_icon as MediaView,
                clickableViews
            )

            // The topic label is forced to "AD". requestLayout and invalidate make the new text
            // get remeasured and redrawn.
            tv_topic.text = "AD"
            tv_topic.requestLayout()
            tv_topic.invalidate()
        }
    }
}
