/*
 * Abstract base for data-binding classes that display one AlarmListResponse.Alarm, held in mAlarm.
 * onFieldChange returns false, so no observable field ever triggers a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kr.alreto.app.response.AlarmListResponse;

public abstract class AlarmItemBaseBinding extends ViewDataBinding {
  public AlarmListResponse.Alarm mAlarm;

  public AlarmItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
