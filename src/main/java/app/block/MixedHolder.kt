/*
 * Binds several unrelated list row kinds, picked by a type fixed at construction that selects both
 * the layout and the branch of bind. The branches cover a native ad, an exchange rate grid, a
 * policy row, an article section header, a sub-keyword flow with expand and collapse, and a
 * termination agreement row. Any other type only calls the parent bind. Branches cast the item,
 * and some cast the context to a specific activity, so each type needs matching data and host.
 * addSubKeywords is driven by the keyword branch and reads the bound item back through getItem.
 */
package app.block

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import kr.alreto.app.R
import kr.alreto.app.activity.AccountTerminationActivity
import kr.alreto.app.activity.ExchangeActivity
import app.attendance.ItemClickListener
import androidx.databinding.DataBindingUtil
import app.callbacks.ActionClickListener
import app.callbacks.MainClickListener
import app.callbacks.TaggedClickListener
import app.util.setVisible
import app.feed.ItemClickListener as FeedItemClickListener
import kr.alreto.app.feed.SubKeywordToggleListener
import kr.alreto.app.item.Block
import kr.alreto.app.item.KeywordDetail
import kr.alreto.app.item.Policy
import kr.alreto.app.response.ExchangeRateResponse
import app.util.getScreenWidth
import kr.alreto.app.widget.FlowLayout
import kr.alreto.app.widget.font.DefaultTextView

open class MixedHolder : ItemHolder<Any> {

    companion object {

        /**
         * Used by the BlockAdapter constructor, which pairs the flat ad layout with the native ad
         * branch.
         */
        const val defaultType = 0
    }

    constructor(adapter: BlockAdapter) : super(adapter, R.layout.holder_block_ad_flat) {
        this.type = defaultType
    }

    /**
     * Any type not listed here, such as 1, gets the exchange header layout.
     */
    constructor(adapter: DiffListAdapter, type: Int) :
            super(adapter, when (type) {
                2 -> R.layout.holder_policy
                3 -> R.layout.holder_recent_article_header
                4 -> R.layout.holder_search_article_header
                5 -> R.layout.holder_search_issue_sub_keyword
                6 -> R.layout.holder_setting_separator
                7 -> R.layout.holder_termination_agree
                else -> R.layout.holder_exchange_header
            }) {

        this.type = type  // TODO: 이거 이상한데?
    }

    /**
     * Set once by either constructor and read on every bind to choose the branch.
     */
    val type: Int

    override fun bind(item: Any, position: Int, payloads: List<Any>) {
        when (type) {
            0 -> {
                item as NativeAd
                super.bind(item, position, payloads)
                // The divider may be absent from the layout; when present it is hidden only if
                // previousPosition is 16000.
                itemView.findViewById<View>(R.id.v_top_divider)?.let {
                    it.setVisible(previousPosition != 16000)
                }

                itemView.findViewById<RelativeLayout>(R.id.container_ad).visibility =
                    View.VISIBLE

                // Hidden when the row above has view type 1000.
                itemView.findViewById<RelativeLayout>(R.id.container_top_divider).visibility =
                    if(adapter.getItemViewType(position - 1) != 1000) View.VISIBLE else View.GONE

                // Assets are assigned to the ad view before setNativeAd so the ad view can attach
                // its click and impression handling to them.
                itemView.findViewById<NativeAdView>(R.id.ad_view).mediaView =
                    itemView.findViewById(R.id.ad_media)

                itemView.findViewById<NativeAdView>(R.id.ad_view).headlineView =
                    itemView.findViewById(R.id.tv_title)

                itemView.findViewById<NativeAdView>(R.id.ad_view).callToActionView =
                    itemView.findViewById(R.id.ad_call_to_action)

                itemView.findViewById<DefaultTextView>(R.id.tv_title).text =
                    item.headline

                (itemView.findViewById<LinearLayout>(R.id.ad_call_to_action).getChildAt(0) as TextView).text =
                    "AD · ${item.callToAction}"

                // Called last, after every asset view is assigned and filled.
                itemView.findViewById<NativeAdView>(R.id.ad_view).setNativeAd(item)
            }

            1 -> {
                item as ExchangeRateResponse
                super.bind(item, position, payloads)

                // Rate chips are rebuilt on each bind, so a recycled holder keeps no old chips. A
                // null list leaves the flow empty.
                itemView.findViewById<FlowLayout>(R.id.flow_rate).removeAllViews()
                item.list?.onEach {
                    val view = LayoutInflater.from(itemContext)
                        .inflate(R.layout.holder_exchange_rate, itemView.findViewById<FlowLayout>(R.id.flow_rate), false)

                    itemView.findViewById<FlowLayout>(R.id.flow_rate).addView(view)
                    val binding = DataBindingUtil.bind<ViewDataBinding>(view)
                    // A view whose layout has no data binding yields null and stays unfilled.
                    if(null != binding) {
                        binding.setVariable(6, it)
                        binding.executePendingBindings()
                    }

                    // The chip equal to the activity's current exchangeRate is shown selected.
                    view.isSelected = (itemContext as ExchangeActivity).exchangeRate == it
                    view.setOnClickListener(ItemClickListener(this, it, position))
                }

                // The description appears only after the activity holds a rate. Its text is
                // rendered as HTML from that rate's viewPoint and viewCash.
                if((itemContext as ExchangeActivity).exchangeRate != null) {
                    itemView.findViewById<DefaultTextView>(R.id.tv_exchange_description).visibility = View.VISIBLE
                    itemView.findViewById<DefaultTextView>(R.id.tv_exchange_description).text =
                        Html.fromHtml("${(itemContext as ExchangeActivity).exchangeRate?.viewPoint} 포인트를 <b>현금 ${(itemContext as ExchangeActivity).exchangeRate?.viewCash}</b>으로 환전할래요")
                } else {
                    itemView.findViewById<DefaultTextView>(R.id.tv_exchange_description).visibility = View.GONE
                }
            }

            2 -> {
                item as Policy
                super.bind(item, position, payloads)

                // The row and the show-content text get separate ActionClickListener instances,
                // built with their arguments in opposite order.
                itemView.setOnClickListener(ActionClickListener(item, this))
                itemView.isSelected = item.isChecked
                itemView.findViewById<DefaultTextView>(R.id.tv_policy).text = item.name

                itemView.findViewById<DefaultTextView>(R.id.tv_show_content).apply {

                    // With no link the button is hidden and its listener cleared, so a recycled
                    // row cannot open a previous policy's link.
                    if(item.link.isNullOrEmpty()) {
                        visibility = View.GONE
                        setOnClickListener(null)
                    } else {
                        visibility = View.VISIBLE
                        setOnClickListener(ActionClickListener(this, item))
                    }
                }
            }

            4 -> {
                item as Block
                super.bind(item, position, payloads)

                // Top padding comes from paddingRight: once when the row above has view type 1000,
                // twice otherwise (for example 16 or 32). Because the right padding is never
                // changed here, repeated binds give the same result.
                itemView.setPadding(
                    itemView.paddingLeft,
                    if (adapter.getItemViewType(position - 1) == 1000) {
                        itemView.paddingRight
                    } else {
                        itemView.paddingRight * 2
                    },
                    itemView.paddingRight,
                    itemView.paddingBottom
                )

                itemView.findViewById<DefaultTextView>(R.id.tv_article_header).text = item.title

                // The more link shows only when viewMore is set.
                itemView.findViewById<RelativeLayout>(R.id.container_more).visibility =
                    View.VISIBLE.takeIf { item.viewMore } ?: View.GONE
                // The listener is set on the header container, not on the whole row.
                itemView.findViewById<RelativeLayout>(R.id.container_article_header).setOnClickListener(FeedItemClickListener(this, item))
            }

            5 -> {
                item as KeywordDetail
                super.bind(item, position, payloads)

                // A scratch chip inflated only to read its paddings and text paint; it is never
                // added to the flow.
                val subKeywordView = LayoutInflater.from(itemContext).inflate(
                    R.layout.holder_search_issue_sub_keyword_item,
                    itemView.findViewById<FlowLayout>(R.id.flow_keyword),
                    false
                )

                // Width available to keywords: screen width minus the list's horizontal padding,
                // e.g. 1080 - 32 - 32 = 1016. Requires adapter.recyclerView to be non-null.
                val keywordTotalWidth =
                    getScreenWidth(itemContext) -
                            adapter.recyclerView!!.paddingLeft -
                            adapter.recyclerView!!.paddingRight

                // Width left beside the toggle on its line. For example, 1016 - 120 = 896 for a
                // 120-wide toggle.
                val toggleWidth = keywordTotalWidth - itemView.findViewById<RelativeLayout>(R.id.container_toggle).layoutParams.width

                // Horizontal padding around each chip's text, added to every measured text width.
                val keywordContentWidth = subKeywordView.paddingLeft +
                        subKeywordView.paddingRight +
                        subKeywordView.findViewById<DefaultTextView>(R.id.tv_keyword).paddingLeft +
                        subKeywordView.findViewById<DefaultTextView>(R.id.tv_keyword).paddingRight

                // line count over the full width and over the width left beside the toggle
                var lineCount = 1
                var toggleLineCount = 1

                var keywordTextWidth = 0
                var keywordToggleWidth = 0

                // Last index that fits within two lines beside the toggle; it stays 0 when the
                // list is null or empty.
                var closeToggleIndex = 0

                itemView.findViewById<FlowLayout>(R.id.flow_keyword).removeAllViews()
                item.subKeywordList?.forEachIndexed { index, keyword ->
                    val keywordWidth = subKeywordView.findViewById<DefaultTextView>(R.id.tv_keyword).paint.measureText(keyword).toInt() + keywordContentWidth

                    keywordTextWidth += keywordWidth
                    if(keywordTextWidth >= keywordTotalWidth) {
                        ++lineCount
                        keywordTextWidth = 0
                    }

                    keywordToggleWidth += keywordWidth
                    if(keywordToggleWidth >= toggleWidth) {
                        ++toggleLineCount
                        keywordToggleWidth = 0
                    }

                    // Updated while at most two toggle-side lines are used. It records one before
                    // the chip just measured: if index 3 is the last measured within two lines,
                    // the result is 2.
                    if(toggleLineCount <= 2) {
                        closeToggleIndex = index - 1
                    }
                }

                // Two lines or fewer fit without a toggle, so every keyword is added;
                // Int.MAX_VALUE never stops the loop.
                if(lineCount <= 2) {
                    itemView.findViewById<RelativeLayout>(R.id.container_toggle).setVisible(false)
                    addSubKeywords(Integer.MAX_VALUE)
                } else {
                    itemView.findViewById<RelativeLayout>(R.id.container_toggle).setVisible(true)

                    // The expand button shows while collapsed and the collapse button while
                    // expanded. Their listeners receive 0 and 1 respectively.
                    itemView.findViewById<RelativeLayout>(R.id.container_expend).setVisible(!item.subKeywordExpended)
                    itemView.findViewById<RelativeLayout>(R.id.container_collapse).setVisible(item.subKeywordExpended)

                    itemView.findViewById<RelativeLayout>(R.id.container_expend).setOnClickListener(SubKeywordToggleListener(item, this, 0))
                    itemView.findViewById<RelativeLayout>(R.id.container_collapse).setOnClickListener(SubKeywordToggleListener(item, this

                        , 1))
                    // Collapsed rows stop at closeToggleIndex; expanded rows add every keyword.
                    addSubKeywords((if(!item.subKeywordExpended) closeToggleIndex else Int.MAX_VALUE))
                }
            }

            7 -> {
                super.bind(item, position, payloads)

                itemView.setOnClickListener(TaggedClickListener(this))
                // The row's selected state mirrors the host activity's active flag.
                itemView.isSelected = (itemContext as AccountTerminationActivity).active
            }

            else -> super.bind(item, position, payloads)
        }
    }

    /**
     * Appends one chip per sub keyword to flow_keyword, stopping after the chip at closeIndex, so
     * closeIndex 2 adds three chips. It does not clear the flow; bind clears it first.
     */
    fun addSubKeywords(closeIndex: Int) {
        val inflater = LayoutInflater.from(itemContext)
        val keywordDetail = getItem() as KeywordDetail

        var index = 0
        keywordDetail.let {
            it.subKeywordList?.forEach { keyword ->

                val subKeywordView2 = inflater.inflate(
                    R.layout.holder_search_issue_sub_keyword_item,
                    itemView.findViewById<FlowLayout>(R.id.flow_keyword),
                    false
                )

                subKeywordView2.findViewById<DefaultTextView>(R.id.tv_keyword).text = keyword
                // Each chip's listener gets its index, the KeywordDetail and the keyword text.
                subKeywordView2.setOnClickListener(MainClickListener(this, index, it, keyword))
                itemView.findViewById<FlowLayout>(R.id.flow_keyword).addView(subKeywordView2)

                // The comparison uses the index of the chip just added and then advances it.
                // Because forEach is inline, this return leaves addSubKeywords entirely.
                if(index++ >= closeIndex) {
                    return
                }
            }
        }
    }
}
