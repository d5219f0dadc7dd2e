/*
 * Holds the views of a prize pager layout, including an InterpolatorViewPager, without binding any
 * variables. setVariable stores nothing, and executeBindings only clears the single 0x1 dirty bit
 * set by the constructor and invalidateAll. Slot 0 is the LinearLayout root, found by its binding
 * tag, while slots 1 to 7 are found by id through viewIdTags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import kr.alreto.app.R;
import kr.alreto.app.widget.font.DefaultTextView;
import kr.alreto.app.widget.viewpager.InterpolatorViewPager;

public class PrizePagerBinding extends ContentItemBaseBinding {

    public long dirtyFlags = -1;

    public PrizePagerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdTags));
    }

    private PrizePagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in the super constructor's parameter order, not slot order:
        // container_pagination from slot 4 comes first and v_if_first_item from slot 1 comes last.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[4], (RelativeLayout) bindings[6], (InterpolatorViewPager) bindings[2], (DefaultTextView) bindings[3], (DefaultTextView) bindings[7], (View) bindings[5], (View) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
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
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as set, though nothing is kept.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    public static final SparseIntArray viewIdTags;

    static {
        // There are seven ids, one for each of slots 1 to 7; the array holds eight slots because
        // slot 0 is the tagged root.
        viewIdTags = new SparseIntArray();
        viewIdTags.put(R.id.v_if_first_item, 1);
        viewIdTags.put(R.id.pager_prize, 2);
        viewIdTags.put(R.id.tv_due_date, 3);
        viewIdTags.put(R.id.container_pagination, 4);
        viewIdTags.put(R.id.v_due_date_progress, 5);
        viewIdTags.put(R.id.container_previous_prize, 6);
        viewIdTags.put(R.id.tv_previous_prize, 7);
    }
}
