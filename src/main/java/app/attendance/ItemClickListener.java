/*
 * Routes clicks from several list rows to one of nine behaviours, chosen by an integer kind that
 * each constructor fixes along with a target, an item and a position. onClick casts target and
 * item back to the types that constructor took. It then either calls the API with a response
 * handler, updates the host activity and refreshes one row, or logs an analytics event and opens
 * or runs something. Kinds 3 to 7 keep their click throttle on an adapter rather than on the
 * listener, so the throttle state spans every row that adapter binds.
 */
package app.attendance;

import android.content.Context;
import android.view.View;

import app.block.ArticleHolder2;
import app.block.MixedHolder;

import api.ApiServiceProvider;
import api.ResponseHandler;

import mission.MissionItemHolder;
import mission.RewardCallback;

import point.PointAdapter;
import app.point.prize.GifticonClickAction;
import app.point.prize.GifticonHeadlineAdapter.GifticonHolder;
import app.point.prize.GifticonEnterClick;
import app.point.prize.HeadlineGifticonAdapter.HalfGifticonHolder;
import app.point.prize.DueDateHolder;
import app.point.prize.PrizeEnterClickAction;

import kr.alreto.app.activity.ExchangeActivity;
import kr.alreto.app.item.Article;
import kr.alreto.app.item.Attendance;
import kr.alreto.app.item.Block;
import kr.alreto.app.item.ExchangeRate;
import kr.alreto.app.item.Gifticon;
import kr.alreto.app.item.Mission;
import kr.alreto.app.item.Prize;
import kr.alreto.app.item.Section;

import kr.alreto.app.widget.indicator.NestedScrollableView;

import adapter.holder.ItemHolder;

import app.recent.RecentArticleAdapter;

import app.holder2.BlockAdapter;
import app.holder2.VideoArticleHolder;

import app.analytics.AnalyticsTracker;

/**
 * One instance is attached per row; its four final fields are its only state, so a listener's
 * behaviour is fixed at construction.
 */
public final class ItemClickListener implements View.OnClickListener {
    // Selects which click handler runs; set by the constructor that was used.
    public final int kind;
    /**
     * Holds the row holder for most kinds, but the Mission for kind 2 and the NestedScrollableView
     * for kind 8; onClick casts it without checking, so a target that does not match kind throws
     * ClassCastException.
     */
    public final Object target;
    /**
     * The row's data object, except for kind 2 where it is the MissionItemHolder; kind 8 passes it
     * on uncast.
     */
    public final Object item;
    /**
     * Position given at construction; passed to response handlers and actions, sent as text in
     * analytics events, and used as the start of the exchange-rate row refresh.
     */
    public final int position;

    @Override
    public final void onClick(View view) {
        // Every case returns on its own; kind 8 reaches default because no case matches it.
        switch (this.kind) {
            case 0:
                {
                    AttendanceViewHolder holder = (AttendanceViewHolder) this.target;
                    Attendance attendance = (Attendance) this.item;
                    int position = this.position;
                    // The request is asynchronous: the handler receives the holder, attendance and
                    // position so it can update this row when the response arrives, and nothing
                    // here touches the UI.
                    ApiServiceProvider.INSTANCE.getApiService(holder.getItemContext()).checkAttendance()
                            .enqueue(new ResponseHandler<>(new AttendanceCheckHandler(holder, attendance, position)));
                    return;
                }
            case 1:
                {
                    ItemHolder holder = (MixedHolder) this.target;
                    ExchangeRate exchangeRate = (ExchangeRate) this.item;
                    int position = this.position;
                    ((ExchangeActivity) holder.getItemContext()).setExchangeRate(exchangeRate);
                    // Only this one row is rebound, with a null payload so the full bind runs
                    // again and shows the newly chosen rate.
                    holder.adapter.notifyItemRangeChanged(position, 1, null);
                    return;
                }
            case 2:
                {
                    Mission mission = (Mission) this.target;
                    MissionItemHolder holder = (MissionItemHolder) this.item;
                    int position = this.position;
                    // The claim request goes out only for a mission that succeeded and whose
                    // reward is still unclaimed; in every other state the click does nothing.
                    if (!mission.getReward() && mission.getSuccess()) {
                        ApiServiceProvider.INSTANCE.getApiService(holder.getItemContext())
                                .getMissionAchievement(mission.getMissionId())
                                .enqueue(new ResponseHandler<>(new RewardCallback(holder, mission, position)));
                    }
                    return;
                }
            case 3:
                {
                    HalfGifticonHolder holder = (HalfGifticonHolder) this.target;
                    Gifticon gifticon = (Gifticon) this.item;
                    int position = this.position;
                    Context context = holder.getItemContext();
                    String gifticonId = gifticon.getGifticonId();
                    String positionText = String.valueOf(position);
                    // The event is logged before the throttle check, so clicks the adapter then
                    // suppresses are still counted; the argument list is positional, with position
                    // and gifticon id in their own slots.
                    AnalyticsTracker.INSTANCE.track(context, "HALF_PROBABILITY_GIFTICON_CLICK", null, null, null, positionText, null, null,
                            null, null, null, null, null, null, null, null, null, null, gifticonId, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null);
                    GifticonEnterClick action = new GifticonEnterClick(gifticon, holder, view);
                    PointAdapter adapter = (PointAdapter) holder.getHeadline().adapter;
                    // Short-circuit order matters: canRunNow is asked only once requests are
                    // allowed, and the request time is marked only when the action is about to
                    // run.
                    if (adapter.isRequestAllowed() && adapter.canRunNow(action)) {
                        adapter.markRequestTime();
                        action.invoke();
                    }
                    return;
                }
            case 4:
                {
                    GifticonHolder holder = (GifticonHolder) this.target;
                    Gifticon gifticon = (Gifticon) this.item;
                    int position = this.position;
                    Context context = holder.getItemContext();
                    String gifticonId = gifticon.getGifticonId();
                    String positionText = String.valueOf(position);
                    // Same flow as kind 3 with a different event name and action class; the
                    // throttle again lives on the headline's adapter.
                    AnalyticsTracker.INSTANCE.track(context, "POINT_MAIN_GIFTICON_CLICK", null, null, null, positionText, null, null, null,
                            null, null, null, null, null, null, null, null, null, gifticonId, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null);
                    GifticonClickAction action = new GifticonClickAction(gifticon, holder, view);
                    PointAdapter adapter = (PointAdapter) holder.getHeadline().adapter;
                    if (adapter.isRequestAllowed() && adapter.canRunNow(action)) {
                        adapter.markRequestTime();
                        action.invoke();
                    }
                    return;
                }
            case 5:
                {
                    DueDateHolder holder = (DueDateHolder) this.target;
                    Prize prize = (Prize) this.item;
                    int position = this.position;
                    // Unlike kinds 3 and 4, the request time is marked before canRunNow is asked,
                    // so a refusal from canRunNow still restarts the throttle window.
                    if (((PointAdapter) holder.adapter).isRequestAllowed()) {
                        ((PointAdapter) holder.adapter).markRequestTime();
                        PrizeEnterClickAction action = new PrizeEnterClickAction(holder, prize, position);
                        if (((PointAdapter) holder.adapter).canRunNow(action)) {
                            action.invoke();
                        }
                    }
                    return;
                }
            case 6:
                {
                    ItemHolder holder = (ArticleHolder2) this.target;
                    Article article = (Article) this.item;
                    int position = this.position;
                    // A stored value of 0 means no click has been recorded yet. Example: last
                    // click at 10000 ms and a tap at 10400 gives 10000 < 9900, false, so the tap
                    // is ignored; at 10600 the bound is 10100 and the tap goes through.
                    long lastClickTime = ((RecentArticleAdapter) holder.adapter).getLastRequestTime();
                    // Ignore clicks within 500 ms of the previous one.
                    if (lastClickTime == 0L || lastClickTime < System.currentTimeMillis() - 500L) {
                        RecentArticleAdapter adapter = (RecentArticleAdapter) holder.adapter;
                        // The time is stored before logging and opening the article, so a second
                        // tap during that work is already inside the window.
                        adapter.setLastRequestTime(System.currentTimeMillis());
                        Context context = holder.getItemContext();
                        String type = article.getType();
                        String articleId = article.getArticleId();
                        String providerId = article.getProviderId();
                        String providerName = article.getProviderName();
                        String categoryId = article.getCategoryId();
                        String positionText = String.valueOf(position);
                        String recomType = article.getRecomType();
                        String recomScore = article.getRecomScore();
                        AnalyticsTracker.INSTANCE.track(context, "MY_RECENT_CONTENT_CLICK", null, null, positionText, null, articleId, type,
                                categoryId, providerId, providerName, null, null, null, null, null, null, null, null,
                                null, null, null, null, recomType, recomScore, null, null, null, null, null, null, null,
                                null, null, null, null, null, null, null, null, null, null, null);
                        // Opens the article from the clicked view, after the event is logged.
                        article.show(view);
                    }
                    return;
                }
            case 7:
                {
                    ItemHolder holder = (VideoArticleHolder) this.target;
                    Article article = (Article) this.item;
                    int position = this.position;
                    // The adapter is marked clicked before tracking and opening, so the same
                    // pattern as kind 6 applies.
                    if (((BlockAdapter) holder.adapter).canClick()) {
                        ((BlockAdapter) holder.adapter).markClicked();
                        Context context = holder.getItemContext();
                        Block parentBlock = article.getParentBlock();
                        Section section;
                        // Example: no parent block, a block with no section, or a non-main section
                        // all yield VIDEO_MENU_SECTION_CONTENT_CLICK; only a main section yields
                        // VIDEO_MENU_CONTENT_CLICK.
                        boolean mainSection = parentBlock != null && (section = parentBlock.getSection()) != null
                                && section.isMain();
                        String eventName = mainSection ? "VIDEO_MENU_CONTENT_CLICK" : "VIDEO_MENU_SECTION_CONTENT_CLICK";
                        String type = article.getType();
                        String articleId = article.getArticleId();
                        String providerId = article.getProviderId();
                        String providerName = article.getProviderName();
                        String categoryId = article.getCategoryId();
                        String positionText = String.valueOf(position);
                        String recomType = article.getRecomType();
                        String recomScore = article.getRecomScore();
                        // sectionId stays null unless both the parent block and its section exist;
                        // the parent block is read again here instead of reusing the earlier
                        // local.
                        String sectionId = null;
                        Block parentBlock1 = article.getParentBlock();
                        if (parentBlock1 != null) {
                            Section section1 = parentBlock1.getSection();
                            if (section1 != null) {
                                sectionId = section1.getSectionId();
                            }
                        }
                        AnalyticsTracker.INSTANCE.track(context, eventName, null, null, positionText, null, articleId, type, categoryId, providerId,
                                providerName, null, null, null, null, null, null, null, null, null, null, sectionId, null,
                                recomType, recomScore, null, null, null, null, null, null, null, null, null, null, null,
                                null, null, null, null, null, null, null);
                        article.show(view);
                    }
                    return;
                }
            default:
                // Kind 8 hands the target, item, position and clicked view to a static method on
                // NestedScrollableView.
                NestedScrollableView.handleClick((NestedScrollableView) this.target, this.item, this.position, view);
                return;
        }
    }

    /**
     * The constructors differ only in argument types and the kind they set; this one sets 8, the
     * only kind without an explicit case.
     */
    public ItemClickListener(NestedScrollableView nestedScrollableView, Object obj, int i) {
        this.kind = 8;
        this.target = nestedScrollableView;
        this.item = obj;
        this.position = i;
    }

    public ItemClickListener(ArticleHolder2 articleHolder2, Article article, int i) {
        this.kind = 6;
        this.target = articleHolder2;
        this.item = article;
        this.position = i;
    }

    public ItemClickListener(GifticonHolder gifticonHolder, Gifticon gifticon, int i) {
        this.kind = 4;
        this.target = gifticonHolder;
        this.item = gifticon;
        this.position = i;
    }

    public ItemClickListener(DueDateHolder pointPrizeHolder, Prize prize, int i) {
        this.kind = 5;
        this.target = pointPrizeHolder;
        this.item = prize;
        this.position = i;
    }

    public ItemClickListener(HalfGifticonHolder halfGifticonHolder, Gifticon gifticon, int i) {
        this.kind = 3;
        this.target = halfGifticonHolder;
        this.item = gifticon;
        this.position = i;
    }

    /**
     * Argument order differs from the other constructors: the Mission becomes target and the
     * holder becomes item, matching the casts in case 2.
     */
    public ItemClickListener(Mission mission, MissionItemHolder missionItemHolder, int i) {
        this.kind = 2;
        this.target = mission;
        this.item = missionItemHolder;
        this.position = i;
    }

    public ItemClickListener(MixedHolder mixedHolder, ExchangeRate exchangeRate, int i) {
        this.kind = 1;
        this.target = mixedHolder;
        this.item = exchangeRate;
        this.position = i;
    }

    public ItemClickListener(VideoArticleHolder videoArticleHolder, Article article, int i) {
        this.kind = 7;
        this.target = videoArticleHolder;
        this.item = article;
        this.position = i;
    }

    public ItemClickListener(AttendanceViewHolder attendanceViewHolder, Attendance attendance, int i) {
        this.kind = 0;
        this.target = attendanceViewHolder;
        this.item = attendance;
        this.position = i;
    }
}
