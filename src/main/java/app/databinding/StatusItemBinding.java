/*
 * Binding for a status list item. It passes eight views found by id through viewIdMap to
 * AbstractLayoutBinding and writes nothing to them itself. It has no bound variable: setVariable
 * returns true for every id without storing the value, and executeBindings only clears dirtyFlags.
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

public class StatusItemBinding extends AbstractLayoutBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray(); static { viewIdMap.put(R.id.v_if_first_item, 1); viewIdMap.put(R.id.container_icon, 2); viewIdMap.put(R.id.container_left, 3); viewIdMap.put(R.id.tv_status, 4); viewIdMap.put(R.id.tv_date, 5); viewIdMap.put(R.id.container_right, 6); viewIdMap.put(R.id.tv_status_right, 7); viewIdMap.put(R.id.tv_date_right, 8);
    }
    /**
     * Here bit 0x1 alone means a full rebind, because there is no variable bit. The constructor
     * and invalidateAll set it.
     */
    public long dirtyFlags = -1L;
    public StatusItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdMap));
    }

    private StatusItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, not slot order: icon container (2),
        // left (3), right (6), tv_date (5), tv_date_right (8), tv_status (4), tv_status_right (7),
        // first-item marker (1).
        super(bindingComponent, root, 0, (RelativeLayout) bindings[2], (LinearLayout) bindings[3], (LinearLayout) bindings[6], (DefaultTextView) bindings[5], (DefaultTextView) bindings[8], (DefaultTextView) bindings[4], (DefaultTextView) bindings[7], (View) bindings[1]);
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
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
    public void executeBindings() {
        // The pass only resets the flags, which turns hasPendingBindings false.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Every id is reported as accepted, even though nothing is stored and no rebind is
        // requested.
        return true;
    }

}
