package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import kr.alreto.app.R;
import kr.alreto.app.widget.font.DefaultTextView;

/**
 * Has no bindable variables. setVariable() reports true for any id, and executeBindings() only clears the flags, so
 * nothing here writes to the header view.
 */
public class SectionHeaderBinding2 extends ReplyHeadlineBaseBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Slot 1 must stay below the count of 2 passed with this map.
        viewIds.put(R.id.tv_header, 1);
    }
    public long dirtyFlags = -1;

    public SectionHeaderBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIds));
    }
    private SectionHeaderBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (DefaultTextView) bindings[1]
                , 4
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
