/*
 * A single click listener serves many list rows and bottom sheets. Each constructor stores an
 * integer action code and two untyped payloads, and onClick switches on that code, casts the
 * payloads back to the types that constructor took, and forwards them to one private handler. The
 * handlers open search-more, gifticon or video screens, log analytics events, drop rapid repeat
 * taps using timestamps kept on the owning adapter, and edit the section list in CalriToActivity.
 * Only the pairing of each constructor with its code keeps those casts valid, so a new constructor
 * needs an unused code and a matching branch in onClick.
 */
package app.feed

import android.app.Activity
import android.content.Intent
import android.view.View
import app.bottomsheet.AlarmOptionSheet
import app.bottomsheet.BottomSheet
import app.bottomsheet.MenuSheet
import app.block.MixedHolder
import app.analytics.AnalyticsTracker
import app.holder2.RelationAdapter
import app.holder2.VideoRelationHolder
import app.point.PointRankHolder
import app.weather.detail.ArticleClickAction
import app.weather.detail.ArticleHolder
import adapter.holder.DiffListAdapter
import adapter.holder.SelectionAdapter
import calrito.SectionHolder
import signup.holder.InviteCodeHolder
import signup.holder.NicknameHolder
import signup.holder.ProfileImageDialogListener
import signup.holder.ProfileImageHolder
import kr.alreto.app.R
import kr.alreto.app.activity.GifticonEnterActivity
import kr.alreto.app.activity.SearchActivity
import kr.alreto.app.activity.SearchMoreActivity
import kr.alreto.app.activity.CalriToActivity
import kr.alreto.app.activity.SignUpActivity
import kr.alreto.app.activity.YoutubeViewActivity
import kr.alreto.app.item.Article
import kr.alreto.app.item.Block
import kr.alreto.app.item.Section
import kr.alreto.app.response.MysteryOpenResponse
import kr.alreto.app.widget.CircularProgressView
import kr.alreto.app.widget.MysteryGifticonKonfettiView
import kr.alreto.app.widget.font.DefaultEditText

/**
 * An instance holds nothing beyond the three fields set at construction, so it is bound to one row
 * or sheet and reused for every click on it.
 */
class ItemClickListener : View.OnClickListener {
    /**
     * Codes 0 to 12 each belong to exactly one constructor, and onClick does nothing for any other
     * value.
     */
    val action: Int
    /**
     * first and second are typed Any? so one class can carry every payload pair; their real types
     * are fixed by whichever constructor set action.
     */
    val first: Any?
    val second: Any?

    constructor(viewMoreHolder: MixedHolder, viewMoreItem: Block) {
        action = 0
        first = viewMoreHolder
        second = viewMoreItem
    }

    constructor(viewHolder: SearchArticleViewHolder, item: Article) {
        action = 1
        first = viewHolder
        second = item
    }

    constructor(viewHolder: IssueKeywordArticleViewHolder, item: Article) {
        action = 2
        first = viewHolder
        second = item
    }

    constructor(viewHolder: SectionHolder, section: Section) {
        action = 3
        first = viewHolder
        second = section
    }

    constructor(activity: SignUpActivity, viewHolder: InviteCodeHolder) {
        action = 4
        first = activity
        second = viewHolder
    }

    constructor(activity: SignUpActivity, viewHolder: NicknameHolder) {
        action = 5
        first = activity
        second = viewHolder
    }

    constructor(viewHolder: ProfileImageHolder, adapter: DiffListAdapter) {
        action = 6
        first = viewHolder
        second = adapter
    }

    constructor(viewHolder: VideoRelationHolder, item: Article) {
        action = 7
        this.first = viewHolder
        second = item
    }

    constructor(viewHolder: PointRankHolder, item: Article) {
        action = 8
        first = viewHolder
        second = item
    }

    constructor(viewHolder: ArticleHolder, item: Article) {
        action = 9
        first = viewHolder
        second = item
    }

    /**
     * The clicked view is passed on only by codes 9, 2 and 1, which hand it to the article's open
     * action; the other handlers work from the stored payloads alone.
     */
    override fun onClick(view: View) {
        when (action) {
            11 -> bottomSheetClick(first as BottomSheet, second as View)
            10 -> {
                // Function parameter types are erased at runtime, so this cast only checks that
                // the payload is a one-argument function, not that it takes an Int.
                val callback = second as (Int) -> Unit
                alarmBottomSheetClick(first as View, callback)
            }
            9 -> articlePlayClick(
                first as ArticleHolder, second as Article, view
            )
            8 -> pointRankClick(
                first as PointRankHolder, second as Article
            )
            7 -> relatedVideoClick(
                first as VideoRelationHolder, second as Article
            )
            6 -> profileImageClick(
                first as ProfileImageHolder, second as DiffListAdapter
            )
            5 -> nickNameClick(
                first as SignUpActivity, second as NicknameHolder
            )
            4 -> invitationCodeClick(
                first as SignUpActivity, second as InviteCodeHolder
            )
            3 -> calriToClick(
                first as SectionHolder, second as Section
            )
            2 -> issueKeywordArticleClick(
                first as IssueKeywordArticleViewHolder, second as Article, view
            )
            1 -> searchArticleClick(
                first as SearchArticleViewHolder, second as Article, view
            )
            0 -> moreCardClick(
                first as MixedHolder, second as Block
            )
            12 -> returnMysteryGifticonDetail(
                first as MysteryGifticonKonfettiView,
                second as MysteryOpenResponse
            )
        }
    }

    private fun returnMysteryGifticonDetail(
        view: MysteryGifticonKonfettiView,
        response: MysteryOpenResponse
    ) {
        // The context must be an Activity or the cast below throws ClassCastException, and the
        // result comes back to that activity under request code 6000.
        val intent =
            (Intent(view.context, GifticonEnterActivity::class.java)
                .putExtra(
                    "gifticon_id",
                    response.gifticonDetail?.gifticonId
                )
                .putExtra("mystery_box_id", response.mysteryBoxId)
                .putExtra("mystery_key", response.mysteryKey))
        (view.context as Activity).startActivityForResult(
            intent, 6000
        )
    }

    private fun moreCardClick(
        viewMoreHolder: MixedHolder,
        viewMoreItem: Block
    ) {
        (viewMoreHolder.adapter as SearchAdapter).takeIf { it.canRefresh() }?.apply {
            // markRefreshed runs before viewMore is checked, so a tap on a card that opens nothing
            // still updates the adapter's guard state.
            markRefreshed()

            if (viewMoreItem.viewMore) {
                // The more screen opens only for a non-empty article list, because the category
                // extra is read from its first article; inside apply, get(0) refers to that list.
                viewMoreItem.articleList?.takeIf { it.isNotEmpty() }?.apply {
                    // itemContext is cast to SearchActivity to read the keyword, so this path
                    // assumes the card sits in the search screen.
                    viewMoreHolder.itemContext.startActivity(
                        Intent(
                            viewMoreHolder.itemContext,
                            SearchMoreActivity::class.java
                        ).putExtra("title", viewMoreItem.title)
                            .putExtra(
                                "search",
                                (viewMoreHolder.itemContext as SearchActivity).searchKeyword
                            )
                            .putExtra("category", get(0).categoryId)
                            .putExtra("type", viewMoreItem.type)
                            .putExtra(
                                "eventImpression",
                                "SEARCH_MENU_SEARCH_LIST_CONTENT_IMPRESSION"
                            )
                            .putExtra("eventClick", "SEARCH_MENU_SEARCH_LIST_CONTENT_CLICK")
                    )
                }
            }
        }
    }

    private fun searchArticleClick(
        viewHolder: SearchArticleViewHolder,
        item: Article,
        view: View
    ) {
        val type = SearchArticleViewHolder.VIEW_TYPE
        val articleAdapter = viewHolder.adapter
        // Adapters other than these two have no tap guard, so clicks under them always pass.
        val canClick = when (articleAdapter) {
            is SearchAdapter -> articleAdapter.canRefresh()
            is ArticleListAdapter -> articleAdapter.isThrottleElapsed()
            else -> {
                true
            }
        }
        if (!canClick) return

        // The guard is updated only after a click has passed: SearchAdapter gets markRefreshed and
        // ArticleListAdapter gets the current time as lastActionTime.
        if (viewHolder.adapter is SearchAdapter) {
            (viewHolder.adapter as SearchAdapter).markRefreshed()
        } else if (viewHolder.adapter is ArticleListAdapter) {
            (viewHolder.adapter as ArticleListAdapter).lastActionTime = System.currentTimeMillis()
        }

        // The keyword, tab name and more-keyword come from whichever search screen hosts the row;
        // in any other host all three are null and no event is logged below.
        val searchKeyword = when (viewHolder.itemContext) {
            is SearchActivity -> (viewHolder.itemContext as SearchActivity).searchKeyword
            is SearchMoreActivity -> (viewHolder.itemContext as SearchMoreActivity).search
            else -> null
        }

        // Only the more screen has a tab, so searchResultArea is always null in the SearchActivity
        // event.
        val tabName = when (viewHolder.itemContext) {
            is SearchMoreActivity -> (viewHolder.itemContext as SearchMoreActivity).tag
            else -> null
        }

        val searchMoreKeyword = when (viewHolder.itemContext) {
            is SearchMoreActivity -> (viewHolder.itemContext as SearchMoreActivity).keyword
            else -> null
        }

        if (viewHolder.itemContext is SearchActivity) {
            // In the main search screen the position has two levels, the block's position and the
            // article's index within that block; e.g. the third article of block 4 logs
            // blockPosition "4" and cellPosition "2". Both parentBlock and articleList are
            // asserted non-null here, so an article without a parent block throws.
            val indexData = item.parentBlock!!.position
            val indexContent = item.parentBlock!!.articleList!!.indexOf(item)
            AnalyticsTracker.track(
                viewHolder.itemContext,
                viewHolder.clickEvent,  // eventName
                blockPosition = indexData.toString(),
                cellPosition = indexContent.toString(),
                articleId = item.articleId,
                contentType = item.type,
                categoryId = item.categoryId,
                providerId = item.providerId,
                providerName = item.providerName,
                searchKeyword = searchKeyword,
                blockType = item.parentBlock?.type,
                searchResultArea = tabName,
                recomType = item.recomType,
                recomScore = item.recomScore
            )
        } else if (viewHolder.itemContext is SearchMoreActivity) {
            // The more screen lists articles flat, so only the article's own position is sent, and
            // issueKeyword carries that screen's keyword.
            val indexData = item.position
            AnalyticsTracker.track(
                viewHolder.itemContext,
                viewHolder.clickEvent,  // eventName
                cellPosition = indexData.toString(),
                articleId = item.articleId,
                contentType = item.type,
                categoryId = item.categoryId,
                providerId = item.providerId,
                providerName = item.providerName,
                searchKeyword = searchKeyword,
                blockType = item.parentBlock?.type,
                searchResultArea = tabName,
                issueKeyword = searchMoreKeyword,
                recomType = item.recomType,
                recomScore = item.recomScore
            )
        }
        // The article is opened for every host after any tracking, including hosts that logged
        // nothing.
        item.show(view)
    }

    private fun issueKeywordArticleClick(
        viewHolder: IssueKeywordArticleViewHolder,
        item: Article,
        view: View
    ) {
        val type = IssueKeywordArticleViewHolder.VIEW_TYPE
        // The action object is handed to FeedAdapter.runThrottled instead of being run here, so
        // the adapter decides whether it runs; under any other adapter the click does nothing.
        if (viewHolder.adapter is FeedAdapter) {
            val feedAdapter = viewHolder.adapter as FeedAdapter
            feedAdapter.runThrottled(
                IssueKeywordArticleClickAction(
                    viewHolder,
                    item,
                    view
                )
            )
        }
    }

    // View types in the list: 2000 is a section row, 1001 the header above the unused sections
    private fun calriToClick(
        viewHolder: SectionHolder,
        section: Section
    ) {
        val type = SectionHolder.VIEW_TYPE
        // In edit mode a tap toggles the section's useYn flag. Outside it, a tap moves an unused
        // section into use or returns a used section to the caller.
        if ((viewHolder.itemContext as CalriToActivity).editMode) {
            // Fixed sections cannot be toggled and do not trigger a save.
            if (!section.fixed) {
                // useYn is flipped from the current usable value, e.g. a usable section becomes
                // "N" and an unusable one becomes "Y".
                section.useYn = if (section.usable) "N" else "Y"
                var allIndex = -1
                var unusedIndex = -1
                if (viewHolder.adapter.items!!.size > 0) {
                    var j = 0
                    val len2 = viewHolder.adapter.items!!.size
                    while (j < len2) {
                        val item = viewHolder.adapter.items!![j]
                        // A section can appear in two rows, once as 2000 and once among the unused
                        // rows, so every equal row is merged and redrawn; allIndex remembers the
                        // 2000 one. The scan continues past the header, so unusedIndex ends at the
                        // last 1001 row found.
                        if (item.second == section) {
                            (item.second as Section).merge(section)
                            viewHolder.adapter.notifyItemChanged(j)
                            if (item.first == 2000) allIndex =
                                j
                        } else if (item.first == 1001) {
                            unusedIndex = j
                        }
                        ++j
                    }
                }
                // A section that has just become usable but has no 2000 row gets a copy inserted
                // at the header's index, which pushes the header down one place and leaves the new
                // row directly above it.
                if (section.usable && allIndex == -1) {
                    viewHolder.adapter.insertItem(
                        unusedIndex, section.copy(),
                        2000
                    )
                    viewHolder.adapter.notifyItemInserted(unusedIndex)
                }
                (viewHolder.itemContext as CalriToActivity).saveSectionOrder()
            }
        } else {
            // An unused section is removed from its place and inserted again as a 2000 row; a
            // usable section is returned to the caller instead.
            if (!section.usable) {
                var last = false
                // When the tapped row is last and the row above is the 1001 header, it was the
                // only unused section, so the header and the row are removed together as a range
                // of two starting at the header. last then makes the section go back in at the end
                // of the list.
                if (viewHolder.adapterPosition == viewHolder.adapter.itemCount - 1) {
                    var beforeLast: Boolean
                    beforeLast = viewHolder.adapter.items != null && (viewHolder.adapter
                        .items!![viewHolder.adapterPosition - 1].first) == 1001
                    if (beforeLast) {
                        viewHolder.adapter.removeItem(section)
                        viewHolder.adapter.items!!.remove(
                            viewHolder.adapter.items!![viewHolder.adapterPosition - 1]
                        )
                        viewHolder.adapter.notifyItemRangeRemoved(viewHolder.adapterPosition - 1, 2)
                        last = true
                    } else {
                        viewHolder.adapter.removeItem(section)
                        viewHolder.adapter.notifyItemRemoved(viewHolder.adapterPosition)
                    }
                } else {
                    viewHolder.adapter.removeItem(section)
                    viewHolder.adapter.notifyItemRemoved(viewHolder.adapterPosition)
                }
                // The flag is set to "Y" only after removal, and both branches below add the row
                // back as type 2000.
                section.useYn = "Y"
                if (last) {
                    viewHolder.adapter.insertItem(item = section, viewType = 2000)
                    viewHolder.adapter.notifyItemInserted(viewHolder.adapter.itemCount - 1)
                } else {
                    // Otherwise the section is inserted at the first 1001 header's index, which
                    // puts it at the end of the used area; if no header remains, it is not put
                    // back.
                    if (viewHolder.adapter.items!!.size > 0) {
                        var i = 0
                        val len = viewHolder.adapter.items!!.size
                        while (i < len) {
                            val item = viewHolder.adapter.items!![i]
                            if (item.first == 1001) {
                                viewHolder.adapter.insertItem(
                                    i, section,
                                    2000
                                )
                                viewHolder.adapter.notifyItemInserted(i)
                                break
                            }
                            ++i
                        }
                    }
                }
                (viewHolder.itemContext as CalriToActivity).saveSectionOrder()
            } else {
                // A tap on a used section logs its id, saves the order, and returns the section
                // with RESULT_OK in the "section" extra before the screen closes.
                AnalyticsTracker.track(
                    viewHolder.itemContext,
                    "MAIN_SECTION_INDEX_SECTION_CLICK",
                    sectionId = section.sectionId
                )
                (viewHolder.itemContext as CalriToActivity).saveSectionOrder()
                (viewHolder.itemContext as CalriToActivity).setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra("section", section)
                )
                (viewHolder.itemContext as CalriToActivity).finish()
            }
        }
    }

    private fun invitationCodeClick(
        activity: SignUpActivity,
        viewHolder: InviteCodeHolder
    ) {
        // Clearing the invite code empties both the activity's stored value and the text field,
        // then the holder refreshes its clear button for the now empty text.
        activity.invitationCode = ""
        (viewHolder.itemView.findViewById<View>(R.id.et_invite_code) as DefaultEditText).setText(
            ""
        )
        viewHolder.updateClearButton()
    }

    private fun nickNameClick(
        activity: SignUpActivity,
        viewHolder: NicknameHolder
    ) {
        // Same pattern as the invite code: the stored nickname and the field are emptied before
        // the clear button is refreshed.
        activity.user.nickname = ""
        (viewHolder.itemView.findViewById<View>(R.id.et_nickname) as DefaultEditText).setText("")
        viewHolder.updateClearButton()
    }

    private fun profileImageClick(
        viewHolder: ProfileImageHolder,
        adapter: DiffListAdapter
    ) {
        // The photo menu appears only when the row is in SignUpActivity, and the selection goes to
        // a ProfileImageDialogListener built from the activity, the adapter and this holder.
        if (viewHolder.itemContext is SignUpActivity) {
            val activity = viewHolder.itemContext as SignUpActivity
            MenuSheet.show(
                activity, arrayOf(
                    "지금 사진을 찍을게요",
                    "앨범에서 사진을 선택할게요",
                    "기본 이미지로 변경할게요"
                ), -1, ProfileImageDialogListener(activity, adapter, viewHolder)
            )
        }
    }

    private fun relatedVideoClick(
        viewHolder: VideoRelationHolder,
        item: Article
    ) {
        val type = VideoRelationHolder.DEFAULT_VALUE
        // Taps are ignored while a video is loading or while RelationAdapter's canClick refuses; a
        // tap that passes stamps lastClickTime first, so rapid repeats are dropped.
        if (!(viewHolder.itemContext as YoutubeViewActivity).loadingVideo) {
            if ((viewHolder.adapter as RelationAdapter).canClick()) {
                (viewHolder.adapter as RelationAdapter).lastClickTime = System.currentTimeMillis()
                // After the event is logged, the progress timer is cancelled and pending points
                // are sent while article still refers to the video being left; the two shown flags
                // are then cleared before the new article is set and loaded.
                AnalyticsTracker.track(
                    viewHolder.itemContext,
                    "VIDEO_RELATION_CONTENT_CLICK",
                    blockPosition = item.position.toString(),
                    articleId = item.articleId,
                    contentType = item.type,
                    categoryId = item.categoryId,
                    providerId = item.providerId,
                    providerName = item.providerName,
                    recomType = item.recomType,
                    recomScore = item.recomScore
                )
                (viewHolder.itemContext as YoutubeViewActivity).findViewById<CircularProgressView>(
                    R.id.progress_timer
                ).cancelAnimation()
                (viewHolder.itemContext as YoutubeViewActivity).sendPendingPoints(null)
                (viewHolder.itemContext as YoutubeViewActivity).exceptionShown = false
                (viewHolder.itemContext as YoutubeViewActivity).limitShown = false
                (viewHolder.itemContext as YoutubeViewActivity).article = item
                (viewHolder.itemContext as YoutubeViewActivity).loadArticleData(false)
            }
        }
    }

    private fun pointRankClick(
        viewHolder: PointRankHolder,
        item: Article
    ) {
        val type = PointRankHolder.VIEW_TYPE
        // This shares the RelationAdapter guard and its lastClickTime with relatedVideoClick, so a
        // tap on either row type blocks the other for the same interval.
        val canClick = (viewHolder.adapter as RelationAdapter).canClick()
        if (canClick) {
            (viewHolder.adapter as RelationAdapter).lastClickTime = System.currentTimeMillis()
            AnalyticsTracker.track(
                viewHolder.itemContext,
                "VIDEO_PLAY_BUTTON_CLICK",
                articleId = item.articleId,
                contentType = item.type,
                categoryId = item.categoryId,
                providerId = item.providerId,
                providerName = item.providerName,
                recomType = item.recomType,
                recomScore = item.recomScore
            )
            // A failing cast to YoutubeViewActivity, a null link or an error in playVideo is
            // caught and ignored, so such a tap logs its event and then does nothing.
            try {
                val activity = viewHolder.itemContext as YoutubeViewActivity
                YoutubeViewActivity.playVideo(activity, item.link!!, 0, 2)
            } catch (ex: Throwable) {
                /* pass */
            }
        }
    }

    private fun articlePlayClick(
        viewHolder: ArticleHolder,
        item: Article,
        view: View
    ) {
        val type = ArticleHolder.defaultType
        // The action is built up front but is invoked only if the time check passes.
        val action = ArticleClickAction(viewHolder, item, view)
        // lastId holds a click time in milliseconds, with 0 meaning no click yet. If the previous
        // click was at 10,000 ms, a click at 10,400 is dropped, and one at 10,600 runs and becomes
        // the new stamp.
        val lastTime = (viewHolder.adapter as SelectionAdapter).lastId
        // Ignore clicks that come within 500 ms of the previous one
        if (lastTime == 0L || lastTime < System.currentTimeMillis() - 500L) {
            (viewHolder.adapter as SelectionAdapter).lastId = System.currentTimeMillis()
            action.invoke()
        }
    }

    private fun alarmBottomSheetClick(
        container: View,
        positionListener: (position: Int) -> Unit
    ) {
        // Hides the alarm sheet, then always reports position 0 to the listener.
        AlarmOptionSheet.hide(container)
        positionListener.invoke(0)
    }

    private fun bottomSheetClick(bottomSheet: BottomSheet, view: View) {
        // After hiding, the sheet root's listener is cleared and clicking is switched off, so
        // later taps on that root no longer reach this listener.
        bottomSheet.hide(view)
        view.findViewById<View>(R.id.container_bottom_sheet_root).setOnClickListener(null)
        view.findViewById<View>(R.id.container_bottom_sheet_root).isClickable = false
    }

    /**
     * Constructors for codes 11, 10 and 12 come after the handlers; onClick maps those codes to
     * the bottom-sheet, alarm-sheet and gifticon handlers.
     */
    constructor(bottomSheet: BottomSheet, view: View) {
        action = 11
        first = bottomSheet
        second = view
    }

    constructor(container: View, positionListener: (position: Int) -> Unit) {
        action = 10
        first = container
        second = positionListener
    }

    constructor(view: MysteryGifticonKonfettiView, response: MysteryOpenResponse) {
        action = 12
        first = view
        second = response
    }
}
