/*
 * Routes item clicks from several lists through one class. Each constructor stores its four
 * arguments in the generic slots owner, item, host and data and sets a type, and onClick casts the
 * slots back according to that type. Type 0 toggles an alarm setting, types 1 and 2 open FAQ
 * entries, and type 3 closes the alarm option sheet and opens that alarm's settings screen. What
 * each slot holds depends on the constructor used, so the casts in each branch must follow the
 * argument order of the matching constructor.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import app.bottomsheet.AlarmOptionSheet;
import kotlin.jvm.functions.Function1;
import kr.alreto.app.activity.AlarmSettingActivity;
import kr.alreto.app.activity.FaqActivity;
import kr.alreto.app.activity.FaqSearchActivity;
import kr.alreto.app.item.FaqList;
import kr.alreto.app.response.AlarmListResponse;
import kr.alreto.app.response.AlarmSettingResponse;
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView;

public final class ItemClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object item;
    public final Object host;
    public final Object data;
    /**
     * Set only by the constructors: 0 for alarm setting, 1 for FAQ list, 2 for FAQ search, and 3
     * for an alarm item, which onClick reaches through its default branch.
     */
    public final int type;

    @Override
    public final void onClick(View it) {
        switch (type) {
            case 0: {
                AlarmSettingsAdapter adapter = (AlarmSettingsAdapter) this.owner;
                AlarmSettingResponse.AlarmSetting setting = (AlarmSettingResponse.AlarmSetting) this.item;
                AlarmSettingsAdapter.AlarmSettingItemHolder holder = (AlarmSettingsAdapter.AlarmSettingItemHolder) this.host;
                AlarmSettingActivity activity = (AlarmSettingActivity) this.data;
                AlarmToggleAction action = new AlarmToggleAction(setting, holder, adapter, activity);
                // The toggle runs only when the adapter allows a request, and the request time is
                // marked first; when it is not allowed, the click does nothing.
                if (adapter.isRequestAllowed()) {
                    adapter.markRequestTime();
                    action.invoke();
                }

                return;
            }
            case 1: {
                FaqAdapter adapter = (FaqAdapter) this.owner;
                FaqAdapter.FaqListHolder holder = (FaqAdapter.FaqListHolder) this.item;
                FaqActivity activity = (FaqActivity) this.host;
                FaqList faq = (FaqList) this.data;
                int viewType = FaqAdapter.FaqListHolder.VIEW_TYPE;
                // The click action goes to the adapter's debounce instead of running directly.
                adapter.debounce(new FaqListClickAction(holder, activity, faq));
                return;
            }
            case 2: {
                FaqSearchAdapter adapter = (FaqSearchAdapter) this.owner;
                FaqSearchAdapter.FaqItemHolder holder = (FaqSearchAdapter.FaqItemHolder) this.item;
                FaqSearchActivity activity = (FaqSearchActivity) this.host;
                FaqList faq = (FaqList) this.data;
                int viewType = FaqSearchAdapter.FaqItemHolder.viewType;
                // Works like the FAQ list case, but goes through the search adapter's
                // throttleClick.
                adapter.throttleClick(new FaqItemClickAction(holder, activity, faq));
                return;
            }
            default: {
                View itemView = (View) this.owner;
                Function1 consumer = (Function1) this.item;
                AdvancedRecyclerView recyclerView = (AdvancedRecyclerView) this.host;
                AlarmListResponse.Alarm alarm = (AlarmListResponse.Alarm) this.data;
                // Hides the sheet first, then passes 1 to the callback, then starts
                // AlarmSettingActivity with the alarm's key in the "alarmKey" extra.
                AlarmOptionSheet.INSTANCE.hide(itemView);
                consumer.invoke(1);
                recyclerView.getContext().startActivity(new Intent(recyclerView.getContext(), AlarmSettingActivity.class).putExtra("alarmKey", alarm.getAlarmKey()));
                return;
            }
        }
    }

    public ItemClickListener(View itemView, Function1 consumer, AdvancedRecyclerView recyclerView, AlarmListResponse.Alarm alarm) {
        type = 3;
        owner = itemView;
        item = consumer;
        host = recyclerView;
        data = alarm;
    }

    public ItemClickListener(FaqAdapter adapter, FaqAdapter.FaqListHolder holder, FaqActivity activity, FaqList faq) {
        type = 1;
        owner = adapter;
        item = holder;
        host = activity;
        data = faq;
    }

    public ItemClickListener(AlarmSettingsAdapter adapter, AlarmSettingResponse.AlarmSetting setting, AlarmSettingsAdapter.AlarmSettingItemHolder holder, AlarmSettingActivity activity) {
        type = 0;
        owner = adapter;
        item = setting;
        host = holder;
        data = activity;
    }

    public ItemClickListener(FaqSearchAdapter adapter, FaqSearchAdapter.FaqItemHolder holder, FaqSearchActivity activity, FaqList faq) {
        type = 2;
        owner = adapter;
        item = holder;
        host = activity;
        data = faq;
    }
}
