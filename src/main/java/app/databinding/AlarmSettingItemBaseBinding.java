/*
 * Abstract data-binding base for one alarm setting row. It holds the two chevron views, the
 * divider and the bound AlarmSetting, which AlarmSettingItemBinding fills in and binds.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kr.alreto.app.response.AlarmSettingResponse;
import kr.alreto.app.widget.font.DefaultTextView;

public abstract class AlarmSettingItemBaseBinding extends ViewDataBinding {
    public final View chevronNormalView;
    public final View chevronSelectedView;
    public final View dividerView;
    public AlarmSettingResponse.AlarmSetting alarmSetting;

    public AlarmSettingItemBaseBinding(Object dataBindingComponent, View view, int i, DefaultTextView defaultTextView, View view2, View view3, View view4) {
        super(dataBindingComponent, view, i);
        this.chevronNormalView = view2;
        this.chevronSelectedView = view3;
        this.dividerView = view4;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
