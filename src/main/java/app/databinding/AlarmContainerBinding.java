/*
 * Binds the alarm container layout without any data. It maps the root, the container and the
 * divider, and passes the container and divider to BindingBase. It then registers itself on the
 * root so the binding can be looked up from the view. Its dirty-flag methods only record whether
 * the initial or an invalidated pass is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import kr.alreto.app.R;

/**
 * A layout with no variables. Bit 0x1 only marks construction, and executeBindings() just clears it without
 * touching any view.
 */
public class AlarmContainerBinding extends BindingBase  {

    /**
     * Maps view ids to slots in the array that mapBindings fills. Slot 0 is the root, so the
     * container lands in slot 1 and the divider in slot 2, matching the size of 3 passed below.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_alarm, 1);
        sViewsWithIds.put(R.id.v_divider, 2);
    }

    public long mDirtyFlags = -1;

    public AlarmContainerBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, AlarmContainerBinding.sViewsWithIds));
    }

    private AlarmContainerBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, ((LinearLayout) bindings[1]), ((View) bindings[2]));

        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);

        // The bit is set before requestRebind(), so hasPendingBindings() reports work pending
        // until the scheduled pass clears it.
        synchronized(this) {
            this.mDirtyFlags = 0x1L;
        }

        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0) { return true; }
        }

        return false;
    }

    @Override
    public boolean setVariable(final int dataId, final Object data) {
        // Accepts any ID and returns true without storing the value or requesting a rebind.
        boolean isSuccessResult = true;

        return isSuccessResult;
    }

}
