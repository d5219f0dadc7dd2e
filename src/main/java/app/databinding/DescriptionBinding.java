/*
 * Binds a layout that has no variables. The description text view is found by id and handed to the
 * base class, and no code here ever writes to it. The dirty flag exists only so that
 * hasPendingBindings() reports a pending pass until executeBindings() runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import kr.alreto.app.R;
import kr.alreto.app.widget.font.DefaultTextView;

public class DescriptionBinding extends ReplyHeadlineBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_description, 1);
    }

    public long mDirtyFlags = -1L;

    public DescriptionBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 1 is the description view from the ids table and slot 0 is the root, so the array
        // needs 2 entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private DescriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (DefaultTextView) bindings[1], 2);

        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // Only bit 0x1 is ever set, and executeBindings() clears it without touching any view, so hasPendingBindings() is
            // true only until the first pass.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    // this layout has no variables, so every id is accepted
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole pass. invalidateAll() sets the flag again, and the next
        // pass clears it without changing any view.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
