/*
 * Routes a view click to one of many screen actions, picked by an int kind fixed at construction.
 * Each constructor stores a kind together with the object that action needs, so kind and target
 * always match for instances built here. onClick switches on kind and calls one private handler.
 * That handler casts target back to its concrete type and works on it: it finishes an activity,
 * clears a search box, opens a popup, bottom sheet or screen, sends an analytics event, or flips
 * checkbox and selection state.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import adapter.holder.DiffListAdapter;
import app.analytics.AnalyticsTracker;
import app.binding.html.AppUtils;
import app.block.IssueKeywordHolder;
import app.block.KeywordDetailHolder;
import app.block.MixedHolder;
import app.block.WindowCloseListener;
import app.bottomsheet.BottomSheetCloseListener;
import app.bottomsheet.CalendarSheet;
import app.bottomsheet.PickerChangeListener;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.invitation.InvitationHeaderHolder;
import app.invitation.InvitationLinkCallback;
import app.link.LinkClient;
import com.kakao.sdk.link.LinkIntentClient;
import app.link.LinkValidationCallback;
import app.point.adapter.AccumGuideHolder;
import app.point.prize.OpenGifticonListAction;
import point.PointAdapter;
import app.point.prize.PrizeDetailHolder;
import app.point.prize.UserInfoHolder;
import app.prefs.AppPrefs;
import app.settings.SettingsAdapter;
import app.util.AppUtilKt;
import signup.holder.BirthPickerListener;
import signup.holder.BirthdayHolder;

import kr.alreto.app.R;
import kr.alreto.app.activity.AccountTerminationActivity;
import kr.alreto.app.activity.AlarmListActivity;
import kr.alreto.app.activity.AlarmSettingActivity;
import kr.alreto.app.activity.AttendanceActivity;
import kr.alreto.app.activity.FaqActivity;
import kr.alreto.app.activity.GifticonDetailActivity;
import kr.alreto.app.activity.GifticonEnterActivity;
import kr.alreto.app.activity.GifticonListActivity;
import kr.alreto.app.activity.InvitationActivity;
import kr.alreto.app.activity.LicencesActivity;
import kr.alreto.app.activity.LoginActivity;
import kr.alreto.app.activity.MissionActivity;
import kr.alreto.app.activity.PointMallEnterActivity;
import kr.alreto.app.activity.PointMallPurchaseActivity;
import kr.alreto.app.activity.PointRankActivity;
import kr.alreto.app.activity.PollListActivity;
import kr.alreto.app.activity.PrizeEnterActivity;
import kr.alreto.app.activity.PrizeHistoryActivity;
import kr.alreto.app.activity.RecentArticleActivity;
import app.callbacks.FaqSearchAdapter.SearchHolder;
import kr.alreto.app.activity.SignUpActivity;
import kr.alreto.app.activity.WebViewActivity;
import kr.alreto.app.item.Policy;
import kr.alreto.app.item.User;
import kr.alreto.app.widget.MysteryGifticonKonfettiView;
import kr.alreto.app.widget.RewardCardSelectView;
import kr.alreto.app.widget.font.DefaultEditText;

/**
 * Click listener shared by several screens; {@code kind} selects the action run on {@code target}.
 */
public final class TaggedClickListener implements View.OnClickListener {

    /**
     * Action selector read by onClick: 0 to 27 pick named handlers, and any other value falls to
     * the reward-card close branch, which only the RewardCardSelectView constructor sets (as 28).
     */
    public final int kind;
    /**
     * Object the chosen action works on, typed only as Object; each handler casts it, so a target
     * whose type doesn't match kind would throw ClassCastException.
     */
    public final Object target;

    private final void inviteKakao(View view) {
        InvitationHeaderHolder invitationHeaderHolder = (InvitationHeaderHolder) this.target;
        // Both getValue calls on this lazy holder return the same lazily created LinkClient, so
        // the second fetch further down reuses it.
        kotlin.Lazy<LinkClient> lazyClient = LinkClient.lazyInstance;
        LinkClient linkClient = (LinkClient) lazyClient.getValue();
        Context itemContext = invitationHeaderHolder.getItemContext();
        Objects.requireNonNull(linkClient);
        LinkIntentClient linkIntentClient = linkClient.linkIntentClient;
        Objects.requireNonNull(linkIntentClient);
        // resolveActivity returns null when no activity matches the intent, which is how the code
        // tests whether the link app can be opened from this context.
        boolean isIntentAvailable = linkIntentClient.packageResolver.resolveActivity(itemContext, new Intent("android.intent.action.VIEW", new Uri.Builder().scheme("kakaolink").authority("send").build())) != null;
        if (isIntentAvailable) {
            // The tracker takes the event name followed by a long run of positional optional
            // arguments; every slot is null here, so only the context and name are sent.
            AnalyticsTracker.INSTANCE.track(invitationHeaderHolder.getItemContext(), "INVITE_KAKAO_CLICK",
                    null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null,
                    null);

            // Template arguments for the request; with no logged-in user, String.valueOf turns the
            // null code into the text "null", so the key is always present.
            HashMap<String, String> hashMap = new HashMap<>();
            User user = AppUtils.getSingleton(invitationHeaderHolder.getItemContext()).getUser();
            hashMap.put("invitation_code", String.valueOf(user == null ? null : user.getInvitationCode()));

            LinkClient linkClient2 = (LinkClient) lazyClient.getValue();
            Context context = invitationHeaderHolder.getItemContext();
            InvitationLinkCallback linkCallback = new InvitationLinkCallback(invitationHeaderHolder);
            Objects.requireNonNull(linkClient2);
            // The request runs asynchronously; LinkValidationCallback gets the client, the
            // holder-bound InvitationLinkCallback and the context to act on the response.
            linkClient2.linkApi.validateTemplate(16849L, hashMap).enqueue(new LinkValidationCallback(linkClient2, linkCallback, context, null));
        }
    }

    /**
     * Logs the click first, then runs the gifticon-list action only if the adapter passes both of
     * its gate checks.
     */
    private final void openGifticonStorage(View view) {
        UserInfoHolder userInfoHolder = (UserInfoHolder) this.target;
        AnalyticsTracker.INSTANCE.track(userInfoHolder.getItemContext(), "POINT_MAIN_GIFTICON_STORAGE_CLICK",
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null);

        OpenGifticonListAction action = new OpenGifticonListAction(userInfoHolder);
        // Despite the variable name, true here lets the click go ahead; false ends the method with
        // nothing opened, though the analytics event was already sent.
        boolean isClickThrottled = ((PointAdapter) userInfoHolder.adapter).isRequestAllowed();
        if (isClickThrottled) {
            boolean isClickThrottled2 = ((PointAdapter) userInfoHolder.adapter).canRunNow(action);
            if (isClickThrottled2) {
                ((PointAdapter) userInfoHolder.adapter).markRequestTime();
                // The adapter's request time is marked before the action runs, so a quick second
                // click already sees the new time when the adapter checks it again.
                action.invoke();
            }
        }
    }

    /**
     * Shows the activity's share popup with both arguments null, then logs the click along with
     * the prize id.
     */
    private final void sharePrize(View view) {
        PrizeDetailHolder prizeDetailHolder = (PrizeDetailHolder) this.target;
        // Requires the holder to be bound inside a PrizeEnterActivity; any other context throws
        // ClassCastException before anything is shown.
        PrizeEnterActivity prizeEnterActivity = (PrizeEnterActivity) prizeDetailHolder.getItemContext();
        prizeEnterActivity.showSharePopup(null, null);

        // The prize id goes into one fixed positional slot of the tracker call; moving it shifts
        // which field it is reported under.
        AnalyticsTracker.INSTANCE.track(prizeDetailHolder.getItemContext(), "PRIZE_INFO_SHARE_BUTTON_CLICK",
                null, null, null, null, null, null, null, null, null, null,
                null, ((PrizeEnterActivity) prizeDetailHolder.getItemContext()).getPrizeId(),
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null);
    }

    /**
     * Logs the "learn more" click and then opens FaqActivity from the holder's context.
     */
    private final void openAccumGuide(View view) {
        AccumGuideHolder accumGuideHolder = (AccumGuideHolder) this.target;
        AnalyticsTracker.INSTANCE.track(accumGuideHolder.getItemContext(), "CONTENT_POINT_ACCUM_GUIDE_LEARN_MORE_CLICK",
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null);
        // Started from the item context with no extra flags, so the FAQ screen goes onto the
        // current task's back stack.
        accumGuideHolder.getItemContext().startActivity(new Intent(accumGuideHolder.getItemContext(), FaqActivity.class));
    }

    /**
     * This and the finish handlers below each close the activity stored as target, acting as a
     * back button for their screens.
     */
    private final void finishAlarmList(View view) {
        AlarmListActivity alarmListActivity = (AlarmListActivity) this.target;
        alarmListActivity.finish();
    }

    private final void finishAlarmSetting(View view) {
        AlarmSettingActivity alarmSettingActivity = (AlarmSettingActivity) this.target;
        alarmSettingActivity.finish();
    }

    private final void finishAttendance(View view) {
        AttendanceActivity attendanceActivity = (AttendanceActivity) this.target;
        attendanceActivity.finish();
    }

    /**
     * Empties the search field and then asks the holder to refresh its clear button, so the button
     * matches the now-empty text.
     */
    private final void clearFaqSearch(View view) {
        FaqViewHolder faqViewHolder = (FaqViewHolder) this.target;
        ((DefaultEditText) faqViewHolder.itemView.findViewById(R.id.et_search)).setText("");
        // Runs after setText so the holder reads the new empty value rather than the old query.
        faqViewHolder.updateClearButton();
    }

    /**
     * Same two steps as the FAQ search variant, for the holder type defined inside
     * FaqSearchAdapter.
     */
    private final void clearSearch(View view) {
        SearchHolder searchHolder = (SearchHolder) this.target;
        ((DefaultEditText) searchHolder.itemView.findViewById(R.id.et_search)).setText("");
        searchHolder.updateClearButton();
    }

    private final void finishGifticonDetail(View view) {
        GifticonDetailActivity gifticonDetailActivity = (GifticonDetailActivity) this.target;
        gifticonDetailActivity.finish();
    }

    private final void finishGifticonEnter(View view) {
        GifticonEnterActivity gifticonEnterActivity = (GifticonEnterActivity) this.target;
        gifticonEnterActivity.finish();
    }

    private final void finishGifticonList(View view) {
        GifticonListActivity gifticonListActivity = (GifticonListActivity) this.target;
        gifticonListActivity.finish();
    }

    private final void finishInvitation(View view) {
        InvitationActivity invitationActivity = (InvitationActivity) this.target;
        invitationActivity.finish();
    }

    private final void finishLicences(View view) {
        LicencesActivity licencesActivity = (LicencesActivity) this.target;
        licencesActivity.finish();
    }

    private final void finishMission(View view) {
        MissionActivity missionActivity = (MissionActivity) this.target;
        missionActivity.finish();
    }

    private final void finishPointMallEnter(View view) {
        PointMallEnterActivity pointMallEnterActivity = (PointMallEnterActivity) this.target;
        pointMallEnterActivity.finish();
    }

    private final void finishPointMallPurchase(View view) {
        PointMallPurchaseActivity pointMallPurchaseActivity = (PointMallPurchaseActivity) this.target;
        pointMallPurchaseActivity.finish();
    }

    private final void finishPointRank(View view) {
        PointRankActivity pointRankActivity = (PointRankActivity) this.target;
        pointRankActivity.finish();
    }

    private final void finishPollList(View view) {
        PollListActivity pollListActivity = (PollListActivity) this.target;
        pollListActivity.finish();
    }

    private final void finishPrizeHistory(View view) {
        PrizeHistoryActivity prizeHistoryActivity = (PrizeHistoryActivity) this.target;
        prizeHistoryActivity.finish();
    }

    private final void finishRecentArticle(View view) {
        RecentArticleActivity recentArticleActivity = (RecentArticleActivity) this.target;
        recentArticleActivity.finish();
    }

    private final void finishWebView(View view) {
        WebViewActivity webViewActivity = (WebViewActivity) this.target;
        webViewActivity.finish();
    }

    /**
     * Inflates a help layout into a popup below the clicked view; its close container gets a
     * WindowCloseListener that holds this same popup.
     */
    private final void showIssueKeywordHelp(View view) {
        IssueKeywordHolder issueKeywordHolder = (IssueKeywordHolder) this.target;
        // Inflated with no parent, so any layout params on the layout's root are not applied; the
        // popup's own size rules instead.
        View inflate = LayoutInflater.from(issueKeywordHolder.getItemContext()).inflate(R.layout.inflate_issue_keyword_help, null, false);
        // -1 is MATCH_PARENT for width and -2 is WRAP_CONTENT for height, so the popup spans the
        // available width and fits its content's height.
        PopupWindow popupWindow = new PopupWindow(inflate, -1, -2);
        // A focusable popup takes key events, so the back key closes it before it reaches the
        // activity.
        popupWindow.setFocusable(true);
        // Anchored to the clicked view, so the help appears directly under the button that was
        // tapped.
        popupWindow.showAsDropDown(view);
        ((RelativeLayout) inflate.findViewById(R.id.container_close)).setOnClickListener(new WindowCloseListener(popupWindow, 0));
    }

    /**
     * Opens the login screen for a result, but only when the settings adapter's check returns
     * true, and it records the click first.
     */
    private final void openLogin(View view) {
        KeywordDetailHolder keywordDetailHolder = (KeywordDetailHolder) this.target;
        // The branch runs when this returns true, whatever the name says; markClick then updates
        // the adapter's state before navigation starts.
        boolean isClickThrottled = ((SettingsAdapter) keywordDetailHolder.adapter).isClickThrottled();
        if (isClickThrottled) {
            ((SettingsAdapter) keywordDetailHolder.adapter).markClick();
            // Request code 1000 is what the hosting activity sees in onActivityResult; the item
            // context must be an Activity or the cast below throws.
            Intent intent = new Intent(keywordDetailHolder.getItemContext(), LoginActivity.class);
            ((Activity) keywordDetailHolder.getItemContext()).startActivityForResult(intent, 1000);
        }
    }

    /**
     * Flips the activity's active flag and mirrors it into two places: the confirm container's
     * visibility and the row's selected state.
     */
    private final void toggleTermination(View view) {
        MixedHolder mixedHolder = (MixedHolder) this.target;
        // Computes the new value before anything changes; for example, active false becomes true,
        // so the confirm container shows and the row turns selected.
        boolean active = !((AccountTerminationActivity) mixedHolder.getItemContext()).active;
        AccountTerminationActivity accountTerminationActivity = (AccountTerminationActivity) mixedHolder.getItemContext();
        int i2 = R.id.container_confirm;
        ((RelativeLayout) accountTerminationActivity.findViewById(i2)).setVisibility(!active ? 8 : 0);
        // Written back after the view update, so the next click reads this new value and toggles
        // again.
        accountTerminationActivity.active = active;
        mixedHolder.itemView.setSelected(active);
    }

    /**
     * Toggles the date bottom sheet: closes it if it is showing, otherwise seeds the three pickers
     * from the stored birth value and opens it.
     */
    private final void pickBirthday(View view) {
        BirthdayHolder birthdayHolder = (BirthdayHolder) this.target;
        CalendarSheet calendarSheet = CalendarSheet.INSTANCE;
        Context itemContext = birthdayHolder.getItemContext();
        String birth = ((SignUpActivity) birthdayHolder.getItemContext()).user.getBirth();
        // With no stored birth value a fixed default in the same yyyyMMdd form is used, so parsing
        // below always gets eight digits.
        if (birth == null) {
            birth = "20000101";
        }
        BirthPickerListener pickerListener = new BirthPickerListener(birthdayHolder);
        // Any context that is not an Activity has no window to host the sheet, so the click does
        // nothing.
        if (itemContext instanceof Activity) {
            View contentView = ((Activity) itemContext).getWindow().getDecorView();

            // When the sheet is already visible, a second tap only hides it and keeps the current
            // picker values.
            if (!calendarSheet.isHiddenView(contentView)) {
                calendarSheet.hide(contentView);
            } else {
                // Shared static state on CalendarSheet, overwritten by each open, holding the
                // starting value in yyyyMMdd form.
                CalendarSheet.selectedDate = birth;
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(AppPrefs.parseDate(birth, "yyyyMMdd"));
                // Calendar field 1 is YEAR, 2 is MONTH, which counts from 0, hence the +1 giving 1
                // to 12, and 5 is DAY_OF_MONTH.
                int currentYear = calendar.get(1);
                int currentMonth = calendar.get(2) + 1;
                int currentDay = calendar.get(5);
                NumberPicker yearPicker = (NumberPicker) calendarSheet.findSheetChild(contentView, R.id.picker_year);
                NumberPicker monthPicker = (NumberPicker) calendarSheet.findSheetChild(contentView, R.id.picker_month);
                NumberPicker dayPicker = (NumberPicker) calendarSheet.findSheetChild(contentView, R.id.picker_day);

                // Restyles each picker's divider and text through its private fields; failures are ignored
                NumberPicker[] numberPickers = {yearPicker, monthPicker, dayPicker};
                for (int i = 0; i < 3; i++) {
                    NumberPicker numberPicker = numberPickers[i];
                    // Each field is styled in its own try block, so a missing or renamed field
                    // skips only that step; getDeclaredField looks only at the picker's exact
                    // class, not its superclasses.
                    try {
                        Field selectionDividerHeightField = numberPicker.getClass().getDeclaredField("mSelectionDividerHeight");
                        selectionDividerHeightField.setAccessible(true);
                        Context pickerContext = numberPicker.getContext();
                        // Divider height is set to 1dp turned into whole pixels for this picker's
                        // screen density.
                        selectionDividerHeightField.setInt(numberPicker, AppUtilKt.dpToPxInt(pickerContext, 1));
                    } catch (Throwable ignored) {
                    }
                    try {
                        Field selectionDividerField = numberPicker.getClass().getDeclaredField("mSelectionDivider");
                        selectionDividerField.setAccessible(true);
                        selectionDividerField.set(numberPicker, numberPicker.getContext().getResources().getDrawable(R.drawable.drawableBackground4));
                    } catch (Throwable ignored) {
                    }
                    try {
                        // The wheel paint draws the rows above and below the selection; its size
                        // comes from a dimension already given in pixels.
                        Field declaredField = numberPicker.getClass().getDeclaredField("mSelectorWheelPaint");
                        declaredField.setAccessible(true);
                        Paint wheelPaint = (Paint) declaredField.get(numberPicker);
                        wheelPaint.setTextSize(numberPicker.getResources().getDimension(R.dimen.size_13dp));
                        // -1 as an ARGB int is 0xFFFFFFFF, opaque white, both here and for the
                        // input text below.
                        wheelPaint.setColor(-1);
                        declaredField.set(numberPicker, wheelPaint);
                    } catch (Throwable ignored) {
                    }
                    try {
                        Field declaredField = numberPicker.getClass().getDeclaredField("mInputText");
                        declaredField.setAccessible(true);
                        EditText inputText = (EditText) declaredField.get(numberPicker);
                        // COMPLEX_UNIT_PX is needed because getDimension returns pixels; using sp
                        // here would scale the size a second time.
                        inputText.setTextSize(TypedValue.COMPLEX_UNIT_PX, numberPicker.getResources().getDimension(R.dimen.size_13dp));
                        inputText.setTextColor(-1);
                        declaredField.set(numberPicker, inputText);
                    } catch (Throwable ignored) {
                    }
                }

                // Min and max are set before setValue so the starting value is checked against the
                // final range; the year runs from 1900 to the current year.
                yearPicker.setMinValue(1900);
                yearPicker.setMaxValue(Calendar.getInstance().get(1));
                // Each picker gets a listener that holds all three pickers plus its own index 0, 1
                // or 2, so one change handler can adjust the others.
                yearPicker.setOnValueChangedListener(new PickerChangeListener(yearPicker, monthPicker, dayPicker, 0));
                // setValue called from code does not fire the value-change listener, so attaching
                // the listener first does not trigger it during setup.
                yearPicker.setValue(currentYear);

                monthPicker.setMinValue(1);
                monthPicker.setMaxValue(12);
                monthPicker.setOnValueChangedListener(new PickerChangeListener(yearPicker, monthPicker, dayPicker, 1));
                monthPicker.setValue(currentMonth);

                dayPicker.setMinValue(1);
                // The day range is fixed at 1 to 31 here whatever the month; only the change
                // listeners set above can narrow it afterwards.
                dayPicker.setMaxValue(31);
                dayPicker.setOnValueChangedListener(new PickerChangeListener(yearPicker, monthPicker, dayPicker, 2));
                dayPicker.setValue(currentDay);

                // The cancel container closes the sheet through BottomSheetCloseListener with mode
                // 1 and the same decor view the sheet was found in.
                calendarSheet.findSheetChild(contentView, R.id.container_cancel).setOnClickListener(new BottomSheetCloseListener(contentView, 1));

                // Latest allowed birth date: 14 years before today
                Calendar limitCalendar = Calendar.getInstance();
                // Field 1 is YEAR, so this subtracts fourteen from the year and keeps the current
                // month and day.
                limitCalendar.add(1, -14);
                int limitYear = limitCalendar.get(1);
                int limitMonth = limitCalendar.get(2) + 1;
                int limitDay = limitCalendar.get(5);
                // Zero padding gives eight digits in the same yyyyMMdd form as the birth string; a
                // month of 3 becomes "03". Arrays.copyOf here returns an equal three-element
                // array.
                String maxDate = String.format("%04d%02d%02d", Arrays.copyOf(new Object[]{Integer.valueOf(limitYear), Integer.valueOf(limitMonth), Integer.valueOf(limitDay)}, 3));
                View doneButton = calendarSheet.findSheetChild(contentView, R.id.container_done);

                // The done listener receives the cutoff string, the sheet's view and the birth
                // listener, so the cutoff and the result callback travel together.
                BlockClickListener doneListener = new BlockClickListener(maxDate, contentView, pickerListener);
                doneButton.setOnClickListener(doneListener);

                // The sheet is expanded to its collapsed position only after every child is set
                // up, so it never shows half-configured pickers.
                calendarSheet.collapse(contentView);
                // Static, so whichever sheet opened last owns this listener; a later open from
                // another holder replaces it.
                CalendarSheet.listener = pickerListener;
            }
        }
    }

    /**
     * Runs the view's close callback if one is set; with none set, the click is a no-op.
     */
    private final void closeKonfetti(View view) {
        MysteryGifticonKonfettiView konfettiView = (MysteryGifticonKonfettiView) this.target;
        Function0<Unit> closeListener = konfettiView.getCloseListener();
        if (closeListener != null) {
            closeListener.invoke();
        }
    }

    /**
     * Resets the cards first, so the view is reset even when no close callback is set to dismiss
     * it.
     */
    private final void closeRewardCard(View view) {
        RewardCardSelectView rewardCardSelectView = (RewardCardSelectView) this.target;
        rewardCardSelectView.resetCards();
        Function0<Unit> closeListener = rewardCardSelectView.getCloseListener();
        if (closeListener != null) {
            closeListener.invoke();
        }
    }

    /**
     * Acts as a select-all switch: if every Policy row is checked, all become unchecked, otherwise
     * all become checked.
     */
    private final void toggleAllPolicies(View view) {
        DiffListAdapter diffListAdapter = (DiffListAdapter) this.target;
        // Starts true, so an empty list, a null list or a list with no Policy items counts as all
        // checked and sets every Policy, if any, to unchecked.
        boolean allChecked = true;
        Iterable iterable = diffListAdapter.items;
        if (iterable != null) {
            Iterator iterator = iterable.iterator();
            while (iterator.hasNext()) {
                // Every element must be a kotlin Pair; only a Policy in its second slot is counted
                // and others are skipped. With three policies and two checked, the result is
                // false, so the next pass checks all three.
                Object item = ((Pair) iterator.next()).getSecond();
                if (item instanceof Policy) {
                    allChecked = allChecked && ((Policy) item).isChecked();
                }
            }
        }

        // A second pass is needed because the new state depends on the whole list; it cannot be
        // decided while the first scan is still reading.
        Iterable iterable2 = diffListAdapter.items;
        if (iterable2 != null) {
            for (Pair pair : (Iterable<Pair>) iterable2) {
                Object item = pair.getSecond();
                if (item instanceof Policy) {
                    ((Policy) item).setChecked(!allChecked);
                }
            }
        }

        // Rebinds all rows, since any number of Policy items may have changed, even when the list
        // was null.
        diffListAdapter.notifyDataSetChanged();
    }

    /**
     * Runs only the single handler matched by kind; handlers get the clicked view, which only the
     * issue-keyword popup uses as an anchor.
     */
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                finishAlarmList(view);
                return;
            case 1:
                finishAlarmSetting(view);
                return;
            case 2:
                finishAttendance(view);
                return;
            case 3:
                clearFaqSearch(view);
                return;
            case 4:
                clearSearch(view);
                return;
            case 5:
                finishGifticonDetail(view);
                return;
            case 6:
                finishGifticonEnter(view);
                return;
            case 7:
                finishGifticonList(view);
                return;
            case 8:
                finishInvitation(view);
                return;
            case 9:
                finishLicences(view);
                return;
            case 10:
                finishMission(view);
                return;
            case 11:
                finishPointMallEnter(view);
                return;
            case 12:
                finishPointMallPurchase(view);
                return;
            case 13:
                finishPointRank(view);
                return;
            case 14:
                finishPollList(view);
                return;
            case 15:
                finishPrizeHistory(view);
                return;
            case 16:
                finishRecentArticle(view);
                return;
            case 17:
                finishWebView(view);
                return;
            case 18:
                showIssueKeywordHelp(view);
                return;
            case 19:
                inviteKakao(view);
                return;
            case 20:
                openGifticonStorage(view);
                return;
            case 21:
                sharePrize(view);
                return;
            case 22:
                openAccumGuide(view);
                return;
            case 23:
                toggleAllPolicies(view);
                return;
            case 24:
                openLogin(view);
                return;
            case 25:
                pickBirthday(view);
                return;
            case 26:
                toggleTermination(view);
                return;
            case 27:
                closeKonfetti(view);
                return;
            // Catches kind 28 and any value no other case lists, so a new kind without its own
            // case would wrongly run the reward-card close.
            default:
                closeRewardCard(view);
                return;
        }
    }

    /**
     * Kind 3 pairs with the FAQ search holder; every constructor sets kind and target together so
     * onClick's cast matches.
     */
    public TaggedClickListener(FaqViewHolder holder) {
        this.kind = 3;
        this.target = holder;
    }

    public TaggedClickListener(SearchHolder holder) {
        this.kind = 4;
        this.target = holder;
    }

    public TaggedClickListener(IssueKeywordHolder holder) {
        this.kind = 18;
        this.target = holder;
    }

    public TaggedClickListener(KeywordDetailHolder holder) {
        this.kind = 24;
        this.target = holder;
    }

    public TaggedClickListener(MixedHolder holder) {
        this.kind = 26;
        this.target = holder;
    }

    public TaggedClickListener(InvitationHeaderHolder holder) {
        this.kind = 19;
        this.target = holder;
    }

    public TaggedClickListener(UserInfoHolder holder) {
        this.kind = 20;
        this.target = holder;
    }

    public TaggedClickListener(PrizeDetailHolder holder) {
        this.kind = 21;
        this.target = holder;
    }

    public TaggedClickListener(AccumGuideHolder holder) {
        this.kind = 22;
        this.target = holder;
    }

    /**
     * Kinds 0 to 17 (except 3 and 4) bind an activity whose handler only calls finish.
     */
    public TaggedClickListener(AlarmListActivity activity) {
        this.kind = 0;
        this.target = activity;
    }

    public TaggedClickListener(AlarmSettingActivity activity) {
        this.kind = 1;
        this.target = activity;
    }

    public TaggedClickListener(AttendanceActivity activity) {
        this.kind = 2;
        this.target = activity;
    }

    public TaggedClickListener(GifticonDetailActivity activity) {
        this.kind = 5;
        this.target = activity;
    }

    public TaggedClickListener(GifticonEnterActivity activity) {
        this.kind = 6;
        this.target = activity;
    }

    public TaggedClickListener(GifticonListActivity activity) {
        this.kind = 7;
        this.target = activity;
    }

    public TaggedClickListener(InvitationActivity activity) {
        this.kind = 8;
        this.target = activity;
    }

    public TaggedClickListener(LicencesActivity activity) {
        this.kind = 9;
        this.target = activity;
    }

    public TaggedClickListener(MissionActivity activity) {
        this.kind = 10;
        this.target = activity;
    }

    public TaggedClickListener(PointMallEnterActivity activity) {
        this.kind = 11;
        this.target = activity;
    }

    public TaggedClickListener(PointMallPurchaseActivity activity) {
        this.kind = 12;
        this.target = activity;
    }

    public TaggedClickListener(PointRankActivity activity) {
        this.kind = 13;
        this.target = activity;
    }

    public TaggedClickListener(PollListActivity activity) {
        this.kind = 14;
        this.target = activity;
    }

    public TaggedClickListener(PrizeHistoryActivity activity) {
        this.kind = 15;
        this.target = activity;
    }

    public TaggedClickListener(RecentArticleActivity activity) {
        this.kind = 16;
        this.target = activity;
    }

    public TaggedClickListener(WebViewActivity activity) {
        this.kind = 17;
        this.target = activity;
    }

    public TaggedClickListener(MysteryGifticonKonfettiView konfettiView) {
        this.kind = 27;
        this.target = konfettiView;
    }

    /**
     * Sets 28, the only kind that reaches the default branch on purpose.
     */
    public TaggedClickListener(RewardCardSelectView rewardCardSelectView) {
        this.kind = 28;
        this.target = rewardCardSelectView;
    }

    /**
     * Kind 23 works on the adapter's items directly rather than on a view holder.
     */
    public TaggedClickListener(DiffListAdapter adapter) {
        this.kind = 23;
        this.target = adapter;
    }

    /**
     * Kind 25 requires the holder's context to be a SignUpActivity with a non-null user, since
     * pickBirthday reads the birth value from it before any other check.
     */
    public TaggedClickListener(BirthdayHolder holder) {
        this.kind = 25;
        this.target = holder;
    }
}
