/*
 * Binding for a layout whose only bound view is its root LinearLayout. It maps a single slot,
 * clears that view's tag and registers itself on the root. No data is ever read, so the dirty bit
 * only records whether a requested pass has run.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import kr.alreto.app.R;

/**
 * A layout with no variables. Bit 0x1 marks construction, and executeBindings() only clears it.
 */
public class EmptyContainerBinding extends BaseLayoutBinding2  {

    public long mDirtyFlags = -1;

    public EmptyContainerBinding(final DataBindingComponent bindingComponent, final View root) {
        // A size of 1 with no id map means only the tagged root is looked up, landing in slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private EmptyContainerBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, 1);

        ((LinearLayout) bindings[0]).setTag(null);
        // Tagging the root with R.id.dataBinding lets DataBindingUtil.getBinding() return this
        // object for that view.
        root.setTag(R.id.dataBinding, this);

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
        // Every ID is accepted and true is returned, though nothing is stored and no rebind is
        // requested.
        boolean isSuccessResult = true;

        return isSuccessResult;
    }

}
