/*
 * Turns clicks from many screens and list rows into actions, all through one View.OnClickListener
 * class. Each secondary constructor pairs a target with an extra object and fixes an action
 * number. onClick switches on that number, casts both objects back to the types that constructor
 * accepted, and runs the action: analytics events, opening activities, clipboard copies, dialogs,
 * bottom sheets or row state changes. Most article-click branches first pass a gate on the row's
 * adapter, then send Adjust events, track analytics, show the article and ask BlockAdapter to load
 * a related block under the row. The listener keeps no state of its own; timestamps and flags live
 * on the adapters and AppPrefs.
 */
package app.callbacks

import android.animation.ObjectAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RelativeLayout
import app.analytics.AnalyticsTracker
import app.analytics.DeviceIdAdjustEvent
import app.attendance.SectionViewHolder
import app.binding.html.AppUtils
import app.block.ArticleGridHolder
import app.block.ArticleGridHolder2
import app.block.ArticleHolder2
import app.block.BlockAdapter
import app.block.HandpickBlockHolder
import app.block.IssueKeywordHolder
import app.block.KeywordDetailHolder
import app.block.MainArticleHolder
import app.block.MixedHolder
import app.block.PrizeBlockHolder
import app.block.PrizeClickAction
import app.popup.DialogDismissAction
import app.block.PrizeJoinListener
import app.block.WeatherBlockHolder
import app.bottomsheet.MenuSheet
import app.dialog.RecentWinnerDialog
import app.dialog.TableDialog
import app.exchange.BankSelectListener
import app.exchange.ExchangeEnterHolder
import app.feed.SearchAdapter
import app.invitation.InvitationHeaderHolder
import kotlin.jvm.internal.DefaultConstructorMarker
import point.PointAdapter
import app.point.prize.DueDateHolder
import app.point.prize.PrizeRecentUserHolder
import app.prefs.AppPrefs
import adapter.holder.DiffListAdapter
import profile.holder.ProfileImageHolder
import profile.holder.ProfileNicknameHolder
import profile.holder.ProfileSelectListener
import com.adjust.sdk.Adjust
import kotlin.jvm.internal.Ref
import kr.alreto.app.R
import kr.alreto.app.activity.AlarmListActivity
import kr.alreto.app.activity.AlarmSettingActivity
import kr.alreto.app.activity.ArticleViewActivity
import kr.alreto.app.activity.GifticonDetailActivity
import kr.alreto.app.activity.HandpickMoreActivity
import kr.alreto.app.activity.MainActivity
import kr.alreto.app.activity.PointMallPurchaseActivity
import kr.alreto.app.activity.PollDetailActivity
import kr.alreto.app.activity.CysaBexListActivity
import kr.alreto.app.activity.PrizeHistoryActivity
import kr.alreto.app.activity.ProfileActivity
import kr.alreto.app.activity.RelateArticleHideListener
import kr.alreto.app.activity.SearchActivity
import kr.alreto.app.activity.WebViewActivity
import kr.alreto.app.item.Article
import kr.alreto.app.item.Block
import kr.alreto.app.item.Gifticon
import kr.alreto.app.item.Policy
import kr.alreto.app.response.ExchangeBankResponse
import kr.alreto.app.response.InvitationResponse
import kr.alreto.app.response.PrizeRecentUserResponse
import kr.alreto.app.response.PrizeResponse
import kr.alreto.app.widget.font.DefaultEditText
import kr.alreto.app.widget.font.DefaultTextView
import kr.alreto.app.widget.viewpager.InterpolatorViewPager
import app.util.showToast
import app.point.prize.GifticonHeadlineAdapter.GifticonHolder
import app.callbacks.GifticonDetailAdapter.GifticonDetailHeaderHolder
import app.util.getScreenHeight

/**
 * The primary constructor is private, so actionId can only come from the secondary constructors
 * below. That makes it always a value from 0 to 29, and target and extra always hold the types
 * that onClick casts them to for that number. A new action needs a new constructor with its own
 * number plus a matching branch in onClick, or the casts there will fail.
 */
class ActionClickListener private constructor(
    val actionId: Int,
    val target: Any,
    val extra: Any
) : View.OnClickListener {

    /**
     * Action 0: the callback is later given the tab name, and the activity is used both for
     * analytics and for finding the news alarm dot to hide.
     */
    constructor(target: Function1<String, Unit>, extra: AlarmListActivity) : this(0, target, extra)
    constructor(target: ArticleViewActivity, extra: Block) : this(1, target, extra)
    /**
     * Actions 2 and 3 share the FaqAdapter target type; Kotlin picks between them by the static
     * type of the holder passed as extra.
     */
    constructor(target: FaqAdapter, extra: FaqViewHolder) : this(2, target, extra)
    constructor(target: FaqAdapter, extra: FaqSecondHolder) : this(3, target, extra)
    constructor(target: FaqSearchAdapter, extra: FaqSearchHolder) : this(4, target, extra)
    constructor(target: GifticonDetailActivity, extra: Gifticon) : this(5, target, extra)
    constructor(target: GifticonAdapter, extra: Gifticon) : this(6, target, extra)
    constructor(target: PointMallPurchaseActivity, extra: Function0<Unit>) : this(7, target, extra)
    constructor(target: CysaBexMoreHolder, extra: PollDetailActivity) : this(8, target, extra)
    /**
     * Internal, unlike the rest, so action 9 can only be built from inside this module.
     */
    internal constructor(target: SectionViewHolder, extra: String) : this(9, target, extra)
    constructor(target: ArticleHolder2, extra: Article) : this(10, target, extra)
    /**
     * Actions 11 and 12 take the same holder type; an Article extra means a single article cell
     * was tapped, while a Block extra means the tap was on a keyword block whose first child
     * article is opened.
     */
    constructor(target: HandpickBlockHolder, extra: Article) : this(11, target, extra)
    constructor(target: HandpickBlockHolder, extra: Block) : this(12, target, extra)
    constructor(target: KeywordDetailHolder, extra: Block) : this(13, target, extra)
    /**
     * Here the Block is the target and the holder is the extra, the reverse of most constructors;
     * branch 14 casts in that order.
     */
    constructor(target: Block, extra: IssueKeywordHolder) : this(14, target, extra)
    constructor(target: MainArticleHolder, extra: Block) : this(15, target, extra)
    constructor(target: PrizeBlockHolder, extra: Block) : this(16, target, extra)
    // The unused marker only keeps this constructor apart from the (HandpickBlockHolder, Block) one
    constructor(target: HandpickBlockHolder, extra: Block, marker: DefaultConstructorMarker?) : this(17, target, extra)
    /**
     * Action 18 expects its holder's adapter to be a SearchAdapter and its context to be a
     * SearchActivity, because branch 18 casts both without checking.
     */
    constructor(target: ArticleGridHolder2, extra: Article) : this(18, target, extra)
    /**
     * Actions 19 and 20 both end by calling the location-request callback; they differ only in how
     * the tooltip is closed first.
     */
    constructor(target: WeatherBlockHolder, extra: Function0<Unit>) : this(19, target, extra)
    constructor(target: Function0<Unit>, extra: Function0<Unit>) : this(20, target, extra)
    constructor(target: ExchangeEnterHolder, extra: ExchangeBankResponse) : this(21, target, extra)
    constructor(target: InvitationHeaderHolder, extra: InvitationResponse) : this(22, target, extra)
    /**
     * The invitation text is passed as a Ref.ObjectRef, so branch 23 reads element when the click
     * happens, not when the listener is built. A value stored into it later is still the one sent.
     */
    constructor(target: InvitationHeaderHolder, extra: Ref.ObjectRef<String>) : this(23, target, extra)
    /**
     * The response is the target and the holder the extra; branch 24 reads the history flag from
     * the response before looking at the holder's adapter.
     */
    constructor(target: PrizeResponse, extra: DueDateHolder) : this(24, target, extra)
    constructor(target: PrizeRecentUserHolder, extra: PrizeRecentUserResponse) : this(25, target, extra)
    constructor(target: Policy, extra: MixedHolder) : this(26, target, extra)
    constructor(target: DefaultTextView, extra: Policy) : this(27, target, extra)
    constructor(target: ProfileImageHolder, extra: DiffListAdapter) : this(28, target, extra)
    constructor(target: ProfileActivity, extra: ProfileNicknameHolder) : this(29, target, extra)

    /**
     * Each branch relies on its constructor's pairing for the unchecked casts. Branches that
     * return early skip every step after the return, including analytics and navigation.
     */
    override fun onClick(view: View) {
        // Values 0 to 28 have their own branches; only 29 can reach the else branch, because no
        // constructor produces any other number.
        when (actionId) {
            0 -> {
                // Unchecked cast of the generic function type; only constructor 0 stores this type
                // for action 0, so the cast holds.
                val unit = target as Function1<String, Unit>
                val activity = extra as AlarmListActivity
                val tabTitle = AlarmListActivity.DEFAULT_VALUE
                // The fixed tab name "NEWS" goes to the callback before analytics and the dot
                // update run.
                unit.invoke("NEWS")

                AnalyticsTracker.track(
                    activity,
                    "NOTIFICATION_NEWS_TAB"
                )

                // Hides the news alarm dot, keeping its layout space (INVISIBLE, not GONE), so the
                // tab row does not shift.
                activity.findViewById<View>(R.id.v_news_alarm_dot).setVisibility(View.INVISIBLE)

            }

            1 -> {
                val activity =  target as ArticleViewActivity
                val block =  extra as Block
                // Removes the click listener from the close container first, so more taps on it do
                // nothing while the fade-out below runs.
                activity.findViewById<RelativeLayout>(R.id.container_relate_article_close).setOnClickListener(null)
                // The pager position can be larger than the article count, so it is wrapped below.
                val i = activity.findViewById<InterpolatorViewPager>(R.id.pager_relate_article).currentItem
                // Wraps the pager position into the article list: for example, position 7 with 3
                // articles gives index 1. An empty list makes the modulo throw an
                // ArithmeticException, and a null list fails the !! check.
                val realPosition = i % block.articleList!!.size
                val article = block.articleList!![realPosition]
                AnalyticsTracker.track(
                    activity,
                    "ARTICLE_DETAIL_RELATED_CONTENT_CLOSE",
                    block.groupId,
                    cellPosition = realPosition.toString(),
                    articleId = article.articleId,
                    contentType = article.type,
                    categoryId = article.categoryId,
                    providerId = article.providerId,
                    providerName = article.providerName,
                    displayType = article.displayType,
                    recomType = article.recomType,
                    recomScore = article.recomScore,
                    parentArticleId = block.parentArticleId
                )

                // Fades the related-article container from its current alpha to 0, so a half-faded
                // container does not jump back to full opacity first.
                val hideAnimation = ObjectAnimator.ofFloat(activity.findViewById<RelativeLayout>(R.id.container_relate_article), View.ALPHA, activity.findViewById<RelativeLayout>(R.id.container_relate_article).alpha, 0f)
                // RelateArticleHideListener receives the animation's events for the activity; the
                // fade is started only after the listener and the 300 ms duration are set.
                hideAnimation.addListener(RelateArticleHideListener(activity))
                hideAnimation.duration = 300
                hideAnimation.start()
            }

            2 -> {
                val adapter =  target as FaqAdapter
                val holder =  extra as FaqViewHolder
                val tag = FaqViewHolder.DEFAULT_INDEX
                // The submit action goes through the adapter's debounce rather than running
                // directly, so the adapter decides whether and when it runs.
                adapter.debounce(FaqSearchSubmitAction(holder))
            }

            3 -> {
                val adapter =  target as FaqAdapter
                val holder =  extra as FaqSecondHolder
                val tag = FaqSecondHolder.DEFAULT_INDEX
                adapter.debounce(AskButtonAction(holder))
            }

            4 -> {
                val adapter =  target as FaqSearchAdapter
                val holder =  extra as FaqSearchHolder
                val tag = FaqSearchHolder.DEFAULT_INDEX
                // The search FAQ list throttles the ask action through throttleClick, where the
                // FAQ list above uses debounce.
                adapter.throttleClick(AskButtonAction(holder))
            }


            5 -> {
                val activity =  target as GifticonDetailActivity
                val gifticon =  extra as Gifticon
                val tag = GifticonDetailHeaderHolder.DEFAULT_CODE
                // CLIPBOARD_SERVICE returns a ClipboardManager, so the cast holds on Android.
                val clipboardManager: ClipboardManager =
                    activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // 클립보드에 ClipData 설정 (클립보드에 복사할 데이터 내용 설정)
                val clipData = ClipData.newPlainText(
                    gifticon.barcodeNumber,
                    gifticon.barcodeNumber
                )
                clipboardManager.setPrimaryClip(clipData)
                // 사용자에게 복사 완료 안내
                activity.showToast("클립보드에 복사했어요")
            }

            6 -> {
                val gifticonAdapter =  target as GifticonAdapter
                val gifticon =  extra as Gifticon
                val tag = GifticonHolder.DEFAULT_CODE
                // A 500 ms click throttle shared by every row of the same adapter. A timestamp of
                // 0 means no click has gone through yet. If the last accepted click was at 10,000
                // ms, a click at 10,300 is ignored (10,000 is not below 9,800), while one at
                // 10,600 passes (10,000 < 10,100). A click at exactly 10,500 is still ignored
                // because the comparison is strict.
                if (gifticonAdapter.timestamp == 0L || gifticonAdapter.timestamp < System.currentTimeMillis() - 500) {
                    // The timestamp is stored before opening details, so a second tap during
                    // detail() is already throttled.
                    gifticonAdapter.timestamp = System.currentTimeMillis()
                    gifticon.detail(view)
                }
            }

            7 -> {
                val activity =  target as PointMallPurchaseActivity
                val confirmAction =  extra as Function0<Unit>
                val tag = PointMallPurchaseActivity.DEFAULT_CODE
                // A confirmation dialog with a positive and a negative button; the purchase
                // callback runs only from the positive button.
                val tableDialog = TableDialog(activity,
                    "상품을 구매하시겠습니까?",
                    "구매 후에는 교환, 환불, 기간 연장이 불가능 한 점 유의해주세요",
                    positiveText = "구매하기", negativeText = "취소")
                // If the dialog is cancelled or dismissed, confirmAction is never invoked.
                tableDialog.onPositiveClick = {
                    confirmAction.invoke()
                }
                tableDialog.show()
            }

            8 -> {
                val holder =  target as CysaBexMoreHolder
                val detail =  extra as PollDetailActivity
                val tag = CysaBexMoreHolder.DEFAULT_INDEX
                // pollId is read through safe calls, so the event is still sent with a null poll
                // id when the activity has no loaded response yet.
                AnalyticsTracker.track(
                    holder.itemContext,
                    "POLL_DETAIL_SHOW_EVERY_COMMENT_CLICK",
                    pollId = detail.response?.detail?.pollId
                )
                // Opens the comment list through the poll activity, not the holder's context, so
                // the result comes back to that activity under request code 9010. The "id" extra
                // is copied from the activity's own intent.
                detail.startActivityForResult(
                    Intent(holder.itemContext, CysaBexListActivity::class.java)
                        .putExtra("id", detail.intent.getStringExtra("id")), 9010
                )
            }

            9 -> {
                val holder =  target as SectionViewHolder
                val alarmKey =  extra as String
                val defaultViewType = SectionViewHolder.DEFAULT_VIEW_TYPE
                // Opens the alarm settings screen, passing the section's key as the "alarmKey"
                // extra.
                holder.itemContext.startActivity(
                    Intent(holder.itemContext, AlarmSettingActivity::class.java).putExtra("alarmKey", alarmKey)
                )
            }

            10 -> {
                val holder =  target as ArticleHolder2
                val article =  extra as Article
                val tag = ArticleHolder2.MODE_DEFAULT
                // The gate depends on the adapter type. With a BlockAdapter a click goes ahead
                // only if isRequestAllowed, which is then marked. With a SearchAdapter it uses
                // canRefresh and markRefreshed. Any other adapter passes with no gate.
                if (holder.adapter is BlockAdapter) {
                    val blockAdapter = holder.adapter as BlockAdapter
                    if (!blockAdapter.isRequestAllowed()) {
                        return
                    }
                    blockAdapter.markRequestTime()
                    // Adjust events are sent only on the BlockAdapter path; search results do not
                    // send them.
                    Adjust.trackEvent(DeviceIdAdjustEvent(holder.itemContext, "ADJUST_CLICK_EVENT_TOKEN"))
                    // The first-click event is sent once per install state: the flag is cleared
                    // before the event is sent, so later clicks send only the normal click event.
                    if (AppPrefs.getInstance(holder.itemContext).isFirstTrack) {
                        AppPrefs.getInstance(holder.itemContext).setFirstTrack(false)
                        Adjust.trackEvent(DeviceIdAdjustEvent(holder.itemContext, "ADJUST_FIRST_CLICK_EVENT_TOKEN"))
                    }
                } else if (holder.adapter is SearchAdapter) {
                    val searchAdapter = holder.adapter as SearchAdapter
                    if (!searchAdapter.canRefresh()) {
                        return
                    }
                    searchAdapter.markRefreshed()
                }
                val blockPosition = article.parentBlock!!.position
                var articleIndex = 0
                // Counts only ARTICLE and YOUTUBE items before the tapped one, so other item types
                // do not shift the reported cell position. For [AD, ARTICLE, YOUTUBE, tapped] the
                // index is 2. If the tapped article is not in the list, every counted item is
                // included.
                for (b in article.parentBlock!!.articleList!!) {
                    // Uses == on Article, so equality is whatever Article defines; an equal
                    // earlier item would stop the count there.
                    if (b == article) break
                    if (b.type == "ARTICLE" || b.type == "YOUTUBE") articleIndex++
                }
                AnalyticsTracker.track(
                    holder.itemContext,
                    if (article.parentBlock?.section?.isMain == true) "MAIN_CONTENT_CLICK" else "MAIN_SECTION_CONTENT_CLICK",
                    groupId = article.parentBlock?.groupId,
                    blockType = article.parentBlock?.type,
                    blockPosition = blockPosition.toString(),
                    cellPosition = articleIndex.toString(),
                    articleId = article.articleId,
                    contentType = article.type,
                    categoryId = article.categoryId,
                    providerId = article.providerId,
                    providerName = article.providerName,
                    displayType = article.displayType,
                    sectionId = article.parentBlock?.section?.sectionId,
                    recomType = article.recomType,
                    recomScore = article.recomScore
                )
                // The article is shown before the related-block request, so the request is made
                // even while the article screen opens.
                article.show(view)
                // Grid holders stop after showing the article. Every other holder casts its
                // adapter to BlockAdapter, so this point needs a BlockAdapter, even on the search
                // path above.
                if (holder is ArticleGridHolder) return
                (holder.adapter as BlockAdapter).loadRelatedBlock(
                    article.articleId!!,
                    article.parentBlock!!,
                    holder.adapterPosition + 1
                )
            }

            11 -> {
                val holder =  target as HandpickBlockHolder
                val article =  extra as Article
                val tag = HandpickBlockHolder.VIEW_TYPE_ARTICLE
                if (holder.adapter is BlockAdapter) {
                    val blockAdapter = holder.adapter as BlockAdapter
                    if (!blockAdapter.isRequestAllowed()) {
                        return
                    }
                    blockAdapter.markRequestTime()
                    // Unlike branch 10, Adjust events are sent only when the row is hosted in
                    // MainActivity; the gate itself applies in every context.
                    if (holder.itemContext is MainActivity) {
                        Adjust.trackEvent(DeviceIdAdjustEvent(holder.itemContext, "ADJUST_CLICK_EVENT_TOKEN"))
                        if (AppPrefs.getInstance(holder.itemContext).isFirstTrack) {
                            AppPrefs.getInstance(holder.itemContext).setFirstTrack(false)
                            Adjust.trackEvent(DeviceIdAdjustEvent(holder.itemContext, "ADJUST_FIRST_CLICK_EVENT_TOKEN"))
                        }
                    }
                } else if (holder.adapter is SearchAdapter) {
                    val searchAdapter = holder.adapter as SearchAdapter
                    if (!searchAdapter.canRefresh()) {
                        return
                    }
                    searchAdapter.markRefreshed()
                }
                // The article sits two levels down: its own block inside a parent block. The
                // reported block position is the outer block's.
                val blockIndex =
                    article.parentBlock!!.parentBlock!!.position
                val positionInBlock = article.parentBlock!!.parentBlock!!.blockList!!.indexOf(
                    article.parentBlock!!
                )
                // Counts the non-AD blocks placed before this article's block
                var index = 0
                // For example, an outer list [AD, X, AD, Y, ownBlock] gives positionInBlock 4, and
                // the loop counts X and Y, so index is 2. When the block is first (0) or not found
                // (-1), the loop is skipped and index stays 0.
                if (positionInBlock > 0) {
                    var i = 0
                    while (true) {
                        // Reads the entry before advancing i, so the loop visits indices 0 to
                        // positionInBlock - 1 and stops before the block itself.
                        val b = article.parentBlock!!.parentBlock!!.blockList!![i++]
                        if (b.type != "AD") index++
                        if (i >= positionInBlock) {
                            break
                        }
                    }
                }
                AnalyticsTracker.track(
                    holder.itemContext,
                    if (holder.itemContext is HandpickMoreActivity) "HANDPICK_MORE_CONTENT_CLICK" else if (article.parentBlock!!.parentBlock!!.section?.isMain == true) "MAIN_CONTENT_CLICK" else "MAIN_SECTION_CONTENT_CLICK",
                    groupId = article.parentBlock!!.groupId,
                    blockType = article.parentBlock!!.parentBlock!!.type,
                    blockPosition = blockIndex.toString(),
                    cellPosition = index.toString(),
                    articleId = article.articleId,
                    contentType = article.type,
                    categoryId = article.categoryId,
                    providerId = article.providerId,
                    providerName = article.providerName,
                    displayType = article.displayType,
                    sectionId = article.parentBlock!!.parentBlock!!.section?.sectionId,
                    recomType = article.recomType,
                    recomScore = article.recomScore
                )
                // The related block is requested for the outer block, not the article's own block,
                // at the row below this holder.
                article.show(view)
                (holder.adapter as BlockAdapter).loadRelatedBlock(
                    article.articleId!!,
                    article.parentBlock!!.parentBlock!!,
                    holder.adapterPosition + 1
                )
            }

            12 -> {
                val holder =  target as HandpickBlockHolder
                val keywordBlock =  extra as Block
                val tag = HandpickBlockHolder.VIEW_TYPE_ARTICLE
                // This branch casts the adapter to BlockAdapter with no type check and does
                // nothing when the gate refuses; there is no SearchAdapter path here.
                if ((holder.adapter as BlockAdapter).isRequestAllowed()) {
                    (holder.adapter as BlockAdapter).markRequestTime()
                    if (holder.itemContext is MainActivity) {
                        Adjust.trackEvent(DeviceIdAdjustEvent(holder.itemContext, "ADJUST_CLICK_EVENT_TOKEN"))
                        if (AppPrefs.getInstance(holder.itemContext).isFirstTrack) {
                            AppPrefs.getInstance(holder.itemContext).setFirstTrack(false)
                            Adjust.trackEvent(DeviceIdAdjustEvent(holder.itemContext, "ADJUST_FIRST_CLICK_EVENT_TOKEN"))
                        }
                    }
                    AnalyticsTracker.track(
                        holder.itemContext,
                        if (holder.itemContext is HandpickMoreActivity) "HANDPICK_MORE_CONTENT_CLICK" else if (keywordBlock.section?.isMain == true) "MAIN_CONTENT_CLICK" else "MAIN_SECTION_CONTENT_CLICK",
                        groupId = keywordBlock.blockList!![0].groupId,
                        blockType = keywordBlock.type,
                        blockPosition = keywordBlock.position.toString(),
                        cellPosition = 0.toString(),
                        articleId = keywordBlock.blockList!![0].articleList!![0].articleId,
                        contentType = keywordBlock.blockList!![0].articleList!![0].type,
                        categoryId = keywordBlock.blockList!![0].articleList!![0].categoryId,
                        providerId = keywordBlock.blockList!![0].articleList!![0].providerId,
                        providerName = keywordBlock.blockList!![0].articleList!![0].providerName,
                        displayType = keywordBlock.blockList!![0].articleList!![0].displayType,
                        sectionId = keywordBlock.section?.sectionId,
                        recomType = keywordBlock.blockList!![0].articleList!![0].recomType,
                        recomScore = keywordBlock.blockList!![0].articleList!![0].recomScore
                    )
                    keywordBlock.blockList!![0].articleList!![0].show(view)
                    (holder.adapter as BlockAdapter).loadRelatedBlock(
                        keywordBlock.blockList!![0].articleList!![0].articleId!!,
                        keywordBlock,
                        holder.adapterPosition + 1
                    )
                }
            }

            13 -> {
                val holder =  target as KeywordDetailHolder
                val block =  extra as Block
                val tag = KeywordDetailHolder.DEFAULT_TYPE
                // Records the block's position and section before navigating, so the event is sent
                // even if the activity fails to start.
                AnalyticsTracker.track(
                    holder.itemContext,
                    "HANDPICK_MORE_CLICK",
                    groupId = block.groupId,
                    blockType = block.type,
                    blockPosition = block.position.toString(),
                    sectionId = block.section?.sectionId
                )
                // HandpickMoreActivity is started with no extras, so nothing about this block is
                // handed to it.
                holder.itemContext.startActivity(Intent(holder.itemContext, HandpickMoreActivity::class.java))
            }

            14 -> {
                val block = target  as Block
                val holder = extra as IssueKeywordHolder
                val position = IssueKeywordHolder.DEFAULT_ITEM_TYPE
                // Clears the expanded flag on the shared Block before changing the view, so a
                // rebind of this row also shows the collapsed state.
                block.issueKeywordExpended = false
                // Switches the holder back to its rolling keyword display.
                holder.showRollingKeyword(false)
            }

            15 -> {
                val holder = target as MainArticleHolder
                val block = extra as Block
                val i = MainArticleHolder.DEFAULT_INDEX
                // Unlike branches 10, 11 and 16, this gate cannot fall through: a refused click
                // does nothing, with no analytics and no navigation.
                if ((holder.adapter as BlockAdapter).isRequestAllowed()) {
                    (holder.adapter as BlockAdapter).markRequestTime()
                    // Adjust events are sent regardless of the hosting activity here, unlike
                    // branches 11 and 12.
                    Adjust.trackEvent(DeviceIdAdjustEvent(holder.itemContext, "ADJUST_CLICK_EVENT_TOKEN"))
                    if (AppPrefs.getInstance(holder.itemContext).isFirstTrack) {
                        AppPrefs.getInstance(holder.itemContext).setFirstTrack(false)
                        Adjust.trackEvent(DeviceIdAdjustEvent(holder.itemContext, "ADJUST_FIRST_CLICK_EVENT_TOKEN"))
                    }
                    AnalyticsTracker.track(
                        holder.itemContext,
                        if (block.section?.isMain == true) "MAIN_CONTENT_CLICK" else "MAIN_SECTION_CONTENT_CLICK",
                        groupId = block.groupId,
                        blockType = block.type,
                        blockPosition = block.position.toString(),
                        cellPosition = 0.toString(),
                        articleId = block.articleList!![0].articleId,
                        contentType = block.articleList!![0].type,
                        categoryId = block.articleList!![0].categoryId,
                        providerId = block.articleList!![0].providerId,
                        providerName = block.articleList!![0].providerName,
                        displayType = block.articleList!![0].displayType,
                        sectionId = block.section?.sectionId,
                        recomType = block.articleList!![0].recomType,
                        recomScore = block.articleList!![0].recomScore
                    )
                    // The block's first article is the one opened and the one whose related block
                    // is loaded, matching the cellPosition of 0 tracked above.
                    block.articleList!![0].show(view)
                    (holder.adapter as BlockAdapter).loadRelatedBlock(block.articleList!![0].articleId!!, block, holder.adapterPosition + 1)
                }
            }

            16 -> {
                val holder = target as PrizeBlockHolder
                val block = extra as Block
                val i = PrizeBlockHolder.DEFAULT_STATE
                // The same two-adapter gate as branch 10, but without Adjust events.
                if (holder.adapter is BlockAdapter) {
                    val blockAdapter = holder.adapter as BlockAdapter
                    if (!blockAdapter.isRequestAllowed()) {
                        return
                    }
                    blockAdapter.markRequestTime()
                } else if (holder.adapter is SearchAdapter) {
                    val searchAdapter = holder.adapter as SearchAdapter
                    if (!searchAdapter.canRefresh()) {
                        return
                    }
                    searchAdapter.markRefreshed()
                }
                // The prize action is built once and either run directly or handed to the dialog's
                // join listener.
                val clickAction = PrizeClickAction(block, holder)
                // A null user in the AppUtils singleton is treated as logged out; only then is the
                // join dialog shown.
                val user = AppUtils.getSingleton(holder.itemContext).user
                if (user != null) {
                    // Logged-in users run the action immediately and return, so the join-popup
                    // event below is never recorded for them.
                    clickAction.invoke()
                    return
                }
                // A dialog with only the negative text overridden; its positive button is wired
                // below.
                val tableDialog = TableDialog(holder.itemContext, "로그인이 필요한 서비스입니다", "카카오톡으로 간편 로그인하고 이용해주세요", negativeText = "나중에 할래요")
                // PrizeJoinListener receives the dialog, the pending prize action and the holder.
                tableDialog.onPositiveClick = PrizeJoinListener(tableDialog, clickAction, holder)
                // A tap outside the dialog is routed to DialogDismissAction for this dialog.
                tableDialog.onOutsideClick = DialogDismissAction(tableDialog)
                tableDialog.show()

                // Tracked after show(), and only on the path where the join dialog appears.
                AnalyticsTracker.track(holder.itemContext, "POINT_MAIN_JOIN_POPUP_OPEN")

            }

            // Same steps as branch 15, reached through the HandpickBlockHolder constructor that
            // takes the extra marker argument.
            17 -> {
                val holder = target as HandpickBlockHolder
                val block = extra as Block
                val i = HandpickBlockHolder.VIEW_TYPE_ARTICLE
                if ((holder.adapter as BlockAdapter).isRequestAllowed()) {
                    (holder.adapter as BlockAdapter).markRequestTime()
                    Adjust.trackEvent(DeviceIdAdjustEvent(holder.itemContext, "ADJUST_CLICK_EVENT_TOKEN"))
                    if (AppPrefs.getInstance(holder.itemContext).isFirstTrack) {
                        AppPrefs.getInstance(holder.itemContext).setFirstTrack(false)
                        Adjust.trackEvent(DeviceIdAdjustEvent(holder.itemContext, "ADJUST_FIRST_CLICK_EVENT_TOKEN"))
                    }
                    AnalyticsTracker.track(
                        holder.itemContext,
                        if (block.section?.isMain == true) "MAIN_CONTENT_CLICK" else "MAIN_SECTION_CONTENT_CLICK",
                        groupId = block.groupId,
                        blockType = block.type,
                        blockPosition = block.position.toString(),
                        cellPosition = 0.toString(),
                        articleId = block.articleList!![0].articleId,
                        contentType = block.articleList!![0].type,
                        categoryId = block.articleList!![0].categoryId,
                        providerId = block.articleList!![0].providerId,
                        providerName = block.articleList!![0].providerName,
                        displayType = block.articleList!![0].displayType,
                        sectionId = block.section?.sectionId,
                        recomType = block.articleList!![0].recomType,
                        recomScore = block.articleList!![0].recomScore
                    )
                    block.articleList!![0].show(view)
                    (holder.adapter as BlockAdapter).loadRelatedBlock(block.articleList!![0].articleId!!, block, holder.adapterPosition + 1)
                }
            }

            18 -> {
                val holder = target as ArticleGridHolder2
                val article = extra as Article
                val i = ArticleGridHolder2.DEFAULT_INDEX
                // Casts the adapter to SearchAdapter without checking; a refused click does
                // nothing.
                if ((holder.adapter as SearchAdapter).canRefresh()) {
                    (holder.adapter as SearchAdapter).markRefreshed()
                    val blockPosition = article.parentBlock!!.position
                    // indexOf returns -1 if the article is missing from its parent's list, and
                    // that -1 is sent as the cell position.
                    val articleIndex = article.parentBlock!!.articleList!!.indexOf(article)
                    AnalyticsTracker.track(
                        holder.itemContext,
                        "SEARCH_MENU_CONTENT_CLICK",
                        blockPosition = blockPosition.toString(),
                        cellPosition = articleIndex.toString(),
                        articleId = article.articleId,
                        contentType = article.type,
                        categoryId = article.categoryId,
                        providerId = article.providerId,
                        providerName = article.providerName,
                        searchKeyword = (holder.itemContext as SearchActivity).searchKeyword,
                        searchResultArea = article.parentBlock?.type,
                        recomType = article.recomType,
                        recomScore = article.recomScore
                    )
                    // Search results only open the article; no related block is loaded, unlike the
                    // block-list branches.
                    article.show(view)
                }
            }

            19 -> {
                val holder = target as WeatherBlockHolder
                val requestLocation = extra as Function0<Unit>
                val i = WeatherBlockHolder.DEFAULT_INDEX
                // Finds the close button inside the location tooltip of this row.
                val layoutContainer = holder.itemView.findViewById<RelativeLayout>(R.id.container_set_location_tooltip).findViewById<RelativeLayout>(R.id.container_close_tooltip)
                // A programmatic click on the tooltip's close button runs whatever listener that
                // button has, so the tooltip closes the same way as a user tap before the location
                // request starts.
                layoutContainer.performClick()
                requestLocation.invoke()
            }

            20 -> {
                val setLocationTooltipAnimator = target as Function0<Unit>
                val requestLocation = extra as Function0<Unit>
                val i = WeatherBlockHolder.DEFAULT_INDEX
                // The tooltip animator callback runs before the location request, matching branch
                // 19's order.
                setLocationTooltipAnimator.invoke()
                requestLocation.invoke()
            }

            21 -> {
                val holder = target as ExchangeEnterHolder
                val response = extra as ExchangeBankResponse
                val i = ExchangeEnterHolder.VIEW_TYPE
                // The bottom sheet lists every bank in the response; a null bankList fails the !!
                // check before the sheet opens.
                MenuSheet.show(
                    holder.itemContext,
                    response.bankList!!.toTypedArray(),
                    (getScreenHeight(holder.itemContext) * .4f).toInt(),
                    BankSelectListener(holder)
                )

            }

            22 -> {
                val holder = target as InvitationHeaderHolder
                val response = extra as InvitationResponse
                val i = InvitationHeaderHolder.Companion.VIEW_TYPE_HEADER
                // The copy event is tracked before the clipboard write, so it is recorded even if
                // the copy fails.
                AnalyticsTracker.track(
                    holder.itemContext,
                    "INVITE_CODE_COPY"
                )
                val clipboardManager =
                    holder.itemContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // 클립보드에 ClipData 설정 (클립보드에 복사할 데이터 내용 설정)
                val clipData = ClipData.newPlainText(
                    response.myCode,
                    response.myCode
                )
                clipboardManager.setPrimaryClip(clipData)
                // 사용자에게 복사 완료 안내
                holder.itemContext.showToast("초대코드를 복사했어요")
            }

            23 -> {
                val holder = target as InvitationHeaderHolder
                val invitation = extra as Ref.ObjectRef<String>
                val i = InvitationHeaderHolder.Companion.VIEW_TYPE_HEADER
                AnalyticsTracker.track(
                    holder.itemContext,
                    "INVITE_SMS_CLICK"
                )
                // Tries an SMS composer first: ACTION_SENDTO with an "sms:" URI and the text in
                // "sms_body".
                try {
                    val sendIntent = Intent(
                        Intent.ACTION_SENDTO,
                        Uri.parse("sms:")
                    )
                    sendIntent.putExtra("sms_body", invitation.element)
                    // startActivity throws when no app handles the intent, which sends control to
                    // the fallback below.
                    holder.itemContext.startActivity(sendIntent)
                } catch (ignored: Throwable) {
                    try {
                        // The fallback is a plain-text ACTION_SEND with the same invitation text;
                        // if that also fails, the error is swallowed and the click has no visible
                        // effect.
                        holder.itemContext.startActivity(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, invitation.element))
                    } catch (ignored2: Throwable) {
                    }
                }

            }

            24 -> {
                val response = target as PrizeResponse
                val holder = extra as DueDateHolder
                val i = DueDateHolder.TYPE_PRIZE
                // The && short-circuits: when history is false, the PointAdapter gate is not
                // consulted or marked, so a later click is not held back by this one.
                if (response.history && (holder.adapter as PointAdapter).isRequestAllowed()) {
                    (holder.adapter as PointAdapter).markRequestTime()

                    AnalyticsTracker.track(
                        holder.itemContext,
                        "POINT_MAIN_PAST_PRIZE_CLICK"
                    )
                    holder.itemContext.startActivity(
                        Intent(holder.itemContext, PrizeHistoryActivity::class.java)
                    )
                }

            }

            25 -> {
                val holder = target as PrizeRecentUserHolder
                val response = extra as PrizeRecentUserResponse
                val i = PrizeRecentUserHolder.TYPE_DEFAULT
                // Opens the recent-winner dialog with the response's list; a null list fails the
                // !! check before the dialog is built.
                RecentWinnerDialog(holder.itemContext, response.list!!).show()
            }

            26 -> {
                val response = target as Policy
                val holder = extra as MixedHolder
                val i = MixedHolder.defaultType
                // Flips the policy's checked state in place on the shared Policy object, which the
                // next bind reads.
                response.isChecked = !response.isChecked
                // Refreshes the whole adapter, not just this row, so every row bound to the policy
                // list rebinds.
                holder.adapter.notifyDataSetChanged()
            }

            27 -> {
                val v = target as DefaultTextView
                val response = extra as Policy
                val i = MixedHolder.defaultType
                // Uses the text view's own context to open the web view, with the policy link as
                // the "url" extra.
                v.getContext().startActivity(
                    Intent(v.getContext(), WebViewActivity::class.java)
                        .putExtra("url", response.link)
                )
            }

            28 -> {
                val holder = target as ProfileImageHolder
                val adapter = extra as DiffListAdapter
                val i = ProfileImageHolder.VIEW_TYPE
                // The photo menu opens only when the row is hosted in ProfileActivity; in any
                // other context the click does nothing.
                if (holder.itemContext is ProfileActivity) {
                    // Offers three photo choices; ProfileSelectListener receives the holder and
                    // the adapter to act on the chosen one. The height argument is -1 here, where
                    // branch 21 passes a computed pixel height.
                    MenuSheet.show(
                        holder.itemContext,
                        arrayOf("지금 사진을 찍을게요", "앨범에서 사진을 선택할게요", "기본 이미지로 변경할게요"),
                        -1,
                        ProfileSelectListener(holder, adapter)
                    )
                }

            }

            else -> {
                val activity = target as ProfileActivity
                val holder = extra as ProfileNicknameHolder
                val i = ProfileNicknameHolder.VIEW_TYPE
                // Clears the nickname on the activity's user object first; a null user fails the
                // !! check before the field is touched.
                activity.user!!.nickname = ""
                // Empties the nickname field in the row.
                holder.itemView.findViewById<DefaultEditText>(R.id.et_nickname).setText("")
                // Updates the clear button's visibility after the text change, so it reflects the
                // now-empty field.
                holder.updateClearVisibility()
            }
        }
    }
}
