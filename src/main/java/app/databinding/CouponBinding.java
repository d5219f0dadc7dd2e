/*
 * Binding for a coupon item layout. It passes the coupon container and the status text view to
 * ItemBaseBinding and clears the root's tag, but its executeBindings writes nothing to the views.
 * setVariable stores a User for id 6 without touching dirtyFlags, so changing the user requests no
 * rebind. Only the constructor and invalidateAll set bit 0x2 and schedule a pass, and that pass
 * just clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import kr.alreto.app.R;
import kr.alreto.app.item.User;
import kr.alreto.app.widget.font.DefaultTextView;

public class CouponBinding extends ItemBaseBinding {

    /**
     * Puts the status text in slot 1 and the coupon container in slot 2 of a three-slot array,
     * with the root in slot 0.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray(); static { viewIdMap.put(R.id.tv_status, 1); viewIdMap.put(R.id.container_coupon, 2);
    }
    public long dirtyFlags = -1L;
    public CouponBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private CouponBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[2], (DefaultTextView) bindings[1], 1);
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The initial 0x2 keeps hasPendingBindings true until the first pass runs.
        synchronized (this) {
            this.dirtyFlags = 0x2L;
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
    public void executeBindings() {
        // Clearing the flags is the entire pass, so hasPendingBindings returns false after any
        // executeBindings until invalidateAll runs again.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (6 == variableId) {
            // The cast throws ClassCastException for anything other than a User. No rebind or
            // notification follows.
            this.item = (User) value;
            return true;
        }
        return false;
    }


}
