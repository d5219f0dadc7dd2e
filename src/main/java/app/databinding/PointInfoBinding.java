/*
 * Binding for a point summary layout that hands a content container and four text views to the
 * superclass and binds no expressions. The views are found once by id and the root is tagged with
 * the binding. A rebind pass only clears the dirty flags, so hasPendingBindings turns false after
 * the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.alreto.app.R;
import androidx.databinding.DataBindingComponent;

public class PointInfoBinding extends LayoutBaseBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 come from these ids and slot 0 is the tagged root, so mapBindings needs six
        // slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_content, 1);
        sViewsWithIds.put(R.id.tv_login, 2);
        sViewsWithIds.put(R.id.tv_usable_point, 3);
        sViewsWithIds.put(R.id.tv_today_point, 4);
        sViewsWithIds.put(R.id.tv_coupon_count, 5);
    }

    public PointInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private PointInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order differs from slot order: the tv_coupon_count view (slot 5) comes
        // before tv_login (2), tv_today_point (4) and tv_usable_point (3).
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (kr.alreto.app.widget.font.DefaultTextView) bindings[5]
            , (kr.alreto.app.widget.font.DefaultTextView) bindings[2]
            , (kr.alreto.app.widget.font.DefaultTextView) bindings[4]
            , (kr.alreto.app.widget.font.DefaultTextView) bindings[3]
            );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Until executeBindings runs, this bit makes hasPendingBindings return true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables exist for this layout; any id is reported as set without being stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // bit 0: full rebind requested
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
