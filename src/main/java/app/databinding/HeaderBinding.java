/*
 * Binding for a static header that binds no data. It locates the tv_header view by id and hands it
 * to ReplyHeadlineBaseBinding together with the value 5. setVariable returns true for any id
 * without storing the value, and executeBindings only clears the dirty flag, so requestRebind
 * calls change nothing on screen.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import kr.alreto.app.R;
import kr.alreto.app.widget.font.DefaultTextView;
import androidx.databinding.DataBindingComponent;

public class HeaderBinding extends ReplyHeadlineBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // tv_header has no binding tag, so mapBindings finds it by id and puts it at index 1,
        // after the root at 0.
        sViewsWithIds.put(R.id.tv_header, 1);
    }
    public long mDirtyFlags = -1L;

    public HeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private HeaderBinding(DataBindingComponent bindingComponent, View root, final Object[] bindings) {
        super(bindingComponent, root, 0, ((DefaultTextView) bindings[1]), 5);
        ((LinearLayout) bindings[0]).setTag(null);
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
