/*
 * Maps a tag layout's root and its tv_tag text view and passes the text view to
 * ReplyHeadlineBaseBinding; it binds no data itself. The constructor and invalidateAll set bit 1,
 * and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import kr.alreto.app.R;
import kr.alreto.app.widget.font.DefaultTextView;

public class TagItemBinding extends ReplyHeadlineBaseBinding {

    public long mDirtyFlags = -1L;

    public static final SparseIntArray sIdsToViews = new SparseIntArray();

    static {
        // tv_tag is found by id in slot 1; slot 0 is the root.
        sIdsToViews.put(R.id.tv_tag, 1);
    }

    public TagItemBinding(final DataBindingComponent component, final View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, sIdsToViews));
    }

    private TagItemBinding(final DataBindingComponent component, final View view, final Object[] bindings) {
        // The trailing 1 is passed to the base unchanged.
        super(component, view, 0,
                (DefaultTextView) bindings[1],
                1);

        ((RelativeLayout) bindings[0]).setTag(null);

        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 1 marks the first pass as pending.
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
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Stores nothing and returns true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        // There is nothing to bind, so the pass only clears the flag.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
