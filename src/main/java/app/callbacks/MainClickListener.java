/*
 * Routes clicks from many list rows through one listener: main feed blocks, category and tag
 * lists, the point mall and the keyword detail screens. Each constructor fixes an integer kind and
 * stores the row position plus up to three context objects. onClick switches on kind and casts
 * owner, data and extra back to the types that constructor stored. Most branches then check a
 * click throttle on a parent adapter, log an event through AnalyticsTracker, and navigate or
 * update UI state. Each throttle check runs before its matching mark call, so a rejected click
 * leaves the timing state untouched. Each constructor and its switch case must agree on kind and
 * field contents, or the casts throw ClassCastException.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.adjust.sdk.Adjust;

import app.analytics.AnalyticsTracker;
import app.analytics.DeviceIdAdjustEvent;

import app.block.BlockAdapter;
import app.block.BlockBannerHolder;
import app.block.CategoryBlockAdapter;
import app.block.MixedHolder;
import app.block.RelatedArticleAdapter;
import app.block.RelatedThumbnailListAdapter;
import app.block.SectionCategoryAdapter;
import app.block.TagItemAdapter;


import app.feed.IssueKeywordHeader;
import app.feed.SearchMainAdapter;

import app.point.prize.GifticonPurchaseClick;
import point.PointAdapter;
import app.point.prize.PurchaseCategoryAdapter;
import app.point.prize.PurchaseHeadlineHolder;

import adapter.holder.DiffListAdapter;

import app.util.ViewUtils;

import kr.alreto.app.R;
import kr.alreto.app.activity.KeywordDetailActivity;
import kr.alreto.app.activity.SearchMoreActivity;
import kr.alreto.app.activity.WebViewActivity;
import kr.alreto.app.item.Article;
import kr.alreto.app.item.Banner;
import kr.alreto.app.item.Block;
import kr.alreto.app.item.Category;
import kr.alreto.app.item.Gifticon;
import kr.alreto.app.item.IssueKeyword;
import kr.alreto.app.item.KeywordDetail;
import kr.alreto.app.item.PointMallCategory;
import kr.alreto.app.item.Poll;
import kr.alreto.app.item.Section;

/**
 * One instance is created per bound row. The constructor overload chosen fixes kind, and no field
 * changes after construction.
 */
public final class MainClickListener implements View.OnClickListener {
    // selects which of the click handlers in onClick runs
    public final int kind;
    /**
     * Holder or adapter that owns the clicked item. Its concrete type depends on kind, for example
     * BlockBannerHolder for kind 1 and IssueKeywordHeader for kind 9.
     */
    public final Object owner;
    /**
     * First payload. Depending on kind it is a view holder, a Banner, a Block, a Gifticon, a
     * PointMallCategory or a KeywordDetail, and onClick casts it back to match.
     */
    public final Object data;
    /**
     * Second payload, cast by kind just like data. For kind 5 and the default case it is a plain
     * String.
     */
    public final Object extra;
    /**
     * Adapter position of the clicked row, sent to analytics as a decimal string, so position 3 is
     * logged as 3.
     */
    public final int position;

    /**
     * Kind 0 is a poll row. The owner is the list adapter, which holds the shared last-click time
     * used for debouncing.
     */
    public MainClickListener(PollListAdapter pollListAdapter, PollListAdapter.PollListHolder pollListHolder, Poll poll, int position) {
        this.kind = 0;
        this.owner = pollListAdapter;
        this.data = pollListHolder;
        this.extra = poll;
        this.position = position;
    }

    /**
     * Kind 5 is a tag chip. onClick prefixes the tag string in extra with # for the title and
     * passes it unchanged as the search tag.
     */
    public MainClickListener(TagItemAdapter tagItemAdapter, TagItemAdapter.TagItemHolder tagItemHolder, int position, String tag) {
        this.kind = 5;
        this.owner = tagItemAdapter;
        this.data = tagItemHolder;
        this.position = position;
        this.extra = tag;
    }

    /**
     * Kind 6 is a category in a section list. It is handled the same way as kind 2, but through
     * SectionCategoryAdapter.
     */
    public MainClickListener(SectionCategoryAdapter sectionCategoryAdapter, SectionCategoryAdapter.SectionCategoryHolder sectionCategoryHolder, Category category, int position) {
        this.kind = 6;
        this.owner = sectionCategoryAdapter;
        this.data = sectionCategoryHolder;
        this.extra = category;
        this.position = position;
    }

    /**
     * Kind 10 is a keyword item in a MixedHolder. No switch case matches 10, so it is handled by
     * the default branch.
     */
    public MainClickListener(MixedHolder mixedHolder, int position, KeywordDetail keywordDetail, String keyword) {
        this.kind = 10;
        this.owner = mixedHolder;
        this.position = position;
        this.data = keywordDetail;
        this.extra = keyword;
    }

    /**
     * Kind 1 is a banner inside a block. The holder's adapter field carries the throttle state.
     */
    public MainClickListener(BlockBannerHolder blockBannerHolder, Banner banner, Block block, int position) {
        this.kind = 1;
        this.owner = blockBannerHolder;
        this.data = banner;
        this.extra = block;
        this.position = position;
    }

    /**
     * Kind 2 is a category in a category block. The adapter's parentAdapter decides which throttle
     * applies.
     */
    public MainClickListener(CategoryBlockAdapter categoryBlockAdapter, CategoryBlockAdapter.CategoryBlockHolder categoryBlockHolder, Category category, int position) {
        this.kind = 2;
        this.owner = categoryBlockAdapter;
        this.data = categoryBlockHolder;
        this.extra = category;
        this.position = position;
    }

    /**
     * Kind 3 is a related article row. Data is the Block listing the related items, and its parent
     * block supplies the group, type, position and section for analytics.
     */
    public MainClickListener(RelatedArticleAdapter.RelatedArticleHolder relatedArticleHolder, Block block, Article article, int position) {
        this.kind = 3;
        this.owner = relatedArticleHolder;
        this.data = block;
        this.extra = article;
        this.position = position;
    }

    /**
     * Kind 4 is the thumbnail variant of kind 3. onClick treats both the same apart from the
     * holder type.
     */
    public MainClickListener(RelatedThumbnailListAdapter.RelatedThumbnailHolder relatedThumbnailHolder, Block block, Article article, int position) {
        this.kind = 4;
        this.owner = relatedThumbnailHolder;
        this.data = block;
        this.extra = article;
        this.position = position;
    }

    /**
     * Kind 8 is a gifticon in the point mall. Extra is the headline holder, whose selectedCategory
     * names the current category in analytics.
     */
    public MainClickListener(PurchaseHeadlineHolder.GifticonPurchaseAdapter.GifticonPurchaseHolder gifticonPurchaseHolder, Gifticon gifticon, PurchaseHeadlineHolder purchaseHeadlineHolder, int position) {
        this.kind = 8;
        this.owner = gifticonPurchaseHolder;
        this.data = gifticon;
        this.extra = purchaseHeadlineHolder;
        this.position = position;
    }

    /**
     * Kind 7 is a point mall category tab. Owner is the headline holder and extra is the category
     * row holder, the reverse of kind 8.
     */
    public MainClickListener(PurchaseHeadlineHolder purchaseHeadlineHolder, PointMallCategory pointMallCategory, PurchaseCategoryAdapter.PurchaseCategoryHolder purchaseCategoryHolder, int position) {
        this.kind = 7;
        this.owner = purchaseHeadlineHolder;
        this.data = pointMallCategory;
        this.extra = purchaseCategoryHolder;
        this.position = position;
    }

    /**
     * Kind 9 is a trending keyword on the keyword detail screen. The owner's itemView holds the
     * header whose visibility gets reported.
     */
    public MainClickListener(IssueKeywordHeader issueKeywordHeader, IssueKeywordHeader.IssueKeywordItem issueKeywordItem, int position, IssueKeyword issueKeyword) {
        this.kind = 9;
        this.owner = issueKeywordHeader;
        this.data = issueKeywordItem;
        this.position = position;
        this.extra = issueKeyword;
    }

    @Override
    public final void onClick(View view) {
        // Used only by kind 9: it stays 0 while the header container is visible and becomes 1 when
        // it is not.
        int headerHidden = 0;
        switch (this.kind) {
            case 0:
                PollListAdapter pollListAdapter = (PollListAdapter) this.owner;
                PollListAdapter.PollListHolder pollListHolder = (PollListAdapter.PollListHolder) this.data;
                Poll poll = (Poll) this.extra;
                int pollPosition = this.position;
                // The poll action is built first but runs only if the debounce below lets the
                // click through.
                PollClickAction pollClickAction = new PollClickAction(pollListHolder, poll, pollPosition);
                long lastClickTime = pollListAdapter.lastClickTime;
                // ignore clicks that follow the previous one within 500 ms
                if (lastClickTime == 0 || lastClickTime < System.currentTimeMillis() - ((long) 500)) {
                    // The timestamp is stored before invoking the action. For example, with a last
                    // click at 1000 ms, a click at 1400 ms is dropped because 1000 is not below
                    // 900, while one at 1600 ms passes.
                    pollListAdapter.lastClickTime = System.currentTimeMillis();
                    pollClickAction.invoke();
                    return;
                }
                return;
            case 1:
                BlockBannerHolder blockBannerHolder = (BlockBannerHolder) this.owner;
                Banner banner = (Banner) this.data;
                Block block = (Block) this.extra;
                int bannerPosition = this.position;
                // The throttle comes from the adapter that owns this banner. Only the two
                // BlockAdapter types are gated, so any other adapter lets the click through
                // unthrottled.
                DiffListAdapter bannerAdapter = blockBannerHolder.adapter;
                if (bannerAdapter instanceof BlockAdapter) {
                    // A rejected click returns before markRequestTime, so only an accepted click
                    // restarts the window.
                    if (!((BlockAdapter) bannerAdapter).isRequestAllowed()) {
                        return;
                    }
                    ((BlockAdapter) blockBannerHolder.adapter).markRequestTime();
                } else if (bannerAdapter instanceof app.holder2.BlockAdapter) {
                    if (!((app.holder2.BlockAdapter) bannerAdapter).canClick()) {
                        return;
                    }
                    ((app.holder2.BlockAdapter) blockBannerHolder.adapter).markClicked();
                }
                // areEqual compares null safely. A banner with no landing type, or with any value
                // other than CONTENT or WEB, reaches the final else and is ignored after the
                // throttle was already marked.
                String landingType = banner.getLandingType();
                if (kotlin.jvm.internal.Intrinsics.areEqual(landingType, "CONTENT")) {
                    Context itemContext = blockBannerHolder.getItemContext();
                    String groupId = block.getGroupId();
                    String type = block.getType();
                    String bannerId = banner.getBannerId();
                    String blockPosition = String.valueOf(block.getPosition());
                    String itemPosition = String.valueOf(bannerPosition);
                    Article articleForType = banner.getArticle();
                    // Each article field is read through a fresh getArticle call with its own null
                    // check. A banner without an article therefore still logs, with those fields
                    // null.
                    String articleType = articleForType == null ? null : articleForType.getType();
                    Article articleForId = banner.getArticle();
                    String articleId = articleForId == null ? null : articleForId.getArticleId();
                    Article articleForProviderId = banner.getArticle();
                    String providerId = articleForProviderId == null ? null : articleForProviderId.getProviderId();
                    Article articleForProviderName = banner.getArticle();
                    String providerName = articleForProviderName == null ? null : articleForProviderName.getProviderName();
                    Article articleForCategory = banner.getArticle();
                    String categoryId = articleForCategory == null ? null : articleForCategory.getCategoryId();
                    Article articleForDisplayType = banner.getArticle();
                    String displayType = articleForDisplayType == null ? null : articleForDisplayType.getDisplayType();
                    Article articleForRecomType = banner.getArticle();
                    String recomType = articleForRecomType == null ? null : articleForRecomType.getRecomType();
                    Article articleForRecomScore = banner.getArticle();
                    String recomScore = articleForRecomScore == null ? null : articleForRecomScore.getRecomScore();
                    Section section = block.getSection();
                    // Arguments are positional. Group id, type, block position and item position
                    // come first, then the article fields, and the banner id sits in a later slot
                    // that the WEB branch fills the same way.
                    AnalyticsTracker.INSTANCE.track(itemContext, "CHANNEL_TOP_BANNER_CLICK", groupId, type,
                            blockPosition, itemPosition, articleId, articleType, categoryId, providerId, providerName,
                            null, null, null, null, null, null, null, null, null,
                            displayType, section == null ? null : section.getSectionId(), null, recomType, recomScore,
                            null, null, null, null, null, null, null,
                            bannerId,
                            null, null, null, null, null, null, null, null, null, null);
                    // The article opens only when present, so a CONTENT banner without one logs
                    // the click and does nothing else.
                    Article articleToShow = banner.getArticle();
                    if (articleToShow != null) {
                        articleToShow.show(blockBannerHolder.getItemContext());
                        return;
                    }
                    return;
                } else if (kotlin.jvm.internal.Intrinsics.areEqual(landingType, "WEB")) {
                    Section webSection = block.getSection();
                    // WEB banners log the same event name without any article fields, leaving
                    // those slots null.
                    AnalyticsTracker.INSTANCE.track(blockBannerHolder.getItemContext(), "CHANNEL_TOP_BANNER_CLICK", block.getGroupId(), block.getType(),
                            String.valueOf(block.getPosition()), String.valueOf(bannerPosition),
                            null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null,
                            webSection == null ? null : webSection.getSectionId(),
                            null, null, null, null, null, null, null, null, null, null,
                            banner.getBannerId(),
                            null, null, null, null, null, null, null, null, null, null);
                    // The banner link goes to WebViewActivity as the url extra.
                    blockBannerHolder.getItemContext().startActivity(new Intent(blockBannerHolder.getItemContext(), WebViewActivity.class).putExtra("url", banner.getLink()));
                    return;
                } else {
                    // Unknown landing types end here with no event and no navigation.
                    return;
                }
            case 2:
                CategoryBlockAdapter categoryBlockAdapter = (CategoryBlockAdapter) this.owner;
                CategoryBlockAdapter.CategoryBlockHolder categoryBlockHolder = (CategoryBlockAdapter.CategoryBlockHolder) this.data;
                Category category = (Category) this.extra;
                int categoryPosition = this.position;
                // Category rows accept a third throttle owner, SearchMainAdapter, besides both
                // BlockAdapter types. Any other parent skips the throttle entirely.
                DiffListAdapter categoryParentAdapter = categoryBlockAdapter.parentAdapter;
                if (categoryParentAdapter instanceof BlockAdapter) {
                    if (!((BlockAdapter) categoryParentAdapter).isRequestAllowed()) {
                        return;
                    }
                    ((BlockAdapter) categoryBlockAdapter.parentAdapter).markRequestTime();
                } else if (categoryParentAdapter instanceof app.holder2.BlockAdapter) {
                    if (!((app.holder2.BlockAdapter) categoryParentAdapter).canClick()) {
                        return;
                    }
                    ((app.holder2.BlockAdapter) categoryBlockAdapter.parentAdapter).markClicked();
                } else if (categoryParentAdapter instanceof SearchMainAdapter) {
                    if (!((SearchMainAdapter) categoryParentAdapter).isThrottleElapsed()) {
                        return;
                    }
                    ((SearchMainAdapter) categoryBlockAdapter.parentAdapter).recordActionTime();
                }
                // The section may be null, in which case the section id is logged as null.
                Section categorySection = categoryBlockAdapter.section;
                // The event name comes from the adapter's clickEvent field, so the same code logs
                // different events on different screens. The block position comes from the adapter
                // and the item position from this row.
                AnalyticsTracker.INSTANCE.track(categoryBlockHolder.getItemContext(), categoryBlockAdapter.clickEvent, null, null,
                        String.valueOf(categoryBlockAdapter.blockPosition), String.valueOf(categoryPosition), null, null, category.getCategoryId(),
                        null, null, null, null, null, null, null, null, null, null,
                        null, null,
                        categorySection == null ? null : categorySection.getSectionId(),
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null,
                        null);
                // Navigation is delegated to the category, with the clicked view and the adapter's
                // searchSource passed along.
                category.searchCategory(view, categoryBlockAdapter.searchSource);
                return;
            case 3:
                RelatedArticleAdapter.RelatedArticleHolder relatedArticleHolder = (RelatedArticleAdapter.RelatedArticleHolder) this.owner;
                Block relatedBlock = (Block) this.data;
                Article article = (Article) this.extra;
                int articlePosition = this.position;
                Context articleContext = relatedArticleHolder.getItemContext();
                Block parentBlock = relatedBlock.getParentBlock();
                String parentGroupId = parentBlock == null ? null : parentBlock.getGroupId();
                Block parentBlockForType = relatedBlock.getParentBlock();
                String parentType = parentBlockForType == null ? null : parentBlockForType.getType();
                String relatedArticleType = article.getType();
                String parentArticleId = relatedBlock.getParentArticleId();
                String relatedArticleId = article.getArticleId();
                String relatedProviderId = article.getProviderId();
                String relatedProviderName = article.getProviderName();
                String relatedCategoryId = article.getCategoryId();
                Block parentBlockForPosition = relatedBlock.getParentBlock();
                // With no parent block, String.valueOf receives a null Integer and produces the
                // text null instead of a number. Otherwise parent position 2 gives 2.
                String parentPosition = String.valueOf(parentBlockForPosition == null ? null : Integer.valueOf(parentBlockForPosition.getPosition()));
                String relatedPosition = String.valueOf(articlePosition);
                String relatedBlockType = relatedBlock.getType();
                String relatedRecomType = article.getRecomType();
                String relatedRecomScore = article.getRecomScore();
                // The section id stays null unless both the parent block and its section exist.
                String parentSectionId = null;
                Block parentBlockForSection = relatedBlock.getParentBlock();
                if (parentBlockForSection != null) {
                    Section parentSection = parentBlockForSection.getSection();
                    if (parentSection != null) {
                        parentSectionId = parentSection.getSectionId();
                    }
                }
                // Group, type, position and section describe the parent block. The article fields
                // and item position describe the clicked related item, and the parent article id
                // takes its own later slot.
                AnalyticsTracker.INSTANCE.track(articleContext, "MAIN_RELATED_CONTENT_CLICK", parentGroupId, parentType,
                        parentPosition, relatedPosition, relatedArticleId, relatedArticleType, relatedCategoryId, relatedProviderId, relatedProviderName,
                        null, null, null, null, null, null, null, null, null,
                        relatedBlockType, parentSectionId, null, relatedRecomType, relatedRecomScore,
                        null, null, null,
                        parentArticleId,
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null);
                // A second event goes to Adjust after the internal analytics call and before the
                // article opens.
                Adjust.trackEvent(new DeviceIdAdjustEvent(relatedArticleHolder.getItemContext(), "ADJUST_EVENT_TOKEN"));
                // The article opens from the clicked view, whereas banners pass the holder's
                // context.
                article.show(view);
                return;
            case 4:
                // This branch mirrors kind 3 step for step, so any change to the related-content
                // event must be made in both.
                RelatedThumbnailListAdapter.RelatedThumbnailHolder relatedThumbnailHolder = (RelatedThumbnailListAdapter.RelatedThumbnailHolder) this.owner;
                Block thumbnailBlock = (Block) this.data;
                Article thumbnailArticle = (Article) this.extra;
                int thumbnailPosition = this.position;
                Context thumbnailContext = relatedThumbnailHolder.getItemContext();
                Block thumbnailParent = thumbnailBlock.getParentBlock();
                String thumbnailParentGroupId = thumbnailParent == null ? null : thumbnailParent.getGroupId();
                Block thumbnailParentForType = thumbnailBlock.getParentBlock();
                String thumbnailParentType = thumbnailParentForType == null ? null : thumbnailParentForType.getType();
                String thumbnailArticleType = thumbnailArticle.getType();
                String thumbnailParentArticleId = thumbnailBlock.getParentArticleId();
                String thumbnailArticleId = thumbnailArticle.getArticleId();
                String thumbnailProviderId = thumbnailArticle.getProviderId();
                String thumbnailProviderName = thumbnailArticle.getProviderName();
                String thumbnailCategoryId = thumbnailArticle.getCategoryId();
                Block thumbnailParentForPosition = thumbnailBlock.getParentBlock();
                // A missing parent block yields the text null here as well.
                String thumbnailParentPosition = String.valueOf(thumbnailParentForPosition == null ? null : Integer.valueOf(thumbnailParentForPosition.getPosition()));
                String thumbnailItemPosition = String.valueOf(thumbnailPosition);
                String thumbnailBlockType = thumbnailBlock.getType();
                String thumbnailRecomType = thumbnailArticle.getRecomType();
                String thumbnailRecomScore = thumbnailArticle.getRecomScore();
                String thumbnailSectionId = null;
                Block thumbnailParentForSection = thumbnailBlock.getParentBlock();
                if (thumbnailParentForSection != null) {
                    Section thumbnailSection = thumbnailParentForSection.getSection();
                    if (thumbnailSection != null) {
                        thumbnailSectionId = thumbnailSection.getSectionId();
                    }
                }
                AnalyticsTracker.INSTANCE.track(thumbnailContext, "MAIN_RELATED_CONTENT_CLICK", thumbnailParentGroupId, thumbnailParentType,
                        thumbnailParentPosition, thumbnailItemPosition, thumbnailArticleId, thumbnailArticleType, thumbnailCategoryId, thumbnailProviderId, thumbnailProviderName,
                        null, null, null, null, null, null, null, null, null,
                        thumbnailBlockType, thumbnailSectionId, null, thumbnailRecomType, thumbnailRecomScore,
                        null, null, null,
                        thumbnailParentArticleId,
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null);
                Adjust.trackEvent(new DeviceIdAdjustEvent(relatedThumbnailHolder.getItemContext(), "ADJUST_EVENT_TOKEN"));
                thumbnailArticle.show(view);
                return;
            case 5:
                TagItemAdapter tagItemAdapter = (TagItemAdapter) this.owner;
                TagItemAdapter.TagItemHolder tagItemHolder = (TagItemAdapter.TagItemHolder) this.data;
                int tagPosition = this.position;
                String tag = (String) this.extra;
                // Same three-way throttle as kind 2, read from the tag adapter's parent.
                DiffListAdapter tagParentAdapter = tagItemAdapter.parentAdapter;
                if (tagParentAdapter instanceof BlockAdapter) {
                    if (!((BlockAdapter) tagParentAdapter).isRequestAllowed()) {
                        return;
                    }
                    ((BlockAdapter) tagItemAdapter.parentAdapter).markRequestTime();
                } else if (tagParentAdapter instanceof app.holder2.BlockAdapter) {
                    if (!((app.holder2.BlockAdapter) tagParentAdapter).canClick()) {
                        return;
                    }
                    ((app.holder2.BlockAdapter) tagItemAdapter.parentAdapter).markClicked();
                } else if (tagParentAdapter instanceof SearchMainAdapter) {
                    if (!((SearchMainAdapter) tagParentAdapter).isThrottleElapsed()) {
                        return;
                    }
                    ((SearchMainAdapter) tagItemAdapter.parentAdapter).recordActionTime();
                }
                Section tagSection = tagItemAdapter.section;
                // Only tags in the main section are logged. Tag chips elsewhere navigate without
                // an event.
                if (tagSection != null && tagSection.isMain()) {
                    Context tagContext = tagItemHolder.getItemContext();
                    String tagBlockPosition = String.valueOf(tagItemAdapter.blockPosition);
                    String tagItemPosition = String.valueOf(tagPosition);
                    Section tagSectionForEvent = tagItemAdapter.section;
                    AnalyticsTracker.INSTANCE.track(tagContext, "MAIN_TAG_BLOCK_CLICK", null, null,
                            tagBlockPosition, tagItemPosition,
                            null, null, null, null, null, null, null, null,
                            tag,
                            null, null, null, null, null, null,
                            tagSectionForEvent == null ? null : tagSectionForEvent.getSectionId(),
                            null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null,
                            null);
                }
                // The search screen gets the title with a leading #, so tag news gives #news. It
                // also gets the raw tag for the query, and an eventClick name that is empty unless
                // the section is main.
                tagItemHolder.getItemContext().startActivity(new Intent(tagItemHolder.getItemContext(), SearchMoreActivity.class).putExtra("title", "#" + tag).putExtra("tag", tag).putExtra("eventClick", (tagItemAdapter.section != null && tagItemAdapter.section.isMain()) ? "CONTENT_CLICK_VIA_MAIN_TAG_BLOCK" : ""));
                return;
            case 6:
                SectionCategoryAdapter sectionCategoryAdapter = (SectionCategoryAdapter) this.owner;
                SectionCategoryAdapter.SectionCategoryHolder sectionCategoryHolder = (SectionCategoryAdapter.SectionCategoryHolder) this.data;
                Category sectionCategory = (Category) this.extra;
                int sectionCategoryPosition = this.position;
                DiffListAdapter sectionParentAdapter = sectionCategoryAdapter.parentAdapter;
                if (sectionParentAdapter instanceof BlockAdapter) {
                    if (!((BlockAdapter) sectionParentAdapter).isRequestAllowed()) {
                        return;
                    }
                    ((BlockAdapter) sectionCategoryAdapter.parentAdapter).markRequestTime();
                } else if (sectionParentAdapter instanceof app.holder2.BlockAdapter) {
                    if (!((app.holder2.BlockAdapter) sectionParentAdapter).canClick()) {
                        return;
                    }
                    ((app.holder2.BlockAdapter) sectionCategoryAdapter.parentAdapter).markClicked();
                } else if (sectionParentAdapter instanceof SearchMainAdapter) {
                    if (!((SearchMainAdapter) sectionParentAdapter).isThrottleElapsed()) {
                        return;
                    }
                    ((SearchMainAdapter) sectionCategoryAdapter.parentAdapter).recordActionTime();
                }
                Section sectionCategorySection = sectionCategoryAdapter.section;
                // Same logging as kind 2, reading the section, event name and block position from
                // SectionCategoryAdapter.
                AnalyticsTracker.INSTANCE.track(sectionCategoryHolder.getItemContext(), sectionCategoryAdapter.clickEvent, null, null,
                        String.valueOf(sectionCategoryAdapter.blockPosition), String.valueOf(sectionCategoryPosition), null, null, sectionCategory.getCategoryId(),
                        null, null, null, null, null, null, null, null, null, null,
                        null, null,
                        sectionCategorySection == null ? null : sectionCategorySection.getSectionId(),
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null,
                        null);
                // Opens the category search with this adapter's searchSource.
                sectionCategory.searchCategory(view, sectionCategoryAdapter.searchSource);
                return;
            case 7:
                PurchaseHeadlineHolder purchaseHeadlineHolder = (PurchaseHeadlineHolder) this.owner;
                PointMallCategory pointMallCategory = (PointMallCategory) this.data;
                PurchaseCategoryAdapter.PurchaseCategoryHolder purchaseCategoryHolder = (PurchaseCategoryAdapter.PurchaseCategoryHolder) this.extra;
                int pointMallCategoryPosition = this.position;
                // Clicking the category that is already selected does nothing, so no duplicate
                // event is logged and nothing is rebound.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(purchaseHeadlineHolder.selectedCategory, pointMallCategory)) {
                    AnalyticsTracker.INSTANCE.track(purchaseCategoryHolder.getItemContext(), "POINTMALL_CATE_CLICK", null, null,
                            null, String.valueOf(pointMallCategoryPosition),
                            null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null,
                            pointMallCategory.getCategoryName(),
                            null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null);
                    // The selection is stored first, then the category rows are refreshed and the
                    // gifticon list is rebuilt.
                    purchaseHeadlineHolder.selectedCategory = pointMallCategory;
                    purchaseCategoryHolder.adapter.notifyDataSetChanged();
                    purchaseHeadlineHolder.bindGifticonList();
                }
                return;
            case 8:
                PurchaseHeadlineHolder.GifticonPurchaseAdapter.GifticonPurchaseHolder gifticonPurchaseHolder = (PurchaseHeadlineHolder.GifticonPurchaseAdapter.GifticonPurchaseHolder) this.owner;
                Gifticon gifticon = (Gifticon) this.data;
                PurchaseHeadlineHolder headlineHolder = (PurchaseHeadlineHolder) this.extra;
                int gifticonPosition = this.position;
                Context gifticonContext = gifticonPurchaseHolder.getItemContext();
                String gifticonId = gifticon.getGifticonId();
                PointMallCategory selectedCategory = headlineHolder.selectedCategory;
                // The click is logged before the throttle check below, so it is recorded even when
                // the purchase does not start.
                AnalyticsTracker.INSTANCE.track(gifticonContext, "POINTMALL_GIFTICON_CLICK", null, null,
                        null, String.valueOf(gifticonPosition),
                        null, null, null, null, null, null, null, null, null, null,
                        null, null,
                        gifticonId,
                        null, null, null, null, null, null, null,
                        selectedCategory == null ? null : selectedCategory.getCategoryName(),
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null);
                GifticonPurchaseClick gifticonPurchaseClick = new GifticonPurchaseClick(gifticon, gifticonPurchaseHolder, view);
                // The headline's adapter must be a PointAdapter, or this cast throws
                // ClassCastException.
                PointAdapter pointMallAdapter = (PointAdapter) gifticonPurchaseHolder.getHeadline().adapter;
                // Both checks must pass. && skips canRunNow when the request window is closed, and
                // markRequestTime runs only after both succeed, just before the purchase action.
                if (pointMallAdapter.isRequestAllowed() && pointMallAdapter.canRunNow(gifticonPurchaseClick)) {
                    pointMallAdapter.markRequestTime();
                    gifticonPurchaseClick.invoke();
                    return;
                }
                return;
            case 9:
                IssueKeywordHeader issueKeywordHeader = (IssueKeywordHeader) this.owner;
                IssueKeywordHeader.IssueKeywordItem issueKeywordItem = (IssueKeywordHeader.IssueKeywordItem) this.data;
                int keywordPosition = this.position;
                IssueKeyword issueKeyword = (IssueKeyword) this.extra;
                // Visibility of the header container sets the flag, which is logged in the slot
                // other cases use for the block position.
                LinearLayout linearLayout = (LinearLayout) issueKeywordHeader.itemView.findViewById(R.id.container_header);
                if (!ViewUtils.isVisible(linearLayout)) {
                    headerHidden = 1;
                }
                // The group main keyword and the rank, converted with String.valueOf, close the
                // argument list. After logging, the item's context is cast to
                // KeywordDetailActivity, which must be its real type, and the keyword is stored on
                // it before reload is called.
                AnalyticsTracker.INSTANCE.track(issueKeywordItem.getItemContext(), "KEYWORD_DETAIL_NOW_ISSUE_KEYWORD_CLICK", null, null,
                        String.valueOf(headerHidden), String.valueOf(keywordPosition),
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null,
                        issueKeyword.getGroupMainKeyword(), String.valueOf(issueKeyword.getRank()), null);
                ((KeywordDetailActivity) issueKeywordItem.getItemContext()).issueKeyword = issueKeyword;
                ((KeywordDetailActivity) issueKeywordItem.getItemContext()).reload();
                return;
            // Reached by kind 10, the only kind without its own case. It opens a keyword search.
            default:
                MixedHolder mixedHolder = (MixedHolder) this.owner;
                int issuePosition = this.position;
                KeywordDetail keywordDetail = (KeywordDetail) this.data;
                String keyword = (String) this.extra;
                // The keyword detail's type fills the type slot, and the keyword text sits near
                // the end, where kind 9 puts its group keyword.
                AnalyticsTracker.INSTANCE.track(mixedHolder.getItemContext(), "SECOND_ISSUE_CLICK", null, keywordDetail.getType(),
                        null, String.valueOf(issuePosition),
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null,
                        keyword, null, null);
                // Title and query are both the keyword, and the search screen is told which
                // impression and click events to log for its results.
                mixedHolder.getItemContext().startActivity(new Intent(mixedHolder.getItemContext(), SearchMoreActivity.class).putExtra("title", keyword).putExtra("keyword", keyword).putExtra("eventImpression", "SECOND_ISSUE_LIST_IMPRESSION").putExtra("eventClick", "SECOND_ISSUE_CONTENT_CLICK"));
                return;
        }
    }
}
