/*
 * Renders a Google native ad as a list item among the blocks. The constructor hooks the media view
 * so every image the ad SDK adds keeps its aspect ratio. bindItem sizes the media view from the
 * recycler's width, registers the asset views on the NativeAdView, fills their text and attaches
 * the ad last. The recycler must already be measured when a holder is bound.
 */
package app.block

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import adapter.holder.ItemHolder
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import kr.alreto.app.R
import kr.alreto.app.widget.font.DefaultTextView
import kr.alreto.app.widget.font.DirectionTextView

class AdHolder(adapter: BlockAdapter) : ItemHolder<Any>(adapter, R.layout.holder_block_ad) {

    /**
     * The ad SDK adds media children at runtime, so image sizing is set as each child arrives;
     * other view types and removals are ignored.
     */
    class AdImageChildListener : ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View?, child: View?) {
            if (child is ImageView) {
                (child as ImageView).adjustViewBounds = true
            }
        }

        override fun onChildViewRemoved(parent: View?, child: View?) {
        }
    }

    init {
        itemView.findViewById<MediaView>(R.id.ad_media).setOnHierarchyChangeListener(AdImageChildListener())
    }

    override fun bindItem(item: Any, index: Int, payloads: MutableList<Any>) {
        // Binding anything other than a NativeAd throws ClassCastException here.
        val nativeAd = item as NativeAd
        super.bindItem(nativeAd, index, payloads)

        itemView.findViewById<RelativeLayout>(R.id.container_ad).visibility = View.VISIBLE
        val containerView = adapter.recyclerView!!
        val width = containerView.measuredWidth - containerView.paddingLeft
        itemView.findViewById<MediaView>(R.id.ad_media).layoutParams.width = width
        // Video ads keep their own aspect ratio; everything else wraps its content
        itemView.findViewById<MediaView>(R.id.ad_media).layoutParams.height = if (nativeAd.mediaContent?.hasVideoContent() == true) {
            // For a video with aspect ratio 1.6 and width 800, the height is 800 / 1.6 = 500; a
            // missing ratio falls back to wrap content.
            val aspectRatio = nativeAd.mediaContent?.aspectRatio
            if (aspectRatio != null) (width / aspectRatio).toInt() else ViewGroup.LayoutParams.WRAP_CONTENT
        } else ViewGroup.LayoutParams.WRAP_CONTENT

        // Asset views are registered here, before setNativeAd at the end, so the ad is attached
        // with its views already known.
        itemView.findViewById<NativeAdView>(R.id.ad_view).setMediaView(itemView.findViewById(R.id.ad_media))
        itemView.findViewById<NativeAdView>(R.id.ad_view).setHeadlineView(itemView.findViewById(R.id.tv_title))
        itemView.findViewById<NativeAdView>(R.id.ad_view).setBodyView(itemView.findViewById(R.id.tv_description))
        itemView.findViewById<NativeAdView>(R.id.ad_view).setCallToActionView(itemView.findViewById(R.id.ad_call_to_action))
        itemView.findViewById<DefaultTextView>(R.id.tv_title).text = nativeAd.headline

        // A missing body hides the description. A present one is made visible again, because a
        // recycled holder may have hidden it for an earlier ad.
        if (nativeAd.body == null) {
            itemView.findViewById<DefaultTextView>(R.id.tv_description).visibility = View.GONE
        } else {
            itemView.findViewById<DefaultTextView>(R.id.tv_description).text = nativeAd.body
            itemView.findViewById<DefaultTextView>(R.id.tv_description).visibility = View.VISIBLE
        }

        (itemView.findViewById<LinearLayout>(R.id.ad_call_to_action).getChildAt(0) as TextView).text = nativeAd.callToAction
        itemView.findViewById<NativeAdView>(R.id.ad_view).setNativeAd(nativeAd)

        // The topic label is fixed to AD and then re-laid out, so the custom text view re-measures
        // for the new text.
        itemView.findViewById<DirectionTextView>(R.id.tv_topic).text = "AD"
        itemView.findViewById<DirectionTextView>(R.id.tv_topic).requestLayout()
        itemView.findViewById<DirectionTextView>(R.id.tv_topic).invalidate()
    }
}
