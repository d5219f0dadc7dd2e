/*
 * Binding for a header layout with no variables. It clears the root's binding tag, tags the root
 * with itself, and tracks one dirty bit so a pass is reported pending until executeBindings runs.
 * executeBindings writes nothing.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import kr.alreto.app.R;

public class HeaderLayoutBinding extends ViewBindingBase  {
    public long dirtyFlags = -1l;


    public HeaderLayoutBinding(DataBindingComponent dataBindingComponent, View view) {
        super(dataBindingComponent, view, 0, 0);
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
        // Every variable id is reported as handled, but nothing is stored and no rebind is
        // requested.
        return true;
    }
}
