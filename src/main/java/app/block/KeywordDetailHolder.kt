/*
 * Binds one of several row layouts in a keyword-detail list. It picks the layout from a type code
 * at construction and branches on viewType at bind time. Type 0 renders a Facebook native ad, 5 a
 * Google native ad through bindAdContent, 1 a handpick-more row, 6 a related/recent sort toggle
 * and 7 a login headline; any other type only runs the base bind. Secondary constructors map a
 * type to a layout and delegate to the primary one. Several branches read the type of the item
 * above from the adapter to choose margins and dividers.
 */
package app.block

import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import app.callbacks.ActionClickListener
import app.callbacks.TaggedClickListener
import app.feed.RelatedRecentClickListener
import app.util.statusBarHeight
import app.util.ViewUtils
import app.util.setVisible
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.google.android.gms.ads.nativead.NativeAdView
import kr.alreto.app.R
import kr.alreto.app.activity.KeywordDetailActivity
import kr.alreto.app.item.Block
import kr.alreto.app.widget.font.DefaultTextView

/**
 * viewType is mutable and bindItem reads it on every bind, so changing it after construction
 * switches the bind branch without changing the inflated layout.
 */
open class KeywordDetailHolder(
    adapter: DiffListAdapter,
    itemLayout: Int,
    var viewType: Int
) : ItemHolder<Any>(adapter, itemLayout) {
    companion object {
        /**
         * The value 0 is also the code bindItem uses for its Facebook ad branch.
         */
        const val DEFAULT_TYPE = 0
    }

    /**
     * Maps a type code to its layout and keeps the code as viewType. For example, type 6 inflates
     * holder_search_issue_keyword_order and binds through branch 6, while type 4 gets the profile
     * header layout but falls to the else branch at bind time. Any unlisted code, 0 included, gets
     * the policy header layout.
     */
    constructor(adapter: DiffListAdapter, type: Int) : this(
        adapter,
        when (type) {
            5 -> R.layout.holder_keyword_detail_ad_flat
            6 -> R.layout.holder_search_issue_keyword_order

            7 -> R.layout.holder_setting_login_headline
            8 -> R.layout.holder_sign_up_header

            4 -> R.layout.holder_profile_header

            else -> R.layout.holder_policy_header
        }, type
    )

    /**
     * Inflates the flat Facebook ad layout with viewType 0, so the items this holder binds must be
     * Facebook NativeAds.
     */
    constructor(adapter: BlockAdapter) : this(adapter, R.layout.holder_block_ad_facebook_flat, 0)

    // Default-argument form: when bit 2 of defaultMask is set, the type's default layout is used.
    constructor(adapter: DiffListAdapter, itemLayout: Int, defaultMask: Int, type: Int) : this(
        adapter,
        if (type != 2) {
            // For example, defaultMask 3 with type 1 has the 2 bit set, so itemLayout is ignored
            // and the handpick-more layout is used. Every type other than 2 becomes viewType 1.
            if ((defaultMask and 2) != 0) R.layout.holder_block_handpick_article_more else itemLayout
        } else {
            // With type 2 the default is the separator layout, and viewType stays 2, which
            // bindItem handles only in its else branch.
            if ((defaultMask and 2) != 0) R.layout.holder_block_separator else itemLayout
        },
        if (type != 2) 1 else 2
    )

    /**
     * Each typed branch casts item before calling super, so an item of the wrong type throws
     * ClassCastException before anything is bound.
     */
    override fun bindItem(item: Any, position: Int, payloads: MutableList<Any>) {
        when (viewType) {
            0 -> {
                item as NativeAd
                super.bindItem(item, position, payloads)

                itemView.run {
                    // The divider is hidden only when itemViewType is 16000.
                    findViewById<View>(R.id.v_top_divider)?.setVisible(itemViewType != 16000)
                    findViewById<RelativeLayout>(R.id.container_ad).visibility = View.VISIBLE

                    // Hide the dashed top divider when the previous item is of type 1000.
                    findViewById<RelativeLayout>(R.id.container_top_divider).visibility =
                        if (adapter.getItemViewType(position - 1) == 1000) View.GONE else View.VISIBLE

                    // The options view is tied to this ad and to the ad_view NativeAdLayout.
                    val adOptionsView =
                        AdOptionsView(itemContext, item, findViewById<NativeAdLayout>(R.id.ad_view))
                    // The choices container is emptied before the new options view is added, so a
                    // recycled holder shows one options view instead of accumulating them.
                    findViewById<LinearLayout>(R.id.ad_choices_container).removeAllViews()
                    findViewById<LinearLayout>(R.id.ad_choices_container).addView(adOptionsView, 0)

                    findViewById<DefaultTextView>(R.id.tv_title).text = item.adHeadline
                    findViewById<DefaultTextView>(R.id.tv_sponsored).text = item.advertiserName
                    // The call-to-action view is hidden when the ad has none, but its text is
                    // still set from adCallToAction.
                    findViewById<DefaultTextView>(R.id.tv_call_to_action).visibility =
                        if (item.hasCallToAction()) View.VISIBLE else View.GONE
                    findViewById<DefaultTextView>(R.id.tv_call_to_action).text = item.adCallToAction

                    // These five views become the clickable areas passed to
                    // registerViewForInteraction, along with the content container, media and icon
                    // views.
                    val clickableViews = mutableListOf<View>()
                    clickableViews.add(findViewById<MediaView>(R.id.ad_media))
                    clickableViews.add(findViewById<MediaView>(R.id.ad_icon))
                    clickableViews.add(findViewById<DefaultTextView>(R.id.tv_sponsored))
                    clickableViews.add(findViewById<DefaultTextView>(R.id.tv_title))
                    clickableViews.add(findViewById<DefaultTextView>(R.id.tv_call_to_action))
                    item.registerViewForInteraction(
                        findViewById<LinearLayout>(R.id.ad_view_content),
                        findViewById<MediaView>(R.id.ad_media),
                        findViewById<MediaView>(R.id.ad_icon),
                        clickableViews
                    )
                }
            }

            1 -> {
                item as Block
                super.bindItem(item, position, payloads)
                // The handpick-more container gets an ActionClickListener holding this holder and
                // the Block.
                itemView.findViewById<LinearLayout>(R.id.container_handpick_more).setOnClickListener(
                    ActionClickListener(this, item)
                )
            }

            5 -> {
                item as com.google.android.gms.ads.nativead.NativeAd
                super.bindItem(item, position, payloads)

                itemView.run {
                    // Negative margins pull the item view outward by the amounts ViewportUtils
                    // returns; a left value of 16 yields leftMargin -16. The params must be
                    // MarginLayoutParams or the cast throws.
                    val param = this.layoutParams as ViewGroup.MarginLayoutParams
                    param.leftMargin = -ViewportUtils.leftMargin(adapter)
                    param.rightMargin = -ViewportUtils.rightMargin(adapter)

                    // pre is the view type of the item above. For 1010 or 1011 only the separator
                    // margin shows. For 1020 both the default and order-below margins show, since
                    // 1020 lies outside 1010..1011. Otherwise only the default margin shows.
                    val pre = adapter.getItemViewType(position - 1)
                    findViewById<View>(R.id.v_default_margin).setVisible(!(1010..1011).contains(pre))
                    findViewById<View>(R.id.v_separator_margin).setVisible((1010..1011).contains(pre))
                    findViewById<View>(R.id.v_order_below_margin).setVisible(pre == 1020)

                    findViewById<RelativeLayout>(R.id.container_ad).visibility = View.VISIBLE
                }

                // Ad assets are bound after the container is made visible.
                bindAdContent(item)
            }

            6 -> {
                // This branch binds whatever item it gets, with no cast.
                super.bindItem(item, position, payloads)

                itemView.run {
                    val param = this.layoutParams as ViewGroup.MarginLayoutParams
                    param.leftMargin = -ViewportUtils.leftMargin(adapter)
                    param.rightMargin = -ViewportUtils.rightMargin(adapter)

                    // Selection mirrors the activity's sortType: RELATED selects the first
                    // container, RECENT the second, and any other value selects neither.
                    // itemContext must be a KeywordDetailActivity or the cast throws.
                    findViewById<LinearLayout>(R.id.container_relate).isSelected =
                        (itemContext as KeywordDetailActivity).sortType == "RELATED"
                    findViewById<LinearLayout>(R.id.container_recent).isSelected =
                        (itemContext as KeywordDetailActivity).sortType == "RECENT"

                    // Both containers use one listener class, told apart by index 0 for related
                    // and 1 for recent.
                    findViewById<LinearLayout>(R.id.container_relate).setOnClickListener(
                        RelatedRecentClickListener(
                            this@KeywordDetailHolder,
                            0
                        )
                    )
                    findViewById<LinearLayout>(R.id.container_recent).setOnClickListener(
                        RelatedRecentClickListener(
                            this@KeywordDetailHolder,
                            1
                        )
                    )
                }
            }

            7 -> {
                super.bindItem(item, position, payloads)

                // Under a translucent status bar the content is padded down by the status bar
                // height, so it starts below the bar.
                if (ViewUtils.isTranslucentStatusBar(itemContext)) {
                    itemView.findViewById<RelativeLayout>(R.id.container_content).setPadding(
                        0,
                        itemContext.statusBarHeight,
                        0,
                        0
                    )
                }

                // The HTML tags render an underlined first word followed by two line breaks.
                itemView.findViewById<DefaultTextView>(R.id.tv_login).text =
                    Html.fromHtml("<u>로그인</u>하고<br>포인트 적립을<br>시작하세요")
                // The whole row is clickable through a TaggedClickListener holding this holder.
                itemView.setOnClickListener(
                    TaggedClickListener(
                        this@KeywordDetailHolder
                    )
                )
            }

            else -> {
                // Types without their own branch, such as 2, 4 and 8, get only the base bind.
                super.bindItem(item, position, payloads)
            }
        }
    }

    /**
     * Open so a subclass can bind its own asset layout. The call-to-action view must be a
     * LinearLayout whose first child is a TextView. Its label gets an "AD · " prefix, so a
     * callToAction of Install shows "AD · Install".
     */
    open fun bindAdContent(item: com.google.android.gms.ads.nativead.NativeAd) {
        itemView.findViewById<NativeAdView>(R.id.ad_view)
            .setMediaView(itemView.findViewById<com.google.android.gms.ads.nativead.MediaView>(R.id.ad_media))
        itemView.findViewById<NativeAdView>(R.id.ad_view)
            .setHeadlineView(itemView.findViewById<DefaultTextView>(R.id.tv_title))
        itemView.findViewById<NativeAdView>(R.id.ad_view)
            .setCallToActionView(itemView.findViewById<LinearLayout>(R.id.ad_call_to_action))

        // Set the Text.
        itemView.findViewById<DefaultTextView>(R.id.tv_title).text = item.headline
        (itemView.findViewById<LinearLayout>(R.id.ad_call_to_action).getChildAt(0) as TextView).text =
            "AD · ${item.callToAction}"

        // Register the AdView and clickable assets. This informs the Google Mobile Ads SDK that the
        // native ad was rendered successfully and also makes these assets clickable.
        itemView.findViewById<NativeAdView>(R.id.ad_view).setNativeAd(item)
    }
}
