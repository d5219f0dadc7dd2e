/*
 * Builds one of several list rows, chosen by a fixed kind. The constructor picks the layout, init
 * adjusts margins or click handling once per holder, and bind dispatches on kind each time the row
 * is bound. Kind 0 shows whether all Policy items are checked. Kinds 1 and 4 show gender on
 * profile or sign-up screens, kind 2 renders a NativeAd, and kinds 3 and 6 show a title string.
 * Kind 5 and any other kind only get the base bind.
 */
package app.holder

import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.block.ViewportUtils
import app.callbacks.TaggedClickListener
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import kr.alreto.app.R
import kr.alreto.app.activity.ProfileActivity
import kr.alreto.app.activity.SignUpActivity
import kr.alreto.app.item.Policy
import kr.alreto.app.widget.font.DefaultTextView
import signup.GenderClickListener
import app.util.setVisible

/**
 * kind selects the layout, the init branch and the bind branch. Values outside 1..6, including
 * DEFAULT_KIND, get the policy check-all layout.
 */
class TypedHolder(adapter: DiffListAdapter,
                  val kind: Int)
    : ItemHolder<Any>(adapter, when (kind) {
        1 -> R.layout.holder_profile_gender
        2 -> R.layout.holder_keyword_detail_ad_facebook_flat
        3 -> R.layout.holder_search_issue_keyword_header
        4 -> R.layout.holder_sign_up_gender
        5 -> R.layout.holder_temination_header
        6 -> R.layout.holder_weather_detail_article_header
        else -> R.layout.holder_policy_checked_all
    }) {

    init {
        // Branches are tried in order, so kind 6 gets only the margin change and no click
        // listener, even though 6 lies outside 1..5.
        when {
            kind == 6 -> {
                // Negative side margins equal to ViewportUtils' values pull the row outward on
                // both sides.
                val params = itemView.layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin = -ViewportUtils.leftMargin(adapter)
                params.rightMargin = -ViewportUtils.rightMargin(adapter)
            }
            // the policy "check all" holder and any unknown kind
            kind !in 1..5 -> {
                // Kind 0 and unknown kinds handle taps through a TaggedClickListener built on the
                // adapter.
                itemView.setOnClickListener(TaggedClickListener(adapter))
            }
        }
    }

    override fun bind(item: Any, position: Int, payloads: List<Any>) {
        when (kind) {
            0 -> {
                super.bind(item, position, payloads)
                // selected only while every policy in the list is checked
                var allChecked = true
                val items = adapter.items
                if (items != null) {
                    // Non-Policy entries are skipped, so a null list or one with no Policy leaves
                    // the row selected. Example: checked, unchecked, checked gives true, then
                    // false, then false && true = false.
                    for (entry in items) {
                        val value = entry.second
                        if (value is Policy) {
                            allChecked = allChecked && value.isChecked
                        }
                    }
                }
                itemView.isSelected = allChecked
            }
            1 -> {
                super.bind(item, position, payloads)
                // Only a ProfileActivity context refreshes the gender display; other contexts keep
                // what the base bind set.
                when (itemContext) {
                    is ProfileActivity -> {
                        updateGenderSelection()
                    }
                }
            }
            2 -> {
                // The item must be a NativeAd here, and kinds 3 and 6 expect a String; any other
                // type fails the cast.
                val ad = item as NativeAd
                super.bind(ad, position, payloads)
                // Negative margins equal to the RecyclerView padding let the ad span the padded
                // area. The !! requires the adapter to be attached to a RecyclerView.
                val params = itemView.layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin = -adapter.recyclerView!!.paddingLeft
                params.rightMargin = -adapter.recyclerView!!.paddingRight

                // Example: previous type 1010 shows only the separator margin, 1020 shows both the
                // default and the order-below margin, and any other type shows only the default
                // margin.
                val previousType = adapter.itemTypeAt(position - 1)
                // which margin view is shown depends on the type of the previous item
                itemView.findViewById<View>(R.id.v_default_margin).setVisible(previousType !in 1010..1011)
                itemView.findViewById<View>(R.id.v_separator_margin).setVisible(previousType in 1010..1011)
                itemView.findViewById<View>(R.id.v_order_below_margin).setVisible(previousType == 1020)
                itemView.findViewById<RelativeLayout>(R.id.container_ad).visibility = View.VISIBLE
                bindAd(ad)
            }
            3 -> bindTitle(item as String, position, payloads)
            4 -> {
                super.bind(item, position, payloads)
                when (val context = itemContext) {
                    is SignUpActivity -> {
                        updateGenderSelection()

                        // Listeners are reattached on every bind with this holder, passing 0 for
                        // the female container and 1 for the male one.
                        itemView.findViewById<LinearLayout>(R.id.container_female)
                                .setOnClickListener(GenderClickListener(context, this, 0))
                        itemView.findViewById<LinearLayout>(R.id.container_male)
                                .setOnClickListener(GenderClickListener(context, this, 1))
                    }
                }
            }
            6 -> bindTitle(item as String, position, payloads)
            else -> super.bind(item, position, payloads)
        }
    }

    // Kind 1 shows only the container matching the profile user's gender. Other kinds mark the
    // matching sign-up container as selected. A gender other than "female" or "male" hides or
    // deselects both. Nothing changes unless itemContext is the matching activity, and
    // ProfileActivity.user must be non-null.
    fun updateGenderSelection() {
        when (kind) {
            1 -> {
                when (val context = itemContext) {
                    is ProfileActivity -> {
                        itemView.findViewById<LinearLayout>(R.id.container_female).visibility = if (context.user!!.gender == "female") View.VISIBLE else View.GONE
                        itemView.findViewById<LinearLayout>(R.id.container_male).visibility = if (context.user!!.gender == "male") View.VISIBLE else View.GONE
                    }
                }
            }
            else -> {
                when (val context = itemContext) {
                    is SignUpActivity -> {
                        itemView.findViewById<LinearLayout>(R.id.container_female).isSelected = context.user.gender == "female"
                        itemView.findViewById<LinearLayout>(R.id.container_male).isSelected = context.user.gender == "male"
                    }
                }
            }
        }
    }

    // Kind 3 applies the ViewportUtils margins and the previous-type margin views, as the ad row
    // does. Any other kind, in practice 6, sets only the margins and the title.
    fun bindTitle(item: String, position: Int, payloads: List<Any>) {
        when (kind) {
            3 -> {
                super.bind(item, position, payloads)
                with (itemView.layoutParams as ViewGroup.MarginLayoutParams) {
                    leftMargin = -ViewportUtils.leftMargin(adapter)
                    rightMargin = -ViewportUtils.rightMargin(adapter)
                }
                val previousType = adapter.itemTypeAt(position - 1)
                // which margin view is shown depends on the type of the previous item
                itemView.findViewById<View>(R.id.v_default_margin).setVisible(previousType !in 1010..1011)
                itemView.findViewById<View>(R.id.v_separator_margin).setVisible(previousType in 1010..1011)
                itemView.findViewById<View>(R.id.v_order_below_margin).setVisible(previousType == 1020)
                itemView.findViewById<DefaultTextView>(R.id.tv_title).text = item
            }
            else -> {
                super.bind(item, position, payloads)
                with (itemView.layoutParams as ViewGroup.MarginLayoutParams) {
                    leftMargin = -ViewportUtils.leftMargin(adapter)
                    rightMargin = -ViewportUtils.rightMargin(adapter)
                }

                itemView.findViewById<DefaultTextView>(R.id.tv_title).text = item
            }
        }
    }

    // Fills the ad layout with the options view, headline, advertiser and call to action. It then
    // registers the content, media and icon views, so the SDK handles taps on the five listed
    // views.
    fun bindAd(ad: NativeAd) {
        // Add the ad options view
        val adOptionsView = AdOptionsView(itemContext, ad, itemView.findViewById<NativeAdLayout>(R.id.ad_view))
        // Clearing first stops a recycled holder from stacking options views left from earlier
        // ads.
        itemView.findViewById<LinearLayout>(R.id.ad_choices_container).removeAllViews()
        itemView.findViewById<LinearLayout>(R.id.ad_choices_container).addView(adOptionsView, 0)

        // Set the title
        itemView.findViewById<DefaultTextView>(R.id.tv_title).text = ad.adHeadline

        // Set the advertiser name
        itemView.findViewById<DefaultTextView>(R.id.tv_sponsored).text = ad.advertiserName

        // The call to action is shown only if the ad declares one.
        itemView.findViewById<DefaultTextView>(R.id.tv_call_to_action).visibility = if (!ad.hasCallToAction()) View.GONE else View.VISIBLE
        itemView.findViewById<DefaultTextView>(R.id.tv_call_to_action).text = ad.adCallToAction

        // Set clickable views
        val clickableViews: MutableList<View> = ArrayList()

        clickableViews.add(itemView.findViewById<MediaView>(R.id.ad_media))
        clickableViews.add(itemView.findViewById<MediaView>(R.id.ad_icon))
        clickableViews.add(itemView.findViewById<DefaultTextView>(R.id.tv_sponsored))
        clickableViews.add(itemView.findViewById<DefaultTextView>(R.id.tv_title))
        clickableViews.add(itemView.findViewById<DefaultTextView>(R.id.tv_call_to_action))

        ad.registerViewForInteraction(
                itemView.findViewById<LinearLayout>(R.id.ad_view_content),
                itemView.findViewById<MediaView>(R.id.ad_media),
                itemView.findViewById<MediaView>(R.id.ad_icon),
                clickableViews
        )
    }

    companion object {
        /**
         * Matches the 0 that HolderFactory passes for type 2002, which gives the policy check-all
         * layout.
         */
        const val DEFAULT_KIND = 0
    }
}
