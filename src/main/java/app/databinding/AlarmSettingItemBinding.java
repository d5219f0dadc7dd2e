/*
 * Binds an AlarmSetting's label to a text view in an alarm-setting row. The constructor maps the
 * row's views into a six-slot array, hands the chevrons and divider to the base class and
 * schedules a first pass. setVariable and invalidateAll set bits in dirtyFlags and request a
 * rebind. executeBindings reads and clears those bits under the same lock before writing the
 * label.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import kr.alreto.app.R;
import kr.alreto.app.response.AlarmSettingResponse;
import kr.alreto.app.widget.font.DefaultTextView;

public class AlarmSettingItemBinding extends AlarmSettingItemBaseBinding {
    /**
     * Maps layout ids to binding slots for views without a binding tag, so mapBindings can place
     * them: chevrons in 2 and 3, description in 4, divider in 5.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public final DefaultTextView labelView;
    /**
     * Bit 1 marks a newly set alarmSetting and bit 2 a full invalidation. executeBindings acts
     * when either is present, through mask 3.
     */
    public long dirtyFlags;

    static {
        viewIds.put(R.id.v_chevron_normal, 2);
        viewIds.put(R.id.v_chevron_selected, 3);
        viewIds.put(R.id.tv_description, 4);
        viewIds.put(R.id.v_divider, 5);
    }

    public AlarmSettingItemBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, viewIds));
    }

    // The views are mapped before the base constructor runs, as the base keeps some of them.
    private AlarmSettingItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (DefaultTextView) bindings[4], (View) bindings[2], (View) bindings[3], (View) bindings[5]);
        this.dirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        this.labelView = (DefaultTextView) bindings[1];
        this.labelView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Starting at bit 2 makes the first pass write the label even before any setting has
            // been supplied.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags;
        String label;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AlarmSettingResponse.AlarmSetting setting = this.alarmSetting;
        label = null;
        // Example: after setVariable the flags are 1, and 1 & 3 is nonzero, so the label is read.
        // With a null setting the label stays null and is still written below.
        if ((dirtyFlags & 3) != 0 && setting != null) {
            label = setting.getLabel();
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.labelView, label);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        if (6 != i) {
            return false;
        }
        this.alarmSetting = (AlarmSettingResponse.AlarmSetting) obj;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(6);
        requestRebind();
        return true;
    }
}
