/*
 * Renders a Google native ad as a cell in the same two-column grid as the article cells. The
 * constructor makes SDK-added images center-cropped and sizes the image box and media view to half
 * the recycler's content width, minus the container's top padding, at 16:9. bindItem sets the side
 * padding from the view type and registers the media, headline and call-to-action views. It then
 * writes the text and attaches the ad last.
 */
package app.block

import android.view.ViewGroup
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import kr.alreto.app.R
import kr.alreto.app.widget.font.DefaultTextView

class NativeAdGridHolder(adapter: DiffListAdapter) : ItemHolder<Any>(adapter, R.layout.holder_block_ad_grid) {

    /**
     * Images the ad SDK adds are cropped to fill the fixed 16:9 box instead of leaving empty
     * bands.
     */
    class ImageChildListener : ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View?, child: View?) {
            if (child is ImageView) {
                (child as ImageView).adjustViewBounds = true
                (child as ImageView).scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }

        override fun onChildViewRemoved(parent: View?, child: View?) {
        }
    }

    init {
        itemView.findViewById<MediaView>(R.id.ad_media).setOnHierarchyChangeListener(ImageChildListener())

        val recyclerView = adapter.recyclerView!!
        val contentWidth = recyclerView.measuredWidth - recyclerView.paddingLeft
        // With content width 720 and top padding 12, the box is 360 - 12 = 348 wide and 348 *
        // 0.5625 = 195 high.
        val singleWidth = ((contentWidth / 2f) - itemView.findViewById<RelativeLayout>(R.id.rl_container).paddingTop).toInt()
        // Two columns, each with a 16:9 image
        itemView.findViewById<RelativeLayout>(R.id.rl_image).layoutParams.width = singleWidth
        itemView.findViewById<RelativeLayout>(R.id.rl_image).layoutParams.height = (itemView.findViewById<RelativeLayout>(R.id.rl_image).layoutParams.width * 0.5625f).toInt()
        itemView.findViewById<MediaView>(R.id.ad_media).layoutParams.width = ((contentWidth / 2f) - itemView.findViewById<RelativeLayout>(R.id.rl_container).paddingTop).toInt()
        itemView.findViewById<MediaView>(R.id.ad_media).layoutParams.height = (itemView.findViewById<MediaView>(R.id.ad_media).layoutParams.width * 0.5625f).toInt()
    }

    override fun bindItem(item: Any, index: Int, payloads: MutableList<Any>) {
        val nativeAd = item as NativeAd
        super.bindItem(nativeAd, index, payloads)
        val container = itemView.findViewById<RelativeLayout>(R.id.rl_container)
        // View type 6010 drops the left padding and uses the top padding on the right; 6011 does
        // the mirror; other types keep the layout's padding.
        when (itemViewType) {
            6010 -> {
                container.setPadding(0, container.paddingTop, container.paddingTop, container.paddingBottom)
            }
            6011 -> {
                container.setPadding(container.paddingTop, container.paddingTop, 0, container.paddingBottom)
            }
        }

        itemView.findViewById<NativeAdView>(R.id.ad_view).setMediaView(itemView.findViewById(R.id.ad_media))
        itemView.findViewById<NativeAdView>(R.id.ad_view).setHeadlineView(itemView.findViewById(R.id.tv_title))
        // The description view also serves as the call-to-action view, so its text holds the AD
        // prefix followed by the call-to-action label.
        itemView.findViewById<NativeAdView>(R.id.ad_view).setCallToActionView(itemView.findViewById(R.id.tv_description))
        itemView.findViewById<DefaultTextView>(R.id.tv_title).text = nativeAd.headline
        itemView.findViewById<DefaultTextView>(R.id.tv_description).text = "AD \u00b7 " + nativeAd.callToAction
        // The ad is attached only after all its asset views are registered and filled.
        itemView.findViewById<NativeAdView>(R.id.ad_view).setNativeAd(nativeAd)
    }
}
