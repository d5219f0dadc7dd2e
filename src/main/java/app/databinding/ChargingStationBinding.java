/*
 * Binds a charging station's name and status to a three-view row. setVariable stores the station
 * in the inherited data field and sets bit 0x1, while the constructor and invalidateAll set 0x2.
 * executeBindings reads and clears both bits under a lock and writes the two texts when either is
 * set.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import kr.alreto.app.R;
import kr.alreto.app.item.ChargingStation;
import kr.alreto.app.widget.font.DefaultTextView;

public class ChargingStationBinding extends ItemBindingBase {

    public final DefaultTextView nameView;
    public final DefaultTextView statusView;

    public long dirtyFlags = -1L;

    public ChargingStationBinding(DataBindingComponent bindingComponent, View root) {
        // No id map is passed, so all three slots, the root and two text views, come from the
        // layout's binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    // The views are mapped once and shared by the super call and the field assignments.
    private ChargingStationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, 3);
        RelativeLayout base = (RelativeLayout) bindings[0];
        base.setTag(null);
        this.nameView = (DefaultTextView) bindings[1];
        this.nameView.setTag(null);
        this.statusView = (DefaultTextView) bindings[2];
        this.statusView.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int fieldId, Object variable) {
        // Field id 6 is the station. Other ids return false, so the caller knows the variable is
        // not part of this layout.
        if (6 == fieldId) {
            this.data = (ChargingStation) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(6);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String statusText = null;
        String name = null;
        // The inherited field is cast back to ChargingStation. setVariable is the only code shown
        // that writes it.
        ChargingStation data = (ChargingStation) this.data;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null station leaves both strings null, so both views are given null text.
            if (data != null) {
                name = data.getName();
                statusText = data.getStatus();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(nameView, name);
            TextViewBindingAdapter.setText(statusView, statusText);
        }
    }
}
