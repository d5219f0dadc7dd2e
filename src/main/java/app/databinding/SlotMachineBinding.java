/*
 * Maps the slot machine layout's views (three WheelViews, enter and close containers, and a text
 * view) and passes them to ContentItemBaseBinding; it binds no data. The dirty cycle uses one bit:
 * the constructor and invalidateAll set bit 1, and executeBindings only clears it.
 * hasPendingBindings therefore reports true only until the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import kr.alreto.app.R;
import kr.alreto.app.widget.font.DefaultTextView;
import kr.alreto.app.widget.slotmachine.WheelView;

public class SlotMachineBinding extends ContentItemBaseBinding {

    public long mDirtyFlags = -1L;

    /**
     * Every view except the root, slots 1 to 7, is found by id.
     */
    public static final SparseIntArray sIdsToViews = new SparseIntArray();

    static {
        sIdsToViews.put(R.id.container_slot_machine, 1);
        sIdsToViews.put(R.id.wheel_view_1, 2);
        sIdsToViews.put(R.id.wheel_view_2, 3);
        sIdsToViews.put(R.id.wheel_view_3, 4);
        sIdsToViews.put(R.id.container_enter, 5);
        sIdsToViews.put(R.id.tv_enter, 6);
        sIdsToViews.put(R.id.container_close, 7);
    }


    public SlotMachineBinding(final DataBindingComponent component, final View view) {
        // Eight slots, indices 0 to 7.
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, null, sIdsToViews));
    }

    private SlotMachineBinding(final DataBindingComponent component, final View view, final Object[] bindings) {
        // The WheelViews from slots 2, 3 and 4 are passed in that order.
        super(component, view, 0,
                (RelativeLayout) bindings[7],
                (LinearLayout) bindings[5],
                (LinearLayout) bindings[1],
                (DefaultTextView) bindings[6],
                (WheelView) bindings[2],
                (WheelView) bindings[3],
                (WheelView) bindings[4]);

        ((RelativeLayout) bindings[0]).setTag(null);

        // Bit 1 marks the initial pass as pending.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        // There is nothing to bind, so the pass only clears the flag.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
