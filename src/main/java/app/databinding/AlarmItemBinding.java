/*
 * Binds an alarm's title and description into two text views of a row. setVariable stores the
 * alarm and raises dirty bit 0x1, and invalidateAll raises bit 0x2. executeBindings copies and
 * clears the flags under the lock, then writes both texts when either bit is set. The description
 * text is also passed to ViewUtils.setVisibleIfNotEmpty together with its view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kr.alreto.app.R;
import kr.alreto.app.response.AlarmListResponse;
import androidx.databinding.DataBindingComponent;

public class AlarmItemBinding extends AlarmItemBaseBinding  {

    @NonNull
    public final kr.alreto.app.widget.font.DefaultTextView titleText;
    @NonNull
    public final kr.alreto.app.widget.font.DefaultTextView descriptionText;

    public AlarmItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a three-slot array from the layout's
        // binding tags: slot 0 is the root layout, slot 1 the title view and slot 2 the
        // description view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }
    private AlarmItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.titleText = (kr.alreto.app.widget.font.DefaultTextView) bindings[1];
        this.titleText.setTag(null);
        this.descriptionText = (kr.alreto.app.widget.font.DefaultTextView) bindings[2];
        this.descriptionText.setTag(null);
        // Tagging the root with this binding lets DataBindingUtil.getBinding find it again from
        // the row view.
        root.setTag(R.id.dataBinding, this);
        // Raising the full-rebind bit makes the first pass run even if setVariable is never
        // called; with no alarm, both texts are then set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 is accepted; any other id changes nothing and returns false.
        if (6 == variableId) {
            this.mAlarm = (AlarmListResponse.Alarm) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(6);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed while the lock is held. A setVariable arriving
            // during this pass therefore raises a fresh bit and schedules another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AlarmListResponse.Alarm alarm = this.mAlarm;
        java.lang.String alarmTitle = null;
        java.lang.String alarmDescription = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null alarm leaves both strings null, which empties the two text views.
                if (alarm != null) {
                    // read alarm.title
                    alarmTitle = alarm.getTitle();
                    // read alarm.description
                    alarmDescription = alarm.getDescription();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, alarmTitle);
            TextViewBindingAdapter.setText(this.descriptionText, alarmDescription);
            app.util.ViewUtils.setVisibleIfNotEmpty(this.descriptionText, alarmDescription);
        }
    }
    // bit 0: the alarm changed, bit 1: full rebind requested
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
