/*
 * Reacts to an alarm-setting switch being toggled by building and running a settings callback for
 * that setting. The type code fixed at construction chooses between the app-alarm callback and the
 * push-alarm callback. Both receive the setting, the new checked state, the holder and the
 * holder's item context.
 */
package app.callbacks;

import android.content.Context;
import android.widget.CompoundButton;

import kr.alreto.app.response.AlarmSettingResponse;

public final class AlarmSettingCheckListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * 0 selects the app-alarm callback, and any other value selects the push-alarm callback.
     */
    public final int type;

    public final AlarmSettingsAdapter.AlarmSettingHolder holder;

    public final AlarmSettingResponse.AlarmSetting alarmSetting;

    public AlarmSettingCheckListener(AlarmSettingsAdapter.AlarmSettingHolder alarmSettingHolder, AlarmSettingResponse.AlarmSetting alarmSetting, int i) {
        this.type = i;
        this.holder = alarmSettingHolder;
        this.alarmSetting = alarmSetting;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AlarmSettingsAdapter.AlarmSettingHolder itemContext;
        Context context2;
        int i = this.type;
        AlarmSettingsAdapter.AlarmSettingHolder this$0 = this.holder;
        AlarmSettingResponse.AlarmSetting $alarmSetting = this.alarmSetting;
        switch (i) {
            case 0:
                itemContext = this$0;
                context2 = itemContext.getItemContext();
                // The checked state is forwarded as received, so the callback sees the switch's
                // value after the change.
                AppAlarmSettingCallback appAlarmSettingCallback = new AppAlarmSettingCallback($alarmSetting, isChecked, itemContext, context2);
                appAlarmSettingCallback.execute();
                break;
            default:
                itemContext = this$0;
                context2 = itemContext.getItemContext();
                PushAlarmSettingCallback pushAlarmSettingCallback = new PushAlarmSettingCallback($alarmSetting, isChecked, itemContext, context2);
                pushAlarmSettingCallback.execute();
                break;
    }
}
}
