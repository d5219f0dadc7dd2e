package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import kr.alreto.app.R;

/**
 * Has no bindable variables. setVariable() reports true for any id, and executeBindings() only clears the flags, so
 * nothing here writes to the two containers.
 */
public class PollStatusBinding extends BindingBase {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Slots 1 and 2 must stay below the count of 3 passed with this map.
        viewIds.put(R.id.container_available, 1);
        viewIds.put(R.id.container_ended, 2);
    }
    public long dirtyFlags = -1;

    public PollStatusBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }
    private PollStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[2]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Bit 1 is the only flag. It keeps hasPendingBindings() reporting true until the first executeBindings() pass.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
