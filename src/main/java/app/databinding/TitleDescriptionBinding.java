/*
 * Holds a title, a description and two margin views, and binds no data. The constructor finds the
 * four views by id, hands them to BaseTextBinding, registers on the root and requests one pass
 * that only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import kr.alreto.app.R;
import kr.alreto.app.widget.font.DefaultTextView;

public class TitleDescriptionBinding extends BaseTextBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        // Slots 1 to 4 come from these ids. Slot 0 holds the LinearLayout whose tag the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
        TitleDescriptionBinding.sViewsWithIds.put(R.id.v_first_child_margin, 1);
        TitleDescriptionBinding.sViewsWithIds.put(R.id.v_separator_margin, 2);
        TitleDescriptionBinding.sViewsWithIds.put(R.id.tv_title, 3);
        TitleDescriptionBinding.sViewsWithIds.put(R.id.tv_description, 4);
    }

    public TitleDescriptionBinding(final DataBindingComponent dataBindingComponent, final View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 5, null, TitleDescriptionBinding.sViewsWithIds));
    }

    private TitleDescriptionBinding(final DataBindingComponent dataBindingComponent, final View root, final Object[] views) {
        // Through BaseTextBinding's first constructor, tv_description (slot 4) lands in
        // contentView and tv_title (slot 3) in primaryView. The two margin views go to
        // secondaryView and separatorView.
        super(dataBindingComponent, root, 0, (DefaultTextView)views[4], (DefaultTextView)views[3], (View)views[1], (View)views[2]);
        this.mDirtyFlags = -1L;
        ((LinearLayout)views[0]).setTag((Object)null);
        root.setTag(R.id.dataBinding, (Object)this);
        synchronized (this) {
            // Bit 1 marks the initial pass. executeBindings() has nothing to bind and only clears it.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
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
            return 0x0L != this.mDirtyFlags;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        return true;
    }
}
