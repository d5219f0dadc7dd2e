/*
 * Holds the views of a pager layout and binds no data. All five named views are found by id and
 * handed to the superclass. The only state is bit 0x1, which the constructor and invalidateAll set
 * and executeBindings clears without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import kr.alreto.app.R;
import kr.alreto.app.widget.viewpager.InterpolatorViewPager;

public class PagerBinding extends LayoutBaseBinding {

    /**
     * The root is slot 0 of six. Slots 1–5 are filled from these ids.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.container_size_predicted_dummy, 1);
        viewIds.put(R.id.v_dummy_thumbnail, 2);
        viewIds.put(R.id.pager_handpick_slide, 3);
        viewIds.put(R.id.container_pagination, 4);
        viewIds.put(R.id.v_due_date_progress, 5);
    }

    public long dirtyFlags = -1L;

    public PagerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    // The views are mapped once and shared by the super call and the field assignments.
    private PagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
              (RelativeLayout) bindings[4],
              (LinearLayout) bindings[1],
              (InterpolatorViewPager) bindings[3],
              (View) bindings[5],
              (View) bindings[2]);
        RelativeLayout container2 = (RelativeLayout) bindings[0];
        container2.setTag(null);
        // Stores this binding on the root view so it can be found again from the view.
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int fieldId, Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        // Clearing the bit is the whole pass, and hasPendingBindings then reports false until
        // invalidateAll runs again.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
