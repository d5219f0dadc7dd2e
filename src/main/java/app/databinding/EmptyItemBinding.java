/*
 * Binding for a layout with no bound values. It tracks a single full-rebind bit, 0x1, and
 * executeBindings clears that bit without touching any view.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import kr.alreto.app.R;

public class EmptyItemBinding extends SimpleBindingBase {
public  long  dirtyFlags =  -1L ;

    public EmptyItemBinding(DataBindingComponent bindingComponent, android.view.View root) {
        // One slot is enough because only the root LinearLayout is mapped and no ID table is used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private EmptyItemBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                dirtyFlags = 0x1L;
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
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Every variable id is reported as set, even though nothing is stored and no rebind is
        // requested.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
