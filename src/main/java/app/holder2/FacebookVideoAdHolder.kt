/*
 * Binds a Facebook native ad into a video-style list row. It sizes the media view to the list
 * width, rebuilds the ad-options view, fills in the headline, advertiser and call-to-action text,
 * and then registers the container, media, icon and clickable views with the ad. It reads the
 * adapter's recyclerView, so it assumes the adapter is attached to a list when binding happens.
 */
package app.holder2

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import kr.alreto.app.R
import kr.alreto.app.widget.font.DefaultTextView
import kr.alreto.app.widget.font.DirectionTextView
import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder

class FacebookVideoAdHolder(adapter: DiffListAdapter) : ItemHolder<NativeAd>(adapter, R.layout.holder_block_video_ad_facebook) {

    init {
        // The media view adds its image children itself, so the listener fixes each one as it is
        // added rather than at bind time.
        itemView.findViewById<MediaView>(R.id.ad_media).setOnHierarchyChangeListener(AdImageListener())
    }

    override fun bindItem(item: NativeAd, position: Int, payloads: MutableList<Any>) {
        super.bindItem(item, position, payloads)

        // The container is made visible on every bind, so a reused row always shows it.
        itemView.findViewById<RelativeLayout>(R.id.container_ad).visibility = View.VISIBLE

        //미디어뷰 가로 보정
        val parent = adapter.recyclerView!!
        // Only the left padding is removed. For example, a list 1080 px wide with 32 px left
        // padding gives a media width of 1048. The !! throws if the adapter has no recyclerView.
        val mediaWidth = parent.measuredWidth - parent.paddingLeft //패딩빼고
        itemView.findViewById<MediaView>(R.id.ad_media).layoutParams.width = mediaWidth

        val ad = item
        val adView = AdOptionsView(itemContext, ad, itemView.findViewById<NativeAdLayout>(R.id.ad_view))
        // The holder is reused for different ads, so the old options view is removed before the
        // new one goes in at index 0. Otherwise they would pile up.
        itemView.findViewById<LinearLayout>(R.id.ad_choices_container).removeAllViews()
        itemView.findViewById<LinearLayout>(R.id.ad_choices_container).addView(adView, 0)

        itemView.findViewById<DefaultTextView>(R.id.tv_title).text = ad.adHeadline

        itemView.findViewById<DefaultTextView>(R.id.tv_sponsored).text = ad.advertiserName

        // The button row is hidden when the ad has no call to action, but its text is still set
        // below.
        itemView.findViewById<LinearLayout>(R.id.ad_call_to_action).visibility = if (ad.hasCallToAction()) View.VISIBLE else View.GONE

        (itemView.findViewById<LinearLayout>(R.id.ad_call_to_action).getChildAt(0) as TextView).text = ad.adCallToAction
        // Only these five views respond to clicks for the ad.
        val clickableViews = arrayListOf<View>()
        clickableViews.add(itemView.findViewById<MediaView>(R.id.ad_media))
        clickableViews.add(itemView.findViewById<MediaView>(R.id.ad_icon))
        clickableViews.add(itemView.findViewById<DefaultTextView>(R.id.tv_sponsored))
        clickableViews.add(itemView.findViewById<DefaultTextView>(R.id.tv_title))
        clickableViews.add(itemView.findViewById<LinearLayout>(R.id.ad_call_to_action))

        // Registration happens after all text is set, and it runs again on every bind with the
        // current ad.
        ad.registerViewForInteraction(itemView.findViewById<RelativeLayout>(R.id.ad_view_content), itemView.findViewById<MediaView>(R.id.ad_media), itemView.findViewById<MediaView>(R.id.ad_icon), clickableViews)

        // The label is replaced with a fixed text, so the view is asked to lay out and redraw to
        // fit it.
        itemView.findViewById<DirectionTextView>(R.id.tv_topic).text = "AD"
        itemView.findViewById<DirectionTextView>(R.id.tv_topic).requestLayout()
        itemView.findViewById<DirectionTextView>(R.id.tv_topic).invalidate()
    }

    /**
     * Sets adjustViewBounds on every ImageView added to the media view, so its bounds follow the
     * drawable's aspect ratio.
     */
    class AdImageListener : ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View?, child: View?) {
            if (child is ImageView) {
                child.adjustViewBounds = true
            }
        }

        override fun onChildViewRemoved(parent: View?, child: View?) {

        }

    }
}
