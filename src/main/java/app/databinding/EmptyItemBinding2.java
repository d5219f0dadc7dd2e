/*
 * Binding for a layout with no bound data: it maps the single root view, clears its tag and
 * registers itself on it. Every rebind only resets the dirty flags. setVariable accepts any id and
 * stores nothing, so the item never changes after creation.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import kr.alreto.app.R;
import androidx.databinding.DataBindingComponent;

public class EmptyItemBinding2 extends BaseDataBinding {

    /**
     * Bit 0x1, set at construction and by invalidateAll, is the only flag. hasPendingBindings
     * reports it until executeBindings clears it.
     */
    public long mDirtyFlags = -1L;

    public EmptyItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private EmptyItemBinding2(DataBindingComponent bindingComponent, View root, final Object[] bindings) {
        super(bindingComponent, root, 0, 1);

        ((RelativeLayout) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
