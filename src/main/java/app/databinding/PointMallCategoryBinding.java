/*
 * Shows a point-mall category name in two text views from a PointMallCategory item. The
 * constructor maps the views, hands the default and selected containers to ItemBaseBinding, clears
 * binding tags and schedules a first bind. setVariable stores the item and sets bit 0x1,
 * invalidateAll sets 0x2, and executeBindings redraws both texts when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import kr.alreto.app.R;
import kr.alreto.app.item.PointMallCategory;
import kr.alreto.app.widget.font.DefaultTextView;

public class PointMallCategoryBinding extends ItemBaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1;
    public final DefaultTextView primaryText;
    public final DefaultTextView secondaryText;

    static {
        // The two containers are found by id at slots 3 and 4, while slots 0 to 2 come from layout
        // tags, filling the five-slot array.
        sViewsWithIds.put(R.id.container_default, 3);
        sViewsWithIds.put(R.id.container_selected, 4);
    }

    public PointMallCategoryBinding(DataBindingComponent bindings, View view) {
        this(bindings, view, ViewDataBinding.mapBindings(bindings, view, 5, null, sViewsWithIds));
    }

    private PointMallCategoryBinding(DataBindingComponent bindings, View view, Object[] objs) {
        // This picks the ItemBaseBinding overload with two LinearLayouts, which keeps only the
        // default container from slot 3 in contentView.
        super(bindings, view, 0,
            (LinearLayout) objs[3],
            (LinearLayout) objs[4]);

        ((RelativeLayout) objs[0]).setTag(null);
        this.primaryText = (DefaultTextView) objs[1];
        this.primaryText.setTag(null);
        this.secondaryText = (DefaultTextView) objs[2];
        this.secondaryText.setTag(null);
        view.setTag(R.id.dataBinding, this);

        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object item) {
        boolean variableSet = true;
        // 6 is the id of the binding's item variable
        if (6 == variableId) {
            // The cast throws ClassCastException unless item is a PointMallCategory or null.
            this.item = (PointMallCategory) item;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(6);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PointMallCategory item = (PointMallCategory) this.item;
        String categoryName = null;

        // A null item leaves categoryName null, so both texts are cleared rather than keeping a
        // previous row's name.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            categoryName = item.getCategoryName();
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.primaryText, categoryName);
            TextViewBindingAdapter.setText(this.secondaryText, categoryName);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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
}
