/*
 * Binding for a single-root layout that binds no data. dirtyFlags holds one bit, set by the
 * constructor and invalidateAll and cleared by executeBindings, so that hasPendingBindings reports
 * when a pass is due.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import kr.alreto.app.R;

public class SingleLayoutBinding extends BaseLayoutBinding2 {
    public long dirtyFlags = -1l;

    public SingleLayoutBinding(DataBindingComponent dataBindingComponent, View view) {
        super(dataBindingComponent,view,0,0);
        // The one slot holds only the root, whose binding tag is cleared before the root is tagged
        // with this binding.
        Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 1, null, null);
        ((LinearLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 1l;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Every variable id is accepted, with nothing stored and no rebind requested.
        return true;
    }
}
