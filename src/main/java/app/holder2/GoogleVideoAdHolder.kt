/*
 * Binds a Google native ad into a video-style list row. The media view takes the list width, and
 * its height follows the video aspect ratio when the ad has video. The asset views are then
 * registered with the NativeAdView, the text is filled in, and nativeAd is set last. Like the
 * Facebook holder, it reads the adapter's recyclerView during binding.
 */
package app.holder2

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import kr.alreto.app.R
import kr.alreto.app.widget.font.DefaultTextView
import kr.alreto.app.widget.font.DirectionTextView
import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder

class GoogleVideoAdHolder(adapter: DiffListAdapter) : ItemHolder<NativeAd>(adapter, R.layout.holder_block_video_ad) {

    init {
        // Image children are added by the media view itself, so this listener adjusts them as they
        // appear.
        itemView.findViewById<MediaView>(R.id.ad_media).setOnHierarchyChangeListener(AdImageListener())
    }

    override fun bindItem(item: NativeAd, position: Int, payloads: MutableList<Any>) {
        super.bindItem(item, position, payloads)

        itemView.findViewById<RelativeLayout>(R.id.container_ad).visibility = View.VISIBLE


        //미디어뷰 가로세로 보정
        val parent = adapter.recyclerView!!
        // Only the left padding is removed. A 1080 px list with 32 px left padding gives a width
        // of 1048. The !! throws if the adapter is not attached.
        val mediaWidth = parent.measuredWidth - parent.paddingLeft //패딩빼고
        itemView.findViewById<MediaView>(R.id.ad_media).layoutParams.width = mediaWidth

        // For video, the height is width divided by aspect ratio, cut down to an Int. For example,
        // 1048 / 1.7778 gives 589. A video without a ratio, or an ad without video, falls back to
        // WRAP_CONTENT.
        if (item.mediaContent?.hasVideoContent() == true) {
            val aspectRatio = item.mediaContent?.aspectRatio
            itemView.findViewById<MediaView>(R.id.ad_media).layoutParams.height = if (aspectRatio != null) {
                (mediaWidth / aspectRatio).toInt()
            } else {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
        } else {
            //비디오 아니면 wrap_content로
            itemView.findViewById<MediaView>(R.id.ad_media).layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        // The asset views are handed to the NativeAdView before nativeAd is assigned, so the ad
        // can connect clicks and content to them.
        itemView.findViewById<NativeAdView>(R.id.ad_view).mediaView = itemView.findViewById<MediaView>(R.id.ad_media)
        itemView.findViewById<NativeAdView>(R.id.ad_view).headlineView  = itemView.findViewById<DefaultTextView>(R.id.tv_title)
        itemView.findViewById<NativeAdView>(R.id.ad_view).bodyView = itemView.findViewById<DefaultTextView>(R.id.tv_description)
        itemView.findViewById<NativeAdView>(R.id.ad_view).callToActionView = itemView.findViewById<LinearLayout>(R.id.ad_call_to_action)

        itemView.findViewById<DefaultTextView>(R.id.tv_title).text = item.headline

        // A missing body hides the description. A present body shows it again, because a reused
        // row may have hidden it.
        if (item.body == null) itemView.findViewById<DefaultTextView>(R.id.tv_description).visibility = View.GONE
        else {
            itemView.findViewById<DefaultTextView>(R.id.tv_description).text = item.body
            itemView.findViewById<DefaultTextView>(R.id.tv_description).visibility = View.VISIBLE
        }

        (itemView.findViewById<LinearLayout>(R.id.ad_call_to_action).getChildAt(0) as TextView).text = item.callToAction

        // This is assigned last, after every asset view and its text are in place.
        itemView.findViewById<NativeAdView>(R.id.ad_view).nativeAd = item

        itemView.findViewById<DirectionTextView>(R.id.tv_topic).text = "AD"
        itemView.findViewById<DirectionTextView>(R.id.tv_topic).requestLayout()
        itemView.findViewById<DirectionTextView>(R.id.tv_topic).invalidate()
    }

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
