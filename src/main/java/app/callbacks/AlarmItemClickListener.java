/*
 * One click listener class serves two alarm-row actions, picked by the type code given at
 * construction. The captured adapter, holder, alarm item and activity are passed unchanged to a
 * new action object, and that object is handed to the adapter's dispatch method on every click.
 */
package app.callbacks;

import android.view.View;

import kr.alreto.app.activity.AlarmListActivity;
import kr.alreto.app.response.AlarmListResponse;

public final class AlarmItemClickListener implements View.OnClickListener {

    /**
     * Selects the action: 0 builds an AlarmListActionHandler, and any other value builds an
     * AlarmManageClickAction.
     */
    public final int type;

    public final AlarmListAdapter alarmListAdapter;

    public final AlarmListAdapter.AlarmItemHolder holder;

    public final AlarmListResponse.Alarm item;

    public final AlarmListActivity activity;

    public AlarmItemClickListener(AlarmListAdapter alarmListAdapter, AlarmListAdapter.AlarmItemHolder alarmItemHolder, AlarmListResponse.Alarm alarm, AlarmListActivity alarmListActivity, int i) {
        this.type = i;
        this.alarmListAdapter = alarmListAdapter;
        this.holder = alarmItemHolder;
        this.item = alarm;
        this.activity = alarmListActivity;
    }

    @Override
    public final void onClick(View it) {
        int i = this.type;
        AlarmListAdapter this$0 = this.alarmListAdapter;
        AlarmListAdapter.AlarmItemHolder this$1 = this.holder;
        AlarmListResponse.Alarm item = this.item;
        AlarmListActivity activity = this.activity;
        // A fresh action object is built on each click, always from the same final fields.
        switch (i) {
            case 0:
                this$0.dispatch(new AlarmListActionHandler(this$0, this$1, item, activity));
                return;
            default:
                this$0.dispatch(new AlarmManageClickAction(this$0, this$1, item, activity));
                return;
        }
    }
}
