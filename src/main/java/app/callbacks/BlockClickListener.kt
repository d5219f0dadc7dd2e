/*
 * Routes clicks from many list rows, sheets and screens through one View.OnClickListener whose
 * integer actionId selects the branch that onClick runs. Each public constructor fixes that id and
 * fills the three untyped slots owner, target and extra in a set order, and the matching branch
 * casts them back to the same types, so the constructor used decides which branch runs. Most
 * branches send an AnalyticsTracker event and then refresh an adapter row, start an activity, copy
 * to the clipboard, run a loader or close a sheet. Several branches are gated by throttle checks
 * on their adapter, and the IntRef and ObjectRef slots are read at click time, not when the
 * listener is built.
 */
package app.callbacks

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import android.view.View
import android.widget.LinearLayout
import app.analytics.AnalyticsTracker
import app.analytics.DeviceIdAdjustEvent
import app.binding.html.AppUtils
import app.block.BlockAdapter
import app.block.HandpickSlideHolder
import app.block.IssueKeywordHolder
import app.bottomsheet.BottomSheet
import app.bottomsheet.CalendarSheet
import app.bottomsheet.MenuSheet
import kotlin.jvm.internal.Ref.IntRef
import kotlin.jvm.internal.Ref.ObjectRef
import app.dialog.TableDialog
import app.feed.BigArticleClickAction
import app.feed.FeedAdapter
import app.feed.IssueKeywordBigViewHolder
import app.feed.SearchMainAdapter
import app.invitation.InvitationHeaderHolder
import androidx.core.app.NotificationCompat
import app.cysabex.PlaceholderHolder
import app.settings.LogoutRequestAction
import app.settings.SettingViewHolder
import app.settings.SettingsAdapter
import app.prefs.AppPrefs
import app.util.ViewUtils
import adapter.holder.ItemHolder
import profile.holder.ProfileInfoHolder
import kotlin.random.Random
import com.adjust.sdk.Adjust
import com.google.gson.Gson
import kr.alreto.app.R
import kr.alreto.app.activity.AccountTerminationActivity
import kr.alreto.app.activity.AlarmSettingActivity
import kr.alreto.app.activity.FaqActivity
import kr.alreto.app.activity.FaqSearchActivity
import kr.alreto.app.activity.KeywordDetailActivity
import kr.alreto.app.activity.LicencesActivity
import kr.alreto.app.activity.MainActivity
import kr.alreto.app.activity.PointRankActivity
import kr.alreto.app.activity.PollDetailActivity
import kr.alreto.app.activity.ProfileActivity
import kr.alreto.app.activity.RecentArticleActivity
import kr.alreto.app.activity.SearchMoreActivity
import kr.alreto.app.activity.WebViewActivity
import kr.alreto.app.item.Article
import kr.alreto.app.item.Block
import kr.alreto.app.item.FaqCategory
import kr.alreto.app.item.IssueKeyword
import kr.alreto.app.item.KeywordDetail
import kr.alreto.app.item.Reply
import kr.alreto.app.item.Setting
import kr.alreto.app.item.Tag
import kr.alreto.app.response.InvitationResponse
import app.util.showToast
import app.callbacks.FaqAdapter.FaqCategoryHolder
import app.callbacks.FaqSearchAdapter.SearchHolder

/**
 * Click listener shared by several list items; [actionId] selects which click is handled.
 */
class BlockClickListener private constructor(
    @JvmField val actionId: Int,
    @JvmField val owner: Any?,
    @JvmField val target: Any?,
    @JvmField val extra: Any?
) : View.OnClickListener {

    /**
     * Each branch trusts that owner, target and extra hold the types its constructor put there;
     * the casts only hold because the primary constructor is private and each secondary
     * constructor pairs one id with one set of argument types.
     */
    override fun onClick(view: View) {
        // Ids 0 to 14 have their own branches; id 15, set only by the bottom-sheet constructor,
        // falls to the else branch along with any id not listed.
        when (actionId) {

            // FAQ category tab: marks the tapped category as the only selected one and loads its
            // FAQ list.
            0 -> {
                val category = owner  as FaqCategory
                val holder   = target as FaqCategoryHolder
                val activity = extra  as FaqActivity
                // Returning early on an already selected category stops a second tap from sending
                // the event again and reloading the same list.
                if (category.isSelected) return
                AnalyticsTracker.track(holder.itemContext, "FAQ_CATEGORY_CLICK", faqCateId = category.categoryId)
                // Every category held by the activity is cleared first, so after this step exactly
                // one category, the tapped one, has isSelected set.
                activity.categories?.forEach { it.isSelected = false }
                category.isSelected = true
                // Only the tapped row is rebound here, through its own adapter position.
                holder.adapter.notifyItemChanged(holder.adapterPosition)
                // The loader is keyed by categoryId, so the list shown follows the category just
                // selected.
                FaqListLoader(category.categoryId, activity).execute()
            }

            // FAQ search result row: the submit action is handed to the adapter's throttleClick,
            // which decides whether it runs.
            1 -> {
                val adapter  = owner  as FaqSearchAdapter
                val holder   = target as SearchHolder
                val activity = extra  as FaqSearchActivity
                adapter.throttleClick(FaqSearchSubmitAction2(holder, activity))
            }

            // Related-content row on the poll detail screen: tracks the click and opens the
            // article.
            2 -> {
                val holder  = owner  as PollRelatedHolder
                val article = target as Article
                val poll    = extra  as PollDetailActivity
                // cellPosition is the article's index among only the Article items of the
                // adapter's pair list. For items whose second values are [header, art1, art2],
                // tapping art2 gives "1"; an article not found gives indexOf's "-1".
                AnalyticsTracker.track(
                    context = holder.itemContext,
                    eventName = "POLL_DETAIL_RELATED_CONTENT_CLICK",
                    cellPosition = "${holder.adapter.items
                        ?.map { it.second }
                        ?.filterIsInstance<Article>()!!
                        .indexOf(article)}",
                    articleId = article.articleId,
                    contentType = article.type,
                    categoryId = article.categoryId,
                    providerId = article.providerId,
                    providerName = article.providerName,
                    displayType = poll.response?.relateArticleDisplayType,
                    pollId = poll.response?.detail?.pollId
                )
                // The article is opened only after the event is sent, so the tracking call always
                // runs before navigation starts.
                article.show(view)
            }

            // Same tracking and navigation as id 2, reached from an ArticleListHost instead of a
            // PollRelatedHolder.
            3 -> {
                val holder  = owner  as ArticleListHost
                val article = target as Article
                val poll    = extra  as PollDetailActivity
                // cellPosition is derived the same way as for id 2: the index among the adapter's
                // Article items, or "-1" when the article is absent.
                AnalyticsTracker.track(
                    context = holder.itemContext,
                    eventName = "POLL_DETAIL_RELATED_CONTENT_CLICK",
                    cellPosition = "${holder.adapter.items
                        ?.map { it.second }
                        ?.filterIsInstance<Article>()!!
                        .indexOf(article)}",
                    articleId = article.articleId,
                    contentType = article.type,
                    categoryId = article.categoryId,
                    providerId = article.providerId,
                    providerName = article.providerName,
                    displayType = poll.response?.relateArticleDisplayType,
                    pollId = poll.response?.detail?.pollId
                )
                article.show(view)
            }

            // Reply filter tab on the poll detail screen: moves the selected state to the tapped
            // tab and reloads replies for that filter.
            4 -> {
                val holder   = owner  as CysaBexHeadlineHolder
                val tabView  = target as View
                val activity = extra  as PollDetailActivity
                // Every child of the filter container is deselected before the tapped one is
                // selected, so only one tab shows as selected; with no children the loop is
                // skipped.
                val header   = holder.itemView.findViewById<LinearLayout>(R.id.container_reply_filter)
                val childCount = header.childCount
                if (childCount > 0) {
                    for (i in 0 until childCount) {
                        holder.itemView.findViewById<LinearLayout>(R.id.container_reply_filter)
                            .getChildAt(i).isSelected = false
                    }
                }
                // The selected flag is set on the tab view passed at construction, while the
                // filter type below is read from the clicked view.
                tabView.isSelected = true
                // The holder maps the clicked view to the filter type that the loader is given.
                val type = holder.filterTypeOf(view)
                // The loader gets the activity, so its results go to the poll detail screen and
                // not to this holder.
                ReplyListLoader(activity, type, false, false).execute()
            }

            // Handpicked slide card: when the adapter allows a request, sends attribution and
            // analytics events and opens the first article of the block.
            5 -> {
                val holder      = owner      as HandpickSlideHolder
                val block       = target     as Block
                // The IntRef is a mutable box; its element is read only when the click happens, so
                // the position in the event is the value current at that moment.
                val longPress   = extra      as IntRef
                // markRequestTime runs before any other work, so taps that follow inside the
                // adapter's window fail isRequestAllowed and are ignored.
                if ((holder.adapter as BlockAdapter).isRequestAllowed()) {
                    (holder.adapter as BlockAdapter).markRequestTime()
                    // One Adjust event is sent on every allowed click.
                    val adjEvent = DeviceIdAdjustEvent(holder.itemContext, "eev84v")
                    Adjust.trackEvent(adjEvent)
                    // The second Adjust event is sent only while the pending flag in AppPrefs is
                    // set; the flag is cleared before the send, so later clicks skip it.
                    if (AppPrefs.getInstance(holder.itemContext).isAdjustPending) {
                        AppPrefs.getInstance(holder.itemContext).setAdjustPending(false)
                        Adjust.trackEvent(DeviceIdAdjustEvent(holder.itemContext, "ed0aqg"))
                    }
                    // parentBlock must be non-null here; its section may be null.
                    val section = block.parentBlock!!.section
                    // The event name depends on section?.isMain: true gives MAIN_CONTENT_CLICK,
                    // while false or a null section gives MAIN_SECTION_CONTENT_CLICK. All article
                    // fields come from element 0 of articleList.
                    AnalyticsTracker.track(
                        context = holder.itemContext,
                        eventName = (if (section?.isMain == true) "MAIN_CONTENT_CLICK" else "MAIN_SECTION_CONTENT_CLICK"),
                        groupId = block.groupId,
                        blockType = block.parentBlock!!.type,
                        articleId = block.articleList!![0].articleId,
                        contentType = block.articleList!![0].type,
                        providerId = block.articleList!![0].providerId,
                        providerName = block.articleList!![0].providerName,
                        categoryId = block.articleList!![0].categoryId,
                        blockPosition = "${block.parentBlock!!.position}",
                        cellPosition = "${longPress.element}",
                        sectionId = section?.sectionId,
                        displayType = block.articleList!![0].displayType,
                        recomType = block.articleList!![0].recomType,
                        recomScore = block.articleList!![0].recomScore
                    )
                    // Only the first article in the block's list is opened, the same one whose
                    // fields were tracked.
                    block.articleList!![0].show(view)
                }
            }

            // Issue keyword open button: expands the keyword block and tracks the click.
            6 -> {
                val block = owner  as Block
                val holder = target as IssueKeywordHolder
                val parent = extra  as Block
                // The expanded flag lives on the Block model, so the expanded state is there
                // whenever this row is rebound.
                block.issueKeywordExpended = true
                // Rebinding the holder's row lets the adapter draw the block with the flag just
                // set.
                holder.adapter.notifyItemChanged(holder.adapterPosition)
                // The block position comes from the parent block passed as extra, not from the
                // block being expanded.
                AnalyticsTracker.track(
                    holder.itemContext, "NOW_ISSUE_OPEN_BUTTON_CLICK",
                    blockPosition = "${parent.position}"
                )
            }

            // Issue keyword rolling bar: tracks the keyword shown and opens its detail screen.
            7 -> {
                val holder  = owner as IssueKeywordHolder
                val block   = target  as Block
                val keyword = extra   as IssueKeyword
                AnalyticsTracker.track(
                    context = holder.itemContext,
                    eventName = "NOW_ISSUE_BAR_CLICK",
                    blockPosition = "${block.position}",
                    cellPosition = "${block.issueKeywordRollingIndex}",
                    issueKeyword = "${keyword.groupMainKeyword}",
                    issueRanking = keyword.rank,
                    issuePath = "MAIN_PAGE")
                // The detail screen gets both the tapped keyword and the block's whole keyword
                // list as extras under the two keys shown.
                holder.itemContext.startActivity(Intent(holder.itemContext, KeywordDetailActivity::class.java).apply {
                    putExtra("issue_keyword", keyword)
                    putExtra("issue_keyword_list", block.issueKeywordList)
                })
            }

            // Row in the issue keyword list: tracks it and opens keyword detail for the row's
            // item.
            8 -> {
                val holder = owner  as IssueKeywordHolder
                val block  = target as Block
                val holder2    = extra  as ItemHolder<*>
                // issuePath is MAIN_PAGE when the outer holder's adapter is a BlockAdapter and
                // SEARCH_PAGE for any other adapter type; cellPosition is the inner row's adapter
                // position.
                AnalyticsTracker.track(
                    context = holder.itemContext,
                    eventName = "NOW_ISSUE_KEYWORD_LIST_CLICK",
                    blockPosition = "${block.position}",
                    cellPosition = "${holder2.adapterPosition}",
                    issueKeyword = "${(holder2.getItem() as IssueKeyword).groupMainKeyword}",
                    issueRanking = (holder2.getItem() as IssueKeyword).rank,
                    issuePath = if (holder.adapter is BlockAdapter) "MAIN_PAGE" else "SEARCH_PAGE"
                )
                holder.itemContext.startActivity(Intent(holder.itemContext, KeywordDetailActivity::class.java).apply {
                    // holder2.getItem() must be an IssueKeyword, as it is cast above for tracking.
                    putExtra("issue_keyword", holder2.getItem() as Parcelable?)
                    // The same list extra as id 7 is passed, so the detail screen gets the same
                    // inputs from both entry points.
                    putExtra("issue_keyword_list", block.issueKeywordList)
                })
            }

            // Invite link copy button on the invitation header: tracks the tap, copies the link
            // and shows a toast.
            9 -> {
                val holder  = owner    as InvitationHeaderHolder
                val invite  = target as InvitationResponse
                // The ObjectRef's element is read when the click happens, so the link copied is
                // whatever was stored in it last.
                val clipRef = extra    as ObjectRef<String>
                AnalyticsTracker.track(holder.itemContext, "INVITE_LINK_COPY_CLICK")
                val clipboard = holder.itemContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The invite code is only the clip's label; the copied text is the link held in
                // the ObjectRef.
                val clip = ClipData.newPlainText(invite.myCode, clipRef.element)
                clipboard.setPrimaryClip(clip)
                holder.itemContext.showToast("초대링크를 복사했어요")
            }

            // Reply filter tab on a placeholder row: moves the selected state to the tapped tab
            // and passes the reply and position to the holder.
            10 -> {
                val holder  = owner   as PlaceholderHolder
                val tabView = target  as View
                val reply   = extra   as Reply
                // As in id 4, all filter children are cleared first so that only the tapped tab is
                // left selected.
                val header  = holder.itemView.findViewById<LinearLayout>(R.id.container_reply_filter)
                val childCount = header.childCount
                if (childCount > 0) {
                    for (i in 0 until childCount) {
                        holder.itemView.findViewById<LinearLayout>(R.id.container_reply_filter)
                            .getChildAt(i).isSelected = false
                    }
                }
                tabView.isSelected = true
                // The position comes from the clicked view, not from the tab view passed at
                // construction.
                holder.selectReply(reply, holder.positionOf(view))
            }

            // Big article card in keyword detail: the click action is handed to the FeedAdapter's
            // runThrottled, which decides whether it runs.
            11 -> {
                val holder  = owner  as IssueKeywordBigViewHolder
                val article = target as Article
                val detail  = extra  as KeywordDetail
                (holder.adapter as FeedAdapter).runThrottled(BigArticleClickAction(holder, article, detail, view))
            }

            // Tag in the search main tag block: when the throttle window has passed, tracks the
            // tag and opens the search results screen for it.
            12 -> {
                val holder    = owner  as ProfileInfoHolder
                val tag       = target as Tag
                val keyword   = extra  as String
                // recordActionTime runs right after the check, so a second tap inside the window
                // is dropped before tracking or navigation.
                if ((holder.adapter as SearchMainAdapter).isThrottleElapsed()) {
                    (holder.adapter as SearchMainAdapter).recordActionTime()
                    AnalyticsTracker.track(
                        context = holder.itemContext,
                        eventName = "SEARCH_MAIN_TAG_BLOCK_CLICK",
                        blockPosition = "${tag.parentBlock!!.position}",
                        cellPosition = "${tag.position}",
                        tag = keyword
                    )
                    // The title is the keyword with a leading "#", so keyword "news" shows as
                    // "#news", while the tag extra carries the bare keyword.
                    holder.itemContext.startActivity(Intent(holder.itemContext, SearchMoreActivity::class.java).also {
                        it.putExtra("title", "#$keyword")
                        it.putExtra("tag", keyword)
                        it.putExtra("eventClick", "CONTENT_CLICK_VIA_SEARCH_MAIN_TAG_BLOCK")
                    })
                }
            }

            // Settings row: runs the action chosen by the setting's target, gated by the adapter's
            // click check.
            13 -> {
                val setting = owner  as Setting
                val longPress = target as IntRef
                val holder = extra  as SettingViewHolder
                // The VERSION tap counter is raised before the throttle check, so every tap
                // counts, even one the check then blocks.
                if (setting.target == Setting.Target.VERSION) {
                    longPress.element += 1
                }
                // When isClickThrottled returns true the click proceeds and markClick records it;
                // when it returns false, nothing below runs.
                if ((holder.adapter as SettingsAdapter).isClickThrottled()) {
                    (holder.adapter as SettingsAdapter).markClick()
                    when (setting.target) {
                        Setting.Target.VERSION -> {
                            // VERSION has no screen to open; it only rebinds this row.
                            holder.adapter.notifyItemChanged(holder.adapterPosition)
                        }
                        Setting.Target.ALARM -> {
                            holder.itemContext.startActivity(Intent(holder.itemContext, AlarmSettingActivity::class.java))
                        }
                        // The setting's text is both the clip label and the copied content.
                        Setting.Target.INVITE_CODE -> {
                            val clipboard = holder.itemContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            val clip = ClipData.newPlainText(setting.text, setting.text)
                            clipboard.setPrimaryClip(clip)
                            holder.itemContext.showToast("클립보드에 복사했어요")
                        }
                        Setting.Target.POINT_RANK -> {
                            holder.itemContext.startActivity(Intent(holder.itemContext, PointRankActivity::class.java))
                        }
                        Setting.Target.PROFILE -> {
                            holder.itemContext.startActivity(Intent(holder.itemContext, ProfileActivity::class.java))
                        }
                        Setting.Target.RECENT_ARTICLE -> {
                            holder.itemContext.startActivity(Intent(holder.itemContext, RecentArticleActivity::class.java))
                        }
                        Setting.Target.OPEN_SOURCES -> {
                            holder.itemContext.startActivity(Intent(holder.itemContext, LicencesActivity::class.java))
                        }
                        Setting.Target.FAQ -> {
                            AnalyticsTracker.track(holder.itemContext, "MY_FAQ_CLICK")
                            holder.itemContext.startActivity(Intent(holder.itemContext, FaqActivity::class.java))
                        }
                        // The web view screen is given the setting's url under the key "url".
                        Setting.Target.LINK -> {
                            holder.itemContext.startActivity(Intent(holder.itemContext, WebViewActivity::class.java).apply {
                                putExtra("url", setting.url)
                            })
                        }
                        Setting.Target.DEBUG -> {
                            // Posts a sample push notification
                            val notifyId = Random(System.currentTimeMillis()).nextInt()
                            // The random notifyId serves as the pending-intent request code, the
                            // notification id and, as text, the pushId extra, so each test push
                            // gets its own PendingIntent and does not replace an earlier
                            // notification.
                            val pushId = "$notifyId"
                            // CLEAR_TOP with SINGLE_TOP brings back an existing MainActivity on
                            // top of the stack, which gets the extras through onNewIntent, instead
                            // of stacking a new copy.
                            val pending = PendingIntent.getActivity(holder.itemContext, notifyId, Intent(holder.itemContext, MainActivity::class.java).apply {
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                putExtra("testYn", "Y")
                                putExtra("notifyId", notifyId)
                                putExtra("pushId", pushId)
                                // The setting name picks the payload: one label adds type ARTICLE
                                // with an article JSON string and reward point "0", one adds type
                                // PRIZE with a prize JSON string, and one adds type MY_PAGE; any
                                // other name adds no type extra.
                                when (setting.name) {
                                    "푸시 (기사)" -> {
                                        putExtra("type", "ARTICLE")
                                        val jjj = """
                                                            {
                                                            articleId: 201622,
                                                            type: "ARTICLE",
                                                            categoryId: "CA0301",
                                                            title: "김명수, ‘단, 하나의 사랑’ OST ‘넌 그리는 밤’ 오늘(5일) 공개",
                                                            thumbnail: "http://images-cdn.sample.example/thumb2/2019/06/05/original-2019060509100009950-d41c9dec-dc97-4d75-b43f-ec62b98a24e9.jpg",
                                                            link: "http://www.sample.example/view.html?nid=2019060509100009950&pn=82&cp=p1UWQ52q&utm_source=sample_app_android&utm_medium=affiliate&utm_campaign=2019060509100009950",
                                                            providerId: "2019060509100009950",
                                                            providerName: "스포츠동아"}
                                """.trimIndent()
                                        putExtra("article", jjj)
                                        putExtra("rewardPoint", 0.toString())
                                    }
                                    "푸시 (경품)" -> {
                                        putExtra("type", "PRIZE")
                                        putExtra("prize", """
                                            {
                                            prizeId: 89,
                                            name: "애플 에어팟2",
                                            title: "무선 이어폰이라는 난제를 풀다.",
                                            imageUrl: "https://store.storeimages.cdn-apple.com/8756/as-images.apple.com/is/image/AppleInc/aos/published/images/M/ME/MMEF2/MMEF2?wid=572&hei=572&fmt=jpeg&qlt=95&op_usm=0.5,0.5&.v=1503962928226",
                                            usePoint: 30000,
                                            entryCouponCount: 1,
                                            toDate: "2019-06-26",
                                            unixToDate: 1561561199
                                            }
                                """.trimIndent())
                                    }
                                    "푸시 (프로필)" -> {
                                        putExtra("type", "MY_PAGE")
                                    }
                                }
                            }, PendingIntent.FLAG_ONE_SHOT)

                            // The same id string is used for the builder's channel and for the
                            // channel created below, so both refer to one channel.
                            val ID = "Default"
                            val notification = NotificationCompat.Builder(holder.itemContext, ID)
                            notification.setSmallIcon(R.drawable.ico_notification_newspic_96)
                            notification.setAutoCancel(true)
                            notification.setContentIntent(pending)
                            notification.setPriority(3)

                            // Title and body both start as the setting name; when it is null or
                            // empty the title takes the body's value and the body becomes "", so a
                            // name "X" gives title "X" and body "X".
                            var title = setting.name
                            var text = setting.name
                            if (title == null || title.isEmpty()) {
                                title = text
                                text = ""
                            }
                            notification.setContentTitle(title)
                            notification.setContentText(text)
                            val bigTextStyle = NotificationCompat.BigTextStyle()
                            bigTextStyle.bigText(title)
                            bigTextStyle.setSummaryText(text)
                            notification.setStyle(bigTextStyle)
                            val manager = holder.itemContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                            // Notification channels exist only from API 26, so creation is skipped
                            // below that, and a channel that already exists is reused rather than
                            // created again.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                if (manager.getNotificationChannel(ID) == null) {
                                    manager.createNotificationChannel(
                                        NotificationChannel(ID, "알림",
                                        NotificationManager.IMPORTANCE_HIGH)
                                    )
                                }
                            }
                            // Posting under notifyId means each debug tap adds a separate
                            // notification.
                            manager.notify(notifyId, notification.build())
                            try {
                                Gson().fromJson("""
                                    {
                                    articleId: 201622,
                                    type: "ARTICLE",
                                    categoryId: "CA0301",
                                    title: "김명수, ‘단, 하나의 사랑’ OST ‘넌 그리는 밤’ 오늘(5일) 공개",
                                    thumbnail: "http://images-cdn.sample.example/thumb2/2019/06/05/original-2019060509100009950-d41c9dec-dc97-4d75-b43f-ec62b98a24e9.jpg",
                                    link: "http://www.sample.example/view.html?nid=2019060509100009950&pn=82&cp=p1UWQ52q&utm_source=sample_app_android&utm_medium=affiliate&utm_campaign=2019060509100009950",
                                    providerId: "2019060509100009950",
                                    providerName: "스포츠동아"}
                                """.trimIndent(), Article::class.java)
                            } catch (e: Throwable) {
                                // the parsed article is not used; parse errors are ignored
                            }
                        }
                        Setting.Target.FEEDBACK -> {
                            ViewUtils.openInquiry(holder.itemContext, setting.name)
                        }
                        Setting.Target.COPY -> {
                            val clipboard = holder.itemContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            val clip = ClipData.newPlainText(setting.text, setting.text)
                            clipboard.setPrimaryClip(clip)
                            holder.itemContext.showToast("클립보드에 복사했어요")
                        }
                        Setting.Target.LOGOUT -> {
                            // The confirm dialog runs LogoutRequestAction on its positive button;
                            // the action is given the dialog itself as well as the holder.
                            TableDialog(holder.itemContext, "정말로 로그아웃 하시겠습니까?", negativeText = "취소").apply {
                                onPositiveClick = LogoutRequestAction(holder, this)
                                show()
                            }
                        }
                        // This needs the holder's context to be an Activity, since the cast fails
                        // otherwise; the result returns to that activity's onActivityResult under
                        // request code 1020.
                        Setting.Target.ACCOUNT_TERMINATION -> {
                            (holder.itemContext as Activity).startActivityForResult(Intent(holder.itemContext, AccountTerminationActivity::class.java), 1020)
                        }
                        else -> {

                        }
                    }
                }
            }

            14 -> {
                // Birth date sheet confirm: owner is the minimum date string to compare against
                // the date held in CalendarSheet.
                val minDate  = owner  as String
                val selected = target as View
                val listener = extra  as CalendarSheet.DateListener?
                if (minDate < CalendarSheet.selectedDate) {
                    selected.context.showToast(
                        "만 14세 미만의 연소자는 회원가입 및\n일부 기능 이용이 제한됩니다")
                } else {
                    // Only when the check passes does the listener, if any, get the selected date
                    // before the sheet is hidden; on failure the sheet stays open with the toast.
                    listener?.onDateSelected(CalendarSheet.selectedDate)
                    CalendarSheet.hide(selected)
                }
            }

            else -> {
                // Bottom sheet menu row, reached by id 15 and any unlisted id: reports the row's
                // item and position, then hides the sheet.
                val listener = owner as BottomSheet.ItemSelectListener?
                val row      = target as ItemHolder<*>
                val sheet    = extra  as View
                // With a null listener the selection is dropped, but the sheet is still hidden.
                listener?.onItemSelected(row.getItem(), row.adapterPosition)
                MenuSheet.hide(sheet)
            }
        }
    }

    /**
     * Each secondary constructor pairs one argument order with one actionId; the order of owner,
     * target and extra differs between them and must match the casts in its branch.
     */
    constructor(holder: PollRelatedHolder, article: Article, activity: PollDetailActivity) : this(2, holder, article, activity)

    constructor(holder: ArticleListHost, article: Article, activity: PollDetailActivity) : this(3, holder, article, activity)

    constructor(holder: CysaBexHeadlineHolder, tabView: View, activity: PollDetailActivity) : this(4, holder, tabView, activity)

    constructor(adapter: FaqSearchAdapter, holder: SearchHolder, activity: FaqSearchActivity) : this(1, adapter, holder, activity)

    constructor(holder: IssueKeywordHolder, block: Block, keyword: IssueKeyword) : this(7, holder, block, keyword)

    constructor(holder: IssueKeywordHolder, block: Block, keywordHolder: ItemHolder<*>) : this(8, holder, block, keywordHolder)

    constructor(holder: HandpickSlideHolder, block: Block, cellPosition: IntRef) : this(5, holder, block, cellPosition)

    /**
     * Id 15 has no branch of its own and is handled by the else branch of onClick.
     */
    constructor(listener: BottomSheet.ItemSelectListener?, row: ItemHolder<*>, sheet: View) : this(15, listener, row, sheet)

    constructor(holder: InvitationHeaderHolder, invite: InvitationResponse, invitation: ObjectRef<String>) : this(9, holder, invite, invitation)

    constructor(minDate: String, itemView: View, listener: CalendarSheet.DateListener?) : this(14, minDate, itemView, listener)

    constructor(block: Block, holder: IssueKeywordHolder, parent: Block) : this(6, block, holder, parent)

    constructor(category: FaqCategory, holder: FaqCategoryHolder, activity: FaqActivity) : this(0, category, holder, activity)

    /**
     * The IntRef here is the VERSION tap counter that id 13 raises on each VERSION tap.
     */
    constructor(setting: Setting, easterEgg: IntRef, holder: SettingViewHolder) : this(13, setting, easterEgg, holder)

    constructor(holder: PlaceholderHolder, tabView: View, reply: Reply) : this(10, holder, tabView, reply)

    constructor(holder: ProfileInfoHolder, tag: Tag, keyword: String) : this(12, holder, tag, keyword)

    constructor(holder: IssueKeywordBigViewHolder, article: Article, detail: KeywordDetail) : this(11, holder, article, detail)

}
