/*
 * Turns an inflated view into its typed data-binding object, and answers the reverse lookups that
 * the data binding library asks of a mapper. layoutIds first translates each Android layout
 * resource id into a dense localized id from 1 to 123. getDataBinder then groups those ids into
 * blocks of 50: it handles the first two blocks inline and passes the third to
 * createBindingFromTag. In each block a switch checks the root view's tag and constructs the
 * matching binding class. getLayoutId goes from a tag string back to a layout resource id through
 * LayoutTags, and convertBrIdToString names a BR variable id through InnerBrLookup. The three
 * tables are filled in static initializers and must stay in step: each layout needs a localized
 * id, a switch case in the block that id falls into, and a tag entry.
 */
package kr.alreto.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.AlarmBinding;
import app.databinding.AlarmContainerBinding;
import app.databinding.AlarmItemBinding;
import app.databinding.AlarmSettingItemBinding;
import app.databinding.ArticleBinding;
import app.databinding.ArticleBinding2;
import app.databinding.ArticleCardBinding;
import app.databinding.ArticleCardBinding2;
import app.databinding.ArticleCommentBinding;
import app.databinding.ArticleImageBinding;
import app.databinding.ArticleItemBinding;
import app.databinding.ArticleItemBinding2;
import app.databinding.ArticleItemBinding3;
import app.databinding.ArticleItemBinding4;
import app.databinding.ArticleItemBinding5;
import app.databinding.ArticleListBinding;
import app.databinding.ArticleNewsBinding;
import app.databinding.ArticleNewsBinding2;
import app.databinding.ArticleNewsItemBinding;
import app.databinding.ArticleRectangleBinding;
import app.databinding.ArticleRowBinding;
import app.databinding.ArticleSquareBinding;
import app.databinding.ArticleTitleBinding;
import app.databinding.AttendanceBinding;
import app.databinding.AttendanceBinding2;
import app.databinding.BankAccountFormBinding;
import app.databinding.BannerBinding;
import app.databinding.BirthRewardPopupBinding;
import app.databinding.BlockArticleBinding;
import app.databinding.BlockBinding;
import app.databinding.BlockItemBinding;
import app.databinding.CardPairBinding;
import app.databinding.CategoryItemBinding;
import app.databinding.CategoryNameBinding;
import app.databinding.ChargingStationBinding;
import app.databinding.CommentBinding;
import app.databinding.CouponBinding;
import app.databinding.CouponItemBinding;
import app.databinding.CouponListItemBinding;
import app.databinding.DescriptionBinding;
import app.databinding.EmptyContainerBinding;
import app.databinding.EmptyItemBinding;
import app.databinding.EmptyItemBinding2;
import app.databinding.ExchangeRateDescriptionBinding;
import app.databinding.ExchangeRateViewBinding;
import app.databinding.ExpiredPointItemBinding;
import app.databinding.FaqCategoryBinding;
import app.databinding.FaqItemBinding;
import app.databinding.GifticonBinding;
import app.databinding.GifticonBinding2;
import app.databinding.GifticonCompactItemBinding;
import app.databinding.GifticonDescriptionBinding;
import app.databinding.GifticonDetailBinding;
import app.databinding.GifticonEnterBinding2;
import app.databinding.GifticonItemBinding;
import app.databinding.GifticonItemBinding2;
import app.databinding.GifticonItemBinding3;
import app.databinding.GifticonItemBinding4;
import app.databinding.GifticonProductBinding;
import app.databinding.GifticonRewardBinding;
import app.databinding.HandpickMoreBinding;
import app.databinding.HeaderBinding;
import app.databinding.HeaderLayoutBinding;
import app.databinding.HolderAttendanceNoticeBinding;
import app.databinding.HolderBlockRelateTextArticleBinding;
import app.databinding.HolderPointRankMyBinding;
import app.databinding.HolderSearchArticleBinding;
import app.databinding.ImageItemBinding;
import app.databinding.InflateMysteryWaveBinding;
import app.databinding.InvitationBinding;
import app.databinding.InvitationMissionPollBinding;
import app.databinding.IssueKeywordBinding;
import app.databinding.IssueKeywordItemBinding;
import app.databinding.IssueKeywordSimpleBinding;
import app.databinding.KeywordArticleBinding;
import app.databinding.MissionItemBinding;
import app.databinding.MysteryOpenBinding;
import app.databinding.NewsImageBinding;
import app.databinding.PagerBinding;
import app.databinding.PointHistoryBinding;
import app.databinding.PointInfoBinding;
import app.databinding.PointMallCategoryBinding;
import app.databinding.PointRankItemBinding;
import app.databinding.PollBinding;
import app.databinding.PollItemBinding;
import app.databinding.PollItemBinding2;
import app.databinding.PollOptionBinding;
import app.databinding.PollOptionItemBinding;
import app.databinding.PollResultBinding;
import app.databinding.PollStatusBinding;
import app.databinding.PrizeDetailBinding;
import app.databinding.PrizeHistoryBinding;
import app.databinding.PrizeItemBinding;
import app.databinding.PrizePagerBinding;
import app.databinding.PrizeSummaryBinding;
import app.databinding.ReplyBinding;
import app.databinding.ReplyFilterBinding;
import app.databinding.ReplyHeadlineBinding;
import app.databinding.ReplyHeadlineBinding2;
import app.databinding.ReplyItemBinding;
import app.databinding.ReplyTabsBinding;
import app.databinding.SectionHeaderBinding2;
import app.databinding.SectionItemBinding;
import app.databinding.SettingItemBinding;
import app.databinding.SimpleLayoutBinding;
import app.databinding.SingleLayoutBinding;
import app.databinding.SlotMachineBinding;
import app.databinding.StatusItemBinding;
import app.databinding.StringItemBinding;
import app.databinding.TagItemBinding;
import app.databinding.TextBinding;
import app.databinding.TitleDescriptionBinding;
import app.databinding.TopicArticleBinding;
import app.databinding.UserAvatarBinding;
import app.databinding.UserInfoBinding;
import app.databinding.UserPointBinding;
import app.databinding.VoteHeadlineBinding;
import app.databinding.VoteItemBinding;
import app.databinding.WeatherBinding2;
import app.databinding.WeatherBinding3;
import app.databinding.WeatherDetailBinding;
import app.databinding.WeatherItemBinding;
import app.databinding.WeatherWeekBinding;

/**
 * Has no instance fields. Every lookup reads the static tables declared below, so any two
 * instances give the same answers for the same arguments.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps R.layout resource ids, which are large scattered integers, to the localized ids 1 to 123
   * that the switches use. SparseIntArray.get returns 0 for a key that was never put. Every stored
   * value is at least 1, so a result of 0 means the layout is not one this mapper knows. The
   * initial capacity of 123 equals the number of puts below, so the array is filled without
   * growing.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(123);

  static {
    // Localized ids follow the alphabetical order of the layout names. That is also the order of
    // the switch cases and of LayoutTags, so the three tables can be compared line by line.
    layoutIds.put(R.layout.activity_gifticon_enter, 1);
    layoutIds.put(R.layout.activity_point_mall_enter, 2);
    layoutIds.put(R.layout.activity_point_mall_purchase, 3);
    layoutIds.put(R.layout.activity_youtube_view, 4);
    layoutIds.put(R.layout.holder_alarm_list, 5);
    layoutIds.put(R.layout.holder_alarm_setting, 6);
    layoutIds.put(R.layout.holder_alarm_setting_headline, 7);
    layoutIds.put(R.layout.holder_article_view_inner_relate_articel, 8);
    layoutIds.put(R.layout.holder_attendance, 9);
    layoutIds.put(R.layout.holder_attendance_alarm, 10);
    layoutIds.put(R.layout.holder_attendance_header, 11);
    layoutIds.put(R.layout.holder_attendance_notice, 12);
    layoutIds.put(R.layout.holder_block_banner_item, 13);
    layoutIds.put(R.layout.holder_block_category_item, 14);
    layoutIds.put(R.layout.holder_block_emoji_article, 15);
    layoutIds.put(R.layout.holder_block_handpick_article, 16);
    layoutIds.put(R.layout.holder_block_handpick_article_list, 17);
    layoutIds.put(R.layout.holder_block_handpick_article_more, 18);
    layoutIds.put(R.layout.holder_block_handpick_slide, 19);
    layoutIds.put(R.layout.holder_block_handpick_slide_article, 20);
    layoutIds.put(R.layout.holder_block_issue_keyword_item, 21);
    layoutIds.put(R.layout.holder_block_issue_keyword_item_slim, 22);
    layoutIds.put(R.layout.holder_block_main_article, 23);
    layoutIds.put(R.layout.holder_block_main_article_grid, 24);
    layoutIds.put(R.layout.holder_block_main_article_row, 25);
    layoutIds.put(R.layout.holder_block_point_encouragement, 26);
    layoutIds.put(R.layout.holder_block_prize, 27);
    layoutIds.put(R.layout.holder_block_recommend_article, 28);
    layoutIds.put(R.layout.holder_block_recommend_article_list, 29);
    layoutIds.put(R.layout.holder_block_relate_text_article, 30);
    layoutIds.put(R.layout.holder_block_relate_thumb_article, 31);
    layoutIds.put(R.layout.holder_block_section, 32);
    layoutIds.put(R.layout.holder_block_tag_item, 33);
    layoutIds.put(R.layout.holder_block_text_category_item, 34);
    layoutIds.put(R.layout.holder_block_trend_article, 35);
    layoutIds.put(R.layout.holder_block_video_item, 36);
    layoutIds.put(R.layout.holder_block_weather, 37);
    layoutIds.put(R.layout.holder_bottom_sheet_alarm_list_content, 38);
    layoutIds.put(R.layout.holder_charging_station, 39);
    layoutIds.put(R.layout.holder_charging_station_header, 40);
    layoutIds.put(R.layout.holder_charging_station_notice, 41);
    layoutIds.put(R.layout.holder_coupon_list, 42);
    layoutIds.put(R.layout.holder_coupon_list_header, 43);
    layoutIds.put(R.layout.holder_exchange_enter, 44);
    layoutIds.put(R.layout.holder_exchange_header, 45);
    layoutIds.put(R.layout.holder_exchange_rate, 46);
    layoutIds.put(R.layout.holder_faq_category_child, 47);
    layoutIds.put(R.layout.holder_faq_list, 48);
    layoutIds.put(R.layout.holder_gifticon, 49);
    // Id 50 is the last id of the first block: (50 - 1) / 50 = 0, so getDataBinder resolves it in
    // its first switch.
    layoutIds.put(R.layout.holder_gifticon_description, 50);
    // Id 51 opens the second block: (51 - 1) / 50 = 1. Although it is consecutive with id 50,
    // getDataBinder handles it in a different switch.
    layoutIds.put(R.layout.holder_gifticon_description_child, 51);
    layoutIds.put(R.layout.holder_gifticon_detail_header, 52);
    layoutIds.put(R.layout.holder_invitation_header, 53);
    layoutIds.put(R.layout.holder_invitation_notice, 54);
    layoutIds.put(R.layout.holder_invitation_notice_header, 55);
    layoutIds.put(R.layout.holder_mission, 56);
    layoutIds.put(R.layout.holder_mission_header, 57);
    layoutIds.put(R.layout.holder_point_list, 58);
    layoutIds.put(R.layout.holder_point_list_divider, 59);
    layoutIds.put(R.layout.holder_point_list_expired, 60);
    layoutIds.put(R.layout.holder_point_list_my, 61);
    layoutIds.put(R.layout.holder_point_prize_gifticon, 62);
    layoutIds.put(R.layout.holder_point_prize_gifticon_half, 63);
    layoutIds.put(R.layout.holder_point_prize_gifticon_purchase, 64);
    layoutIds.put(R.layout.holder_point_prize_gifticon_purchase_category, 65);
    layoutIds.put(R.layout.holder_point_prize_list, 66);
    layoutIds.put(R.layout.holder_point_prize_list_item, 67);
    layoutIds.put(R.layout.holder_point_prize_recent_user_list, 68);
    layoutIds.put(R.layout.holder_point_prize_user_info_headline, 69);
    layoutIds.put(R.layout.holder_point_rank, 70);
    layoutIds.put(R.layout.holder_point_rank_my, 71);
    layoutIds.put(R.layout.holder_point_reward_info, 72);
    layoutIds.put(R.layout.holder_poll, 73);
    layoutIds.put(R.layout.holder_poll_detail, 74);
    layoutIds.put(R.layout.holder_poll_detail_article_text, 75);
    layoutIds.put(R.layout.holder_poll_detail_article_thumb, 76);
    layoutIds.put(R.layout.holder_poll_detail_option, 77);
    layoutIds.put(R.layout.holder_poll_detail_poll_type, 78);
    layoutIds.put(R.layout.holder_poll_detail_share, 79);
    layoutIds.put(R.layout.holder_poll_detail_statistics, 80);
    layoutIds.put(R.layout.holder_poll_headline, 81);
    layoutIds.put(R.layout.holder_poll_reply, 82);
    layoutIds.put(R.layout.holder_poll_reply_2_depth, 83);
    layoutIds.put(R.layout.holder_poll_reply_headline, 84);
    layoutIds.put(R.layout.holder_poll_reply_list_headline, 85);
    layoutIds.put(R.layout.holder_poll_reply_list_headline_my, 86);
    layoutIds.put(R.layout.holder_poll_vote, 87);
    layoutIds.put(R.layout.holder_poll_vote_headline, 88);
    layoutIds.put(R.layout.holder_prize_detail, 89);
    layoutIds.put(R.layout.holder_prize_enter_notice, 90);
    layoutIds.put(R.layout.holder_prize_history, 91);
    layoutIds.put(R.layout.holder_prize_history_user, 92);
    layoutIds.put(R.layout.holder_recent_article, 93);
    layoutIds.put(R.layout.holder_recent_article_section, 94);
    layoutIds.put(R.layout.holder_search_article, 95);
    layoutIds.put(R.layout.holder_search_issue_keyword_article, 96);
    layoutIds.put(R.layout.holder_search_issue_keyword_article_big, 97);
    layoutIds.put(R.layout.holder_search_issue_keyword_article_grid, 98);
    layoutIds.put(R.layout.holder_search_issue_keyword_item, 99);
    // Id 100 is the last id of the second block: (100 - 1) / 50 = 1.
    layoutIds.put(R.layout.holder_section, 100);
    // Id 101 is the first id that getDataBinder does not handle inline: (101 - 1) / 50 = 2, so it
    // goes to createBindingFromTag.
    layoutIds.put(R.layout.holder_section_management_header, 101);
    layoutIds.put(R.layout.holder_section_management_sub_header, 102);
    layoutIds.put(R.layout.holder_setting, 103);
    layoutIds.put(R.layout.holder_setting_login_headline, 104);
    layoutIds.put(R.layout.holder_setting_user_info_headline, 105);
    layoutIds.put(R.layout.holder_video_article, 106);
    layoutIds.put(R.layout.holder_video_article_relation, 107);
    layoutIds.put(R.layout.holder_video_view_thumbnail, 108);
    layoutIds.put(R.layout.holder_weather_detail_article_grid, 109);
    layoutIds.put(R.layout.holder_weather_detail_hourly_item, 110);
    layoutIds.put(R.layout.holder_weather_detail_location, 111);
    layoutIds.put(R.layout.holder_weather_detail_weekly_item, 112);
    layoutIds.put(R.layout.holder_weather_detail_weekly_item_finedust, 113);
    layoutIds.put(R.layout.holder_wheel_view_item, 114);
    layoutIds.put(R.layout.inflate_birth_point_konfetti, 115);
    layoutIds.put(R.layout.inflate_mystery_gifticon_konfetti, 116);
    layoutIds.put(R.layout.inflate_mystery_point_konfetti, 117);
    layoutIds.put(R.layout.inflate_mystery_wave, 118);
    layoutIds.put(R.layout.inflate_reward_card_select, 119);
    layoutIds.put(R.layout.inflate_reward_konfetti, 120);
    layoutIds.put(R.layout.inflate_reward_machine, 121);
    layoutIds.put(R.layout.inflate_reward_wave, 122);
    // 123 is the highest localized id. A new layout appended here would take 124, and ids up to
    // 150 still give (id - 1) / 50 = 2, so they need a case in createBindingFromTag. Id 151 would
    // give 150 / 50 = 3, which matches no branch of getDataBinder, so binding that layout would
    // return null.
    layoutIds.put(R.layout.inflate_sign_up_point_konfetti, 123);
  }

  /**
   * Returns a one-element list holding the mapper of the library's baseAdapters module. The data
   * binding library consults the returned mappers alongside this one, which covers layouts and BR
   * ids that this class does not list. A new list is built on every call, and its capacity of 1
   * matches its single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for one root view. Returns null when layoutId is not in layoutIds, throws
   * when the view has no tag or the wrong tag, and otherwise returns a new binding built from
   * component and view. Example: a view tagged "layout/holder_poll_0" with layoutId
   * R.layout.holder_poll gives localized id 73. (73 - 1) / 50 = 1, so case 73 of the second switch
   * returns a PollItemBinding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A value of 0 means layoutId is absent from layoutIds. That case skips the whole block below
    // and ends in the final null return.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag identifies which layout was inflated. Every case below compares it
      // against one exact string.
      final Object tag = view.getTag();
      // The tag is checked once, before the dispatch by block. A known layout whose root has no
      // tag therefore fails with an exception instead of returning null.
      if(tag == null) {
        // This is a plain RuntimeException, while a wrong tag raises IllegalArgumentException. A
        // caller that catches only IllegalArgumentException does not catch the missing-tag case.
        throw new RuntimeException("view must have a tag");
      }
      // localized ids start at 1 and are handled in blocks of 50
      int methodIndex = (localizedLayoutId - 1) / 50;
      // First block, localized ids 1 to 50.
      if(methodIndex == 0) {
        switch(localizedLayoutId) {
        // Every case has the same shape. It compares the tag with the one string this layout's
        // root must carry, then either builds the binding from component and view or throws.
        // Calling equals on the literal rather than on tag means a tag of any other type simply
        // fails the test, with no cast needed. The same string is a key in LayoutTags that maps
        // back to R.layout.activity_gifticon_enter, so the two tables change together.
        case 1: {
          // The match is exact. Any other string fails, including the same layout name with a
          // different suffix or different letter case.
          if ("layout/activity_gifticon_enter_0".equals(tag)) {
            return new GifticonRewardBinding(component, view);
          }
          // Throwing, rather than breaking out of the switch, means a known layout with a wrong
          // tag never quietly yields null. The message names the layout and repeats the tag
          // received.
          throw new IllegalArgumentException("The tag for activity_gifticon_enter is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/activity_point_mall_enter_0".equals(tag)) {
            return new GifticonDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_point_mall_enter is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout/activity_point_mall_purchase_0".equals(tag)) {
            return new GifticonBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_point_mall_purchase is invalid. Received: " + tag);
        }
        // Localized id 4 comes from layoutIds, and (4 - 1) / 50 = 0 places it in this switch. The
        // binding class built is whatever this case names, so the pairing of layout and class is
        // fixed here.
        case 4: {
          if ("layout/activity_youtube_view_0".equals(tag)) {
            return new ArticleListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_youtube_view is invalid. Received: " + tag);
        }
        case 5: {
          if ("layout/holder_alarm_list_0".equals(tag)) {
            return new AlarmBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_alarm_list is invalid. Received: " + tag);
        }
        case 6: {
          if ("layout/holder_alarm_setting_0".equals(tag)) {
            return new AlarmSettingItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_alarm_setting is invalid. Received: " + tag);
        }
        case 7: {
          if ("layout/holder_alarm_setting_headline_0".equals(tag)) {
            return new ReplyHeadlineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_alarm_setting_headline is invalid. Received: " + tag);
        }
        case 8: {
          if ("layout/holder_article_view_inner_relate_articel_0".equals(tag)) {
            return new ArticleImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_article_view_inner_relate_articel is invalid. Received: " + tag);
        }
        // Every case ends in either return or throw, so a known id in this block never falls
        // through to the null return after the switch.
        case 9: {
          if ("layout/holder_attendance_0".equals(tag)) {
            return new AttendanceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_attendance is invalid. Received: " + tag);
        }
        case 10: {
          if ("layout/holder_attendance_alarm_0".equals(tag)) {
            return new AlarmContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_attendance_alarm is invalid. Received: " + tag);
        }
        case 11: {
          if ("layout/holder_attendance_header_0".equals(tag)) {
            return new AttendanceBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_attendance_header is invalid. Received: " + tag);
        }
        case 12: {
          if ("layout/holder_attendance_notice_0".equals(tag)) {
            return new HolderAttendanceNoticeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_attendance_notice is invalid. Received: " + tag);
        }
        case 13: {
          if ("layout/holder_block_banner_item_0".equals(tag)) {
            return new BannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_block_banner_item is invalid. Received: " + tag);
        }
        case 14: {
          if ("layout/holder_block_category_item_0".equals(tag)) {
            return new CategoryItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_block_category_item is invalid. Received: " + tag);
        }
        // Each case body is enclosed in braces and leaves by return or throw. There is therefore
        // no fall-through from one case into the next, even without break statements.
        case 15: {
          if ("layout/holder_block_emoji_article_0".equals(tag)) {
            return new ArticleItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_block_emoji_article is invalid. Received: " + tag);
        }
        case 16: {
          if ("layout/holder_block_handpick_article_0".equals(tag)) {
            return new BlockArticleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_block_handpick_article is invalid. Received: " + tag);
        }
        case 17: {
          if ("layout/holder_block_handpick_article_list_0".equals(tag)) {
            return new ArticleBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_block_handpick_article_list is invalid. Received: " + tag);
        }
        case 18: {
          if ("layout/holder_block_handpick_article_more_0".equals(tag)) {
            return new HandpickMoreBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_block_handpick_article_more is invalid. Received: " + tag);
        }
        case 19: {
          if ("layout/holder_block_handpick_slide_0".equals(tag)) {
            return new PagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_block_handpick_slide is invalid. Received: " + tag);
        }
        case 20: {
          if ("layout/holder_block_handpick_slide_article_0".equals(tag)) {
            return new ArticleCardBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_block_handpick_slide_article is invalid. Received: " + tag);
        }
        // The tags for ids 21 and 22 differ only by the _slim part. Because the comparison is on
        // the whole string, each view gets only the class of its own case.
        case 21: {
          if ("layout/holder_block_issue_keyword_item_0".equals(tag)) {
            return new IssueKeywordItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_block_issue_keyword_item is invalid. Received: " + tag);
        }
        case 22: {
          if ("layout/holder_block_issue_keyword_item_slim_0".equals(tag)) {
            return new IssueKeywordSimpleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_block_issue_keyword_item_slim is invalid. Received: " + tag);
        }
        case 23: {
          if ("layout/holder_block_main_article_0".equals(tag)) {
            return new BlockItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_block_main_article is invalid. Received: " + tag);
        }
        case 24: {
          if ("layout/holder_block_main_article_grid_0".equals(tag)) {
            return new ArticleNewsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_block_main_article_grid is invalid. Received: " + tag);
        }
        case 25: {
          if ("layout/holder_block_main_article_row_0".equals(tag)) {
            return new ArticleItemBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_block_main_article_row is invalid. Received: " + tag);
        }
        case 26: {
          if ("layout/holder_block_point_encouragement_0".equals(tag)) {
            return new InvitationMissionPollBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_block_point_encouragement is invalid. Received: " + tag);
        }
        // (27 - 1) / 50 = 0. The component argument is passed unchanged to every constructor. This
        // method neither reads nor checks it, so a null component reaches the binding as it is.
        case 27: {
          if ("layout/holder_block_prize_0".equals(tag)) {
            return new PrizeItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_block_prize is invalid. Received: " + tag);
        }
        case 28: {
          if ("layout/holder_block_recommend_article_0".equals(tag)) {
            return new TopicArticleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_block_recommend_article is invalid. Received: " + tag);
        }
        case 29: {
          if ("layout/holder_block_recommend_article_list_0".equals(tag)) {
            return new ArticleItemBinding5(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_block_recommend_article_list is invalid. Received: " + tag);
        }
        case 30: {
          if ("layout/holder_block_relate_text_article_0".equals(tag)) {
            return new HolderBlockRelateTextArticleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_block_relate_text_article is invalid. Received: " + tag);
        }
        case 31: {
          if ("layout/holder_block_relate_thumb_article_0".equals(tag)) {
            return new ArticleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_block_relate_thumb_article is invalid. Received: " + tag);
        }
        case 32: {
          if ("layout/holder_block_section_0".equals(tag)) {
            return new BlockBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_block_section is invalid. Received: " + tag);
        }
        // Case labels follow the ids in layoutIds, from 1 up to 50 without gaps. Keeping that
        // order makes it easy to confirm that no id in this block lacks a case.
        case 33: {
          if ("layout/holder_block_tag_item_0".equals(tag)) {
            return new TagItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_block_tag_item is invalid. Received: " + tag);
        }
        case 34: {
          if ("layout/holder_block_text_category_item_0".equals(tag)) {
            return new CategoryNameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_block_text_category_item is invalid. Received: " + tag);
        }
        case 35: {
          if ("layout/holder_block_trend_article_0".equals(tag)) {
            return new ArticleCommentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_block_trend_article is invalid. Received: " + tag);
        }
        case 36: {
          if ("layout/holder_block_video_item_0".equals(tag)) {
            return new NewsImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_block_video_item is invalid. Received: " + tag);
        }
        case 37: {
          if ("layout/holder_block_weather_0".equals(tag)) {
            return new WeatherBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_block_weather is invalid. Received: " + tag);
        }
        // Example of the failure path: if layoutId is
        // R.layout.holder_bottom_sheet_alarm_list_content but the view's tag is
        // "layout/holder_alarm_list_0", localized id 38 selects this case and the equals test
        // fails. The exception then reads "The tag for holder_bottom_sheet_alarm_list_content is
        // invalid. Received: layout/holder_alarm_list_0".
        case 38: {
          if ("layout/holder_bottom_sheet_alarm_list_content_0".equals(tag)) {
            return new AlarmItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_bottom_sheet_alarm_list_content is invalid. Received: " + tag);
        }
        case 39: {
          if ("layout/holder_charging_station_0".equals(tag)) {
            return new ChargingStationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_charging_station is invalid. Received: " + tag);
        }
        case 40: {
          if ("layout/holder_charging_station_header_0".equals(tag)) {
            return new HeaderLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_charging_station_header is invalid. Received: " + tag);
        }
        case 41: {
          if ("layout/holder_charging_station_notice_0".equals(tag)) {
            return new SingleLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_charging_station_notice is invalid. Received: " + tag);
        }
        case 42: {
          if ("layout/holder_coupon_list_0".equals(tag)) {
            return new CouponItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_coupon_list is invalid. Received: " + tag);
        }
        case 43: {
          if ("layout/holder_coupon_list_header_0".equals(tag)) {
            return new CouponListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_coupon_list_header is invalid. Received: " + tag);
        }
        // (44 - 1) / 50 = 43 / 50 = 0. The view passed must be the root that carries the tag, and
        // the binding constructor receives that same root.
        case 44: {
          if ("layout/holder_exchange_enter_0".equals(tag)) {
            return new BankAccountFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_exchange_enter is invalid. Received: " + tag);
        }
        case 45: {
          if ("layout/holder_exchange_header_0".equals(tag)) {
            return new ExchangeRateDescriptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_exchange_header is invalid. Received: " + tag);
        }
        case 46: {
          if ("layout/holder_exchange_rate_0".equals(tag)) {
            return new ExchangeRateViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_exchange_rate is invalid. Received: " + tag);
        }
        case 47: {
          if ("layout/holder_faq_category_child_0".equals(tag)) {
            return new FaqCategoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_faq_category_child is invalid. Received: " + tag);
        }
        case 48: {
          if ("layout/holder_faq_list_0".equals(tag)) {
            return new FaqItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_faq_list is invalid. Received: " + tag);
        }
        case 49: {
          if ("layout/holder_gifticon_0".equals(tag)) {
            return new GifticonItemBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_gifticon is invalid. Received: " + tag);
        }
        // Last case of the first switch. Id 51 belongs to the next block even though it follows
        // directly.
        case 50: {
          if ("layout/holder_gifticon_description_0".equals(tag)) {
            return new GifticonDescriptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_gifticon_description is invalid. Received: " + tag);
        }
        }
        // Reached only for an id from 1 to 50 that has no case. Every id from 1 to 50 in layoutIds
        // has one. A layout added to layoutIds without a matching case would make getDataBinder
        // return null for it.
        return null;
      }
      // Second block, localized ids 51 to 100.
      if(methodIndex == 1) {
        switch(localizedLayoutId) {
        // First case of the second block: (51 - 1) / 50 = 1. A case for an id from 51 to 100
        // placed in a different switch would never be reached, and the lookup would return null.
        case 51: {
          if ("layout/holder_gifticon_description_child_0".equals(tag)) {
            return new DescriptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_gifticon_description_child is invalid. Received: " + tag);
        }
        case 52: {
          if ("layout/holder_gifticon_detail_header_0".equals(tag)) {
            return new GifticonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_gifticon_detail_header is invalid. Received: " + tag);
        }
        case 53: {
          if ("layout/holder_invitation_header_0".equals(tag)) {
            return new InvitationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_invitation_header is invalid. Received: " + tag);
        }
        case 54: {
          if ("layout/holder_invitation_notice_0".equals(tag)) {
            return new StringItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_invitation_notice is invalid. Received: " + tag);
        }
        case 55: {
          if ("layout/holder_invitation_notice_header_0".equals(tag)) {
            return new EmptyItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_invitation_notice_header is invalid. Received: " + tag);
        }
        case 56: {
          if ("layout/holder_mission_0".equals(tag)) {
            return new MissionItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_mission is invalid. Received: " + tag);
        }
        case 57: {
          if ("layout/holder_mission_header_0".equals(tag)) {
            return new PollStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_mission_header is invalid. Received: " + tag);
        }
        case 58: {
          if ("layout/holder_point_list_0".equals(tag)) {
            return new PointHistoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_point_list is invalid. Received: " + tag);
        }
        case 59: {
          if ("layout/holder_point_list_divider_0".equals(tag)) {
            return new EmptyItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_point_list_divider is invalid. Received: " + tag);
        }
        case 60: {
          if ("layout/holder_point_list_expired_0".equals(tag)) {
            return new ExpiredPointItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_point_list_expired is invalid. Received: " + tag);
        }
        case 61: {
          if ("layout/holder_point_list_my_0".equals(tag)) {
            return new UserPointBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_point_list_my is invalid. Received: " + tag);
        }
        case 62: {
          if ("layout/holder_point_prize_gifticon_0".equals(tag)) {
            return new GifticonItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_point_prize_gifticon is invalid. Received: " + tag);
        }
        // (63 - 1) / 50 = 1. Ids 62, 63, 64 and 65 have tags that begin with the same
        // holder_point_prize_gifticon text. The match is on the whole string, so a shared prefix
        // never selects the wrong case.
        case 63: {
          if ("layout/holder_point_prize_gifticon_half_0".equals(tag)) {
            return new GifticonItemBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_point_prize_gifticon_half is invalid. Received: " + tag);
        }
        case 64: {
          if ("layout/holder_point_prize_gifticon_purchase_0".equals(tag)) {
            return new GifticonCompactItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_point_prize_gifticon_purchase is invalid. Received: " + tag);
        }
        case 65: {
          if ("layout/holder_point_prize_gifticon_purchase_category_0".equals(tag)) {
            return new PointMallCategoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_point_prize_gifticon_purchase_category is invalid. Received: " + tag);
        }
        case 66: {
          if ("layout/holder_point_prize_list_0".equals(tag)) {
            return new PrizePagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_point_prize_list is invalid. Received: " + tag);
        }
        case 67: {
          if ("layout/holder_point_prize_list_item_0".equals(tag)) {
            return new PrizeSummaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_point_prize_list_item is invalid. Received: " + tag);
        }
        case 68: {
          if ("layout/holder_point_prize_recent_user_list_0".equals(tag)) {
            return new StatusItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_point_prize_recent_user_list is invalid. Received: " + tag);
        }
        // The tag is compared before anything is constructed. A binding object is created only
        // after a match, and a mismatch creates nothing but the exception.
        case 69: {
          if ("layout/holder_point_prize_user_info_headline_0".equals(tag)) {
            return new CouponBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_point_prize_user_info_headline is invalid. Received: " + tag);
        }
        case 70: {
          if ("layout/holder_point_rank_0".equals(tag)) {
            return new PointRankItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_point_rank is invalid. Received: " + tag);
        }
        case 71: {
          if ("layout/holder_point_rank_my_0".equals(tag)) {
            return new HolderPointRankMyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_point_rank_my is invalid. Received: " + tag);
        }
        case 72: {
          if ("layout/holder_point_reward_info_0".equals(tag)) {
            return new TitleDescriptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_point_reward_info is invalid. Received: " + tag);
        }
        case 73: {
          if ("layout/holder_poll_0".equals(tag)) {
            return new PollItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_poll is invalid. Received: " + tag);
        }
        case 74: {
          if ("layout/holder_poll_detail_0".equals(tag)) {
            return new PollItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_poll_detail is invalid. Received: " + tag);
        }
        // Trace: a view tagged "layout/holder_poll_detail_article_text_0", passed with
        // R.layout.holder_poll_detail_article_text, gives localized id 75. (75 - 1) / 50 = 1
        // selects this switch, and this case returns a new ArticleTitleBinding.
        case 75: {
          if ("layout/holder_poll_detail_article_text_0".equals(tag)) {
            return new ArticleTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_poll_detail_article_text is invalid. Received: " + tag);
        }
        case 76: {
          if ("layout/holder_poll_detail_article_thumb_0".equals(tag)) {
            return new ArticleCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_poll_detail_article_thumb is invalid. Received: " + tag);
        }
        case 77: {
          if ("layout/holder_poll_detail_option_0".equals(tag)) {
            return new PollOptionItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_poll_detail_option is invalid. Received: " + tag);
        }
        case 78: {
          if ("layout/holder_poll_detail_poll_type_0".equals(tag)) {
            return new PollBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_poll_detail_poll_type is invalid. Received: " + tag);
        }
        case 79: {
          if ("layout/holder_poll_detail_share_0".equals(tag)) {
            return new PollOptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_poll_detail_share is invalid. Received: " + tag);
        }
        case 80: {
          if ("layout/holder_poll_detail_statistics_0".equals(tag)) {
            return new PollResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_poll_detail_statistics is invalid. Received: " + tag);
        }
        case 81: {
          if ("layout/holder_poll_headline_0".equals(tag)) {
            return new SimpleLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_poll_headline is invalid. Received: " + tag);
        }
        case 82: {
          if ("layout/holder_poll_reply_0".equals(tag)) {
            return new ReplyItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_poll_reply is invalid. Received: " + tag);
        }
        case 83: {
          if ("layout/holder_poll_reply_2_depth_0".equals(tag)) {
            return new ReplyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_poll_reply_2_depth is invalid. Received: " + tag);
        }
        case 84: {
          if ("layout/holder_poll_reply_headline_0".equals(tag)) {
            return new ReplyTabsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_poll_reply_headline is invalid. Received: " + tag);
        }
        case 85: {
          if ("layout/holder_poll_reply_list_headline_0".equals(tag)) {
            return new ReplyFilterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_poll_reply_list_headline is invalid. Received: " + tag);
        }
        case 86: {
          if ("layout/holder_poll_reply_list_headline_my_0".equals(tag)) {
            return new ReplyHeadlineBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_poll_reply_list_headline_my is invalid. Received: " + tag);
        }
        // Each call builds a new binding object and nothing is cached here. Two calls with the
        // same view therefore return two distinct bindings.
        case 87: {
          if ("layout/holder_poll_vote_0".equals(tag)) {
            return new VoteItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_poll_vote is invalid. Received: " + tag);
        }
        case 88: {
          if ("layout/holder_poll_vote_headline_0".equals(tag)) {
            return new VoteHeadlineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_poll_vote_headline is invalid. Received: " + tag);
        }
        case 89: {
          if ("layout/holder_prize_detail_0".equals(tag)) {
            return new PrizeDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_prize_detail is invalid. Received: " + tag);
        }
        case 90: {
          if ("layout/holder_prize_enter_notice_0".equals(tag)) {
            return new EmptyContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_prize_enter_notice is invalid. Received: " + tag);
        }
        case 91: {
          if ("layout/holder_prize_history_0".equals(tag)) {
            return new PrizeHistoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_prize_history is invalid. Received: " + tag);
        }
        case 92: {
          if ("layout/holder_prize_history_user_0".equals(tag)) {
            return new UserAvatarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_prize_history_user is invalid. Received: " + tag);
        }
        // (93 - 1) / 50 = 1. Ids 93 and 94 have tags that differ by the _section part, and each
        // has its own entry in LayoutTags.
        case 93: {
          if ("layout/holder_recent_article_0".equals(tag)) {
            return new ArticleNewsBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_recent_article is invalid. Received: " + tag);
        }
        case 94: {
          if ("layout/holder_recent_article_section_0".equals(tag)) {
            return new TextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_recent_article_section is invalid. Received: " + tag);
        }
        case 95: {
          if ("layout/holder_search_article_0".equals(tag)) {
            return new HolderSearchArticleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_search_article is invalid. Received: " + tag);
        }
        case 96: {
          if ("layout/holder_search_issue_keyword_article_0".equals(tag)) {
            return new ArticleItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_search_issue_keyword_article is invalid. Received: " + tag);
        }
        case 97: {
          if ("layout/holder_search_issue_keyword_article_big_0".equals(tag)) {
            return new KeywordArticleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_search_issue_keyword_article_big is invalid. Received: " + tag);
        }
        case 98: {
          if ("layout/holder_search_issue_keyword_article_grid_0".equals(tag)) {
            return new ArticleNewsItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_search_issue_keyword_article_grid is invalid. Received: " + tag);
        }
        case 99: {
          if ("layout/holder_search_issue_keyword_item_0".equals(tag)) {
            return new IssueKeywordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_search_issue_keyword_item is invalid. Received: " + tag);
        }
        // Last case of the second block: (100 - 1) / 50 = 1. Id 101 is handled by
        // createBindingFromTag instead.
        case 100: {
          if ("layout/holder_section_0".equals(tag)) {
            return new SectionItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_section is invalid. Received: " + tag);
        }
        }
        // Reached only for an id from 51 to 100 that has no case. Every id in that range in
        // layoutIds has one, so the same rule applies as for the first block.
        return null;
      }
      // Third block, ids 101 to 150. The tag, already read and checked for null above, is passed
      // along so the view is not asked for it again.
      if(methodIndex == 2) {
        return createBindingFromTag(component, view, localizedLayoutId, tag);
      }
    }
    // Reached when layoutId is not in layoutIds, or when the localized id would give a block index
    // of 3 or more, that is, 151 and above.
    return null;
  }

  /**
   * Variant for a layout given as several root views. A null or empty array returns null before
   * any lookup. For a known layout only the first view's tag is checked, and a missing tag throws.
   * Nothing here constructs a binding, so every call that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Testing length before reading views[0] keeps an empty array from throwing
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is read. The tags of any further views are never examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag checks in getDataBinder. It maps a tag such as "layout/holder_poll_0" to
   * R.layout.holder_poll through LayoutTags. Null and unknown tags both give 0, which is not a
   * valid Android resource id, so callers can treat 0 as "not found".
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns 0 at once for null. The map holds no null key, so looking up null would give the
    // same result.
    if (tag == null) {
      return 0;
    }
    // The result is kept as an Integer so that a missing key can be detected. Unboxing a null
    // Integer directly into the int return value would throw a NullPointerException.
    Integer tmpVal = LayoutTags.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the name of a BR variable id, as listed in InnerBrLookup. SparseArray.get returns null
   * for an id that was never put, so any id other than the eight listed gives null rather than an
   * exception.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Third dispatch block, localized ids 101 to 123, using the same compare-then-throw rule as the
   * switches in getDataBinder. It is public, so it can be called without going through
   * getDataBinder's null-tag check. If it is called directly with a null tag, the literal's equals
   * returns false, so it throws IllegalArgumentException ending in "Received: null".
   */
  public final ViewDataBinding createBindingFromTag(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // getDataBinder sends this id here because (101 - 1) / 50 = 2.
      case 101: {
        if ("layout/holder_section_management_header_0".equals(tag)) {
          return new SectionHeaderBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for holder_section_management_header is invalid. Received: " + tag);
      }
      case 102: {
        if ("layout/holder_section_management_sub_header_0".equals(tag)) {
          return new HeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for holder_section_management_sub_header is invalid. Received: " + tag);
      }
      case 103: {
        if ("layout/holder_setting_0".equals(tag)) {
          return new SettingItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for holder_setting is invalid. Received: " + tag);
      }
      case 104: {
        if ("layout/holder_setting_login_headline_0".equals(tag)) {
          return new PointInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for holder_setting_login_headline is invalid. Received: " + tag);
      }
      case 105: {
        if ("layout/holder_setting_user_info_headline_0".equals(tag)) {
          return new UserInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for holder_setting_user_info_headline is invalid. Received: " + tag);
      }
      // A matching tag builds the binding and any other tag throws. As in the other switches,
      // braces plus return or throw leave no fall-through.
      case 106: {
        if ("layout/holder_video_article_0".equals(tag)) {
          return new ArticleRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for holder_video_article is invalid. Received: " + tag);
      }
      case 107: {
        if ("layout/holder_video_article_relation_0".equals(tag)) {
          return new ArticleSquareBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for holder_video_article_relation is invalid. Received: " + tag);
      }
      case 108: {
        if ("layout/holder_video_view_thumbnail_0".equals(tag)) {
          return new ArticleRectangleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for holder_video_view_thumbnail is invalid. Received: " + tag);
      }
      case 109: {
        if ("layout/holder_weather_detail_article_grid_0".equals(tag)) {
          return new ArticleItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for holder_weather_detail_article_grid is invalid. Received: " + tag);
      }
      case 110: {
        if ("layout/holder_weather_detail_hourly_item_0".equals(tag)) {
          return new WeatherItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for holder_weather_detail_hourly_item is invalid. Received: " + tag);
      }
      case 111: {
        if ("layout/holder_weather_detail_location_0".equals(tag)) {
          return new WeatherDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for holder_weather_detail_location is invalid. Received: " + tag);
      }
      case 112: {
        if ("layout/holder_weather_detail_weekly_item_0".equals(tag)) {
          return new WeatherWeekBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for holder_weather_detail_weekly_item is invalid. Received: " + tag);
      }
      case 113: {
        if ("layout/holder_weather_detail_weekly_item_finedust_0".equals(tag)) {
          return new WeatherBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for holder_weather_detail_weekly_item_finedust is invalid. Received: " + tag);
      }
      case 114: {
        if ("layout/holder_wheel_view_item_0".equals(tag)) {
          return new ImageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for holder_wheel_view_item is invalid. Received: " + tag);
      }
      // Ids 115 to 123 belong to layouts whose names start with inflate_ rather than holder_. The
      // dispatch treats them exactly like the others, by localized id and exact tag.
      case 115: {
        if ("layout/inflate_birth_point_konfetti_0".equals(tag)) {
          return new BirthRewardPopupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for inflate_birth_point_konfetti is invalid. Received: " + tag);
      }
      case 116: {
        if ("layout/inflate_mystery_gifticon_konfetti_0".equals(tag)) {
          return new GifticonEnterBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for inflate_mystery_gifticon_konfetti is invalid. Received: " + tag);
      }
      case 117: {
        if ("layout/inflate_mystery_point_konfetti_0".equals(tag)) {
          return new MysteryOpenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for inflate_mystery_point_konfetti is invalid. Received: " + tag);
      }
      case 118: {
        if ("layout/inflate_mystery_wave_0".equals(tag)) {
          return new InflateMysteryWaveBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for inflate_mystery_wave is invalid. Received: " + tag);
      }
      case 119: {
        if ("layout/inflate_reward_card_select_0".equals(tag)) {
          return new CardPairBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for inflate_reward_card_select is invalid. Received: " + tag);
      }
      case 120: {
        if ("layout/inflate_reward_konfetti_0".equals(tag)) {
          return new GifticonItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for inflate_reward_konfetti is invalid. Received: " + tag);
      }
      case 121: {
        if ("layout/inflate_reward_machine_0".equals(tag)) {
          return new SlotMachineBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for inflate_reward_machine is invalid. Received: " + tag);
      }
      case 122: {
        if ("layout/inflate_reward_wave_0".equals(tag)) {
          return new GifticonProductBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for inflate_reward_wave is invalid. Received: " + tag);
      }
      // Highest localized id and the last case. A new id 124 also needs a case in this method,
      // because (124 - 1) / 50 = 2 still routes it here.
      case 123: {
        if ("layout/inflate_sign_up_point_konfetti_0".equals(tag)) {
          return new CommentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for inflate_sign_up_point_konfetti is invalid. Received: " + tag);
      }
    }
    // Reached for any id without a case here, including every id from 1 to 100, because this
    // switch covers only 101 to 123.
    return null;
  }

  /**
   * Maps a root view tag to a layout resource id, for use by getLayoutId. Each key is "layout/"
   * plus the layout name plus "_0", which is the same string the switches accept. Each value is
   * the same R.layout id that is a key in layoutIds.
   */
  public static class LayoutTags {
    /**
     * Holds 123 entries. HashMap rounds the requested capacity of 123 up to 128 buckets and, at
     * the default load factor of 0.75, resizes once after the 96th put. This affects memory only,
     * not lookup results.
     */
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(123);
    static {
      // tag / layout id pairs, in the order of the localized ids
      tagToLayoutId.put("layout/activity_gifticon_enter_0", R.layout.activity_gifticon_enter);
      // Every key below is distinct. HashMap.put replaces the earlier value for a repeated key, so
      // a duplicated tag would leave only its last layout id.
      tagToLayoutId.put("layout/activity_point_mall_enter_0", R.layout.activity_point_mall_enter);
      tagToLayoutId.put("layout/activity_point_mall_purchase_0", R.layout.activity_point_mall_purchase);
      tagToLayoutId.put("layout/activity_youtube_view_0", R.layout.activity_youtube_view);
      tagToLayoutId.put("layout/holder_alarm_list_0", R.layout.holder_alarm_list);
      tagToLayoutId.put("layout/holder_alarm_setting_0", R.layout.holder_alarm_setting);
      tagToLayoutId.put("layout/holder_alarm_setting_headline_0", R.layout.holder_alarm_setting_headline);
      tagToLayoutId.put("layout/holder_article_view_inner_relate_articel_0", R.layout.holder_article_view_inner_relate_articel);
      tagToLayoutId.put("layout/holder_attendance_0", R.layout.holder_attendance);
      tagToLayoutId.put("layout/holder_attendance_alarm_0", R.layout.holder_attendance_alarm);
      tagToLayoutId.put("layout/holder_attendance_header_0", R.layout.holder_attendance_header);
      tagToLayoutId.put("layout/holder_attendance_notice_0", R.layout.holder_attendance_notice);
      tagToLayoutId.put("layout/holder_block_banner_item_0", R.layout.holder_block_banner_item);
      tagToLayoutId.put("layout/holder_block_category_item_0", R.layout.holder_block_category_item);
      tagToLayoutId.put("layout/holder_block_emoji_article_0", R.layout.holder_block_emoji_article);
      tagToLayoutId.put("layout/holder_block_handpick_article_0", R.layout.holder_block_handpick_article);
      tagToLayoutId.put("layout/holder_block_handpick_article_list_0", R.layout.holder_block_handpick_article_list);
      tagToLayoutId.put("layout/holder_block_handpick_article_more_0", R.layout.holder_block_handpick_article_more);
      tagToLayoutId.put("layout/holder_block_handpick_slide_0", R.layout.holder_block_handpick_slide);
      tagToLayoutId.put("layout/holder_block_handpick_slide_article_0", R.layout.holder_block_handpick_slide_article);
      tagToLayoutId.put("layout/holder_block_issue_keyword_item_0", R.layout.holder_block_issue_keyword_item);
      tagToLayoutId.put("layout/holder_block_issue_keyword_item_slim_0", R.layout.holder_block_issue_keyword_item_slim);
      tagToLayoutId.put("layout/holder_block_main_article_0", R.layout.holder_block_main_article);
      tagToLayoutId.put("layout/holder_block_main_article_grid_0", R.layout.holder_block_main_article_grid);
      tagToLayoutId.put("layout/holder_block_main_article_row_0", R.layout.holder_block_main_article_row);
      tagToLayoutId.put("layout/holder_block_point_encouragement_0", R.layout.holder_block_point_encouragement);
      tagToLayoutId.put("layout/holder_block_prize_0", R.layout.holder_block_prize);
      tagToLayoutId.put("layout/holder_block_recommend_article_0", R.layout.holder_block_recommend_article);
      tagToLayoutId.put("layout/holder_block_recommend_article_list_0", R.layout.holder_block_recommend_article_list);
      tagToLayoutId.put("layout/holder_block_relate_text_article_0", R.layout.holder_block_relate_text_article);
      tagToLayoutId.put("layout/holder_block_relate_thumb_article_0", R.layout.holder_block_relate_thumb_article);
      tagToLayoutId.put("layout/holder_block_section_0", R.layout.holder_block_section);
      tagToLayoutId.put("layout/holder_block_tag_item_0", R.layout.holder_block_tag_item);
      tagToLayoutId.put("layout/holder_block_text_category_item_0", R.layout.holder_block_text_category_item);
      tagToLayoutId.put("layout/holder_block_trend_article_0", R.layout.holder_block_trend_article);
      tagToLayoutId.put("layout/holder_block_video_item_0", R.layout.holder_block_video_item);
      tagToLayoutId.put("layout/holder_block_weather_0", R.layout.holder_block_weather);
      tagToLayoutId.put("layout/holder_bottom_sheet_alarm_list_content_0", R.layout.holder_bottom_sheet_alarm_list_content);
      tagToLayoutId.put("layout/holder_charging_station_0", R.layout.holder_charging_station);
      tagToLayoutId.put("layout/holder_charging_station_header_0", R.layout.holder_charging_station_header);
      tagToLayoutId.put("layout/holder_charging_station_notice_0", R.layout.holder_charging_station_notice);
      tagToLayoutId.put("layout/holder_coupon_list_0", R.layout.holder_coupon_list);
      tagToLayoutId.put("layout/holder_coupon_list_header_0", R.layout.holder_coupon_list_header);
      tagToLayoutId.put("layout/holder_exchange_enter_0", R.layout.holder_exchange_enter);
      tagToLayoutId.put("layout/holder_exchange_header_0", R.layout.holder_exchange_header);
      tagToLayoutId.put("layout/holder_exchange_rate_0", R.layout.holder_exchange_rate);
      tagToLayoutId.put("layout/holder_faq_category_child_0", R.layout.holder_faq_category_child);
      tagToLayoutId.put("layout/holder_faq_list_0", R.layout.holder_faq_list);
      tagToLayoutId.put("layout/holder_gifticon_0", R.layout.holder_gifticon);
      // Entry for localized id 50, the end of the first dispatch block.
      tagToLayoutId.put("layout/holder_gifticon_description_0", R.layout.holder_gifticon_description);
      // Entry for localized id 51. This map has no blocks, so the block arithmetic that matters in
      // getDataBinder plays no part here.
      tagToLayoutId.put("layout/holder_gifticon_description_child_0", R.layout.holder_gifticon_description_child);
      tagToLayoutId.put("layout/holder_gifticon_detail_header_0", R.layout.holder_gifticon_detail_header);
      tagToLayoutId.put("layout/holder_invitation_header_0", R.layout.holder_invitation_header);
      tagToLayoutId.put("layout/holder_invitation_notice_0", R.layout.holder_invitation_notice);
      tagToLayoutId.put("layout/holder_invitation_notice_header_0", R.layout.holder_invitation_notice_header);
      tagToLayoutId.put("layout/holder_mission_0", R.layout.holder_mission);
      tagToLayoutId.put("layout/holder_mission_header_0", R.layout.holder_mission_header);
      tagToLayoutId.put("layout/holder_point_list_0", R.layout.holder_point_list);
      tagToLayoutId.put("layout/holder_point_list_divider_0", R.layout.holder_point_list_divider);
      tagToLayoutId.put("layout/holder_point_list_expired_0", R.layout.holder_point_list_expired);
      tagToLayoutId.put("layout/holder_point_list_my_0", R.layout.holder_point_list_my);
      tagToLayoutId.put("layout/holder_point_prize_gifticon_0", R.layout.holder_point_prize_gifticon);
      tagToLayoutId.put("layout/holder_point_prize_gifticon_half_0", R.layout.holder_point_prize_gifticon_half);
      tagToLayoutId.put("layout/holder_point_prize_gifticon_purchase_0", R.layout.holder_point_prize_gifticon_purchase);
      tagToLayoutId.put("layout/holder_point_prize_gifticon_purchase_category_0", R.layout.holder_point_prize_gifticon_purchase_category);
      tagToLayoutId.put("layout/holder_point_prize_list_0", R.layout.holder_point_prize_list);
      tagToLayoutId.put("layout/holder_point_prize_list_item_0", R.layout.holder_point_prize_list_item);
      tagToLayoutId.put("layout/holder_point_prize_recent_user_list_0", R.layout.holder_point_prize_recent_user_list);
      tagToLayoutId.put("layout/holder_point_prize_user_info_headline_0", R.layout.holder_point_prize_user_info_headline);
      tagToLayoutId.put("layout/holder_point_rank_0", R.layout.holder_point_rank);
      tagToLayoutId.put("layout/holder_point_rank_my_0", R.layout.holder_point_rank_my);
      tagToLayoutId.put("layout/holder_point_reward_info_0", R.layout.holder_point_reward_info);
      tagToLayoutId.put("layout/holder_poll_0", R.layout.holder_poll);
      tagToLayoutId.put("layout/holder_poll_detail_0", R.layout.holder_poll_detail);
      tagToLayoutId.put("layout/holder_poll_detail_article_text_0", R.layout.holder_poll_detail_article_text);
      tagToLayoutId.put("layout/holder_poll_detail_article_thumb_0", R.layout.holder_poll_detail_article_thumb);
      tagToLayoutId.put("layout/holder_poll_detail_option_0", R.layout.holder_poll_detail_option);
      tagToLayoutId.put("layout/holder_poll_detail_poll_type_0", R.layout.holder_poll_detail_poll_type);
      tagToLayoutId.put("layout/holder_poll_detail_share_0", R.layout.holder_poll_detail_share);
      tagToLayoutId.put("layout/holder_poll_detail_statistics_0", R.layout.holder_poll_detail_statistics);
      tagToLayoutId.put("layout/holder_poll_headline_0", R.layout.holder_poll_headline);
      tagToLayoutId.put("layout/holder_poll_reply_0", R.layout.holder_poll_reply);
      tagToLayoutId.put("layout/holder_poll_reply_2_depth_0", R.layout.holder_poll_reply_2_depth);
      tagToLayoutId.put("layout/holder_poll_reply_headline_0", R.layout.holder_poll_reply_headline);
      tagToLayoutId.put("layout/holder_poll_reply_list_headline_0", R.layout.holder_poll_reply_list_headline);
      tagToLayoutId.put("layout/holder_poll_reply_list_headline_my_0", R.layout.holder_poll_reply_list_headline_my);
      tagToLayoutId.put("layout/holder_poll_vote_0", R.layout.holder_poll_vote);
      tagToLayoutId.put("layout/holder_poll_vote_headline_0", R.layout.holder_poll_vote_headline);
      tagToLayoutId.put("layout/holder_prize_detail_0", R.layout.holder_prize_detail);
      tagToLayoutId.put("layout/holder_prize_enter_notice_0", R.layout.holder_prize_enter_notice);
      tagToLayoutId.put("layout/holder_prize_history_0", R.layout.holder_prize_history);
      tagToLayoutId.put("layout/holder_prize_history_user_0", R.layout.holder_prize_history_user);
      tagToLayoutId.put("layout/holder_recent_article_0", R.layout.holder_recent_article);
      tagToLayoutId.put("layout/holder_recent_article_section_0", R.layout.holder_recent_article_section);
      tagToLayoutId.put("layout/holder_search_article_0", R.layout.holder_search_article);
      tagToLayoutId.put("layout/holder_search_issue_keyword_article_0", R.layout.holder_search_issue_keyword_article);
      tagToLayoutId.put("layout/holder_search_issue_keyword_article_big_0", R.layout.holder_search_issue_keyword_article_big);
      tagToLayoutId.put("layout/holder_search_issue_keyword_article_grid_0", R.layout.holder_search_issue_keyword_article_grid);
      tagToLayoutId.put("layout/holder_search_issue_keyword_item_0", R.layout.holder_search_issue_keyword_item);
      // Entry for localized id 100, the last id that getDataBinder resolves inline.
      tagToLayoutId.put("layout/holder_section_0", R.layout.holder_section);
      // Entry for localized id 101, whose binding is built in createBindingFromTag.
      tagToLayoutId.put("layout/holder_section_management_header_0", R.layout.holder_section_management_header);
      tagToLayoutId.put("layout/holder_section_management_sub_header_0", R.layout.holder_section_management_sub_header);
      tagToLayoutId.put("layout/holder_setting_0", R.layout.holder_setting);
      tagToLayoutId.put("layout/holder_setting_login_headline_0", R.layout.holder_setting_login_headline);
      tagToLayoutId.put("layout/holder_setting_user_info_headline_0", R.layout.holder_setting_user_info_headline);
      tagToLayoutId.put("layout/holder_video_article_0", R.layout.holder_video_article);
      tagToLayoutId.put("layout/holder_video_article_relation_0", R.layout.holder_video_article_relation);
      tagToLayoutId.put("layout/holder_video_view_thumbnail_0", R.layout.holder_video_view_thumbnail);
      tagToLayoutId.put("layout/holder_weather_detail_article_grid_0", R.layout.holder_weather_detail_article_grid);
      tagToLayoutId.put("layout/holder_weather_detail_hourly_item_0", R.layout.holder_weather_detail_hourly_item);
      tagToLayoutId.put("layout/holder_weather_detail_location_0", R.layout.holder_weather_detail_location);
      tagToLayoutId.put("layout/holder_weather_detail_weekly_item_0", R.layout.holder_weather_detail_weekly_item);
      tagToLayoutId.put("layout/holder_weather_detail_weekly_item_finedust_0", R.layout.holder_weather_detail_weekly_item_finedust);
      tagToLayoutId.put("layout/holder_wheel_view_item_0", R.layout.holder_wheel_view_item);
      tagToLayoutId.put("layout/inflate_birth_point_konfetti_0", R.layout.inflate_birth_point_konfetti);
      tagToLayoutId.put("layout/inflate_mystery_gifticon_konfetti_0", R.layout.inflate_mystery_gifticon_konfetti);
      tagToLayoutId.put("layout/inflate_mystery_point_konfetti_0", R.layout.inflate_mystery_point_konfetti);
      tagToLayoutId.put("layout/inflate_mystery_wave_0", R.layout.inflate_mystery_wave);
      tagToLayoutId.put("layout/inflate_reward_card_select_0", R.layout.inflate_reward_card_select);
      tagToLayoutId.put("layout/inflate_reward_konfetti_0", R.layout.inflate_reward_konfetti);
      // Localized ids 121 to 123 complete the full 123.
      tagToLayoutId.put("layout/inflate_reward_machine_0", R.layout.inflate_reward_machine);
      tagToLayoutId.put("layout/inflate_reward_wave_0", R.layout.inflate_reward_wave);
      // Last entry. A new layout needs its tag added here, or getLayoutId returns 0 for that tag
      // even when getDataBinder can bind it.
      tagToLayoutId.put("layout/inflate_sign_up_point_konfetti_0", R.layout.inflate_sign_up_point_konfetti);
    }
  }

  /**
   * Maps each BR variable id to its name, read only through convertBrIdToString because the class
   * is private. It holds eight entries, matching the capacity given.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      // BR._all is the id the data binding library uses to mean that all properties changed. It is
      // named here like any other variable.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.article, "article");
      sKeys.put(BR.handpickBlock, "handpickBlock");
      sKeys.put(BR.block, "block");
      sKeys.put(BR.editMode, "editMode");
      sKeys.put(BR.isTablet, "isTablet");
      sKeys.put(BR.item, "item");
      // A variable newly referenced in the layouts needs a put here as well. Otherwise
      // convertBrIdToString returns null for its id.
      sKeys.put(BR.sectionIndex, "sectionIndex");
    }
  }
}
