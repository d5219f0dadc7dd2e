/*
 * Binds a Category's name to a single text view, setting both its visibility and its text. The
 * category lives in the dataView field of the base class. setVariable() with id 6 writes that
 * field and sets bit 1, while construction and invalidateAll() set bit 2. executeBindings() takes
 * and clears the flags under the lock, then applies the name whenever either bit was set.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.util.ViewUtils;
import kr.alreto.app.R;
import kr.alreto.app.item.Category;
import kr.alreto.app.widget.font.DefaultTextView;

public class CategoryNameBinding extends BindingBase {

    // Bit 1: the category changed, bit 2: full rebind requested.
    public long dirtyFlags = -1L;

    public CategoryNameBinding(DataBindingComponent bindingComponent, View root) {
        // No id table is given, so mapBindings() fills a two-slot array from the layout: the root
        // RelativeLayout in slot 0 and the name text in slot 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    // Receives the views mapped once from the layout.
    private CategoryNameBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0,
                (DefaultTextView) views[1],
                3
        );
        ((RelativeLayout) views[0]).setTag(null);
        ((DefaultTextView) this.root).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Bit 2 alone makes the first executeBindings() run both view calls, passing a null name when no
        // category has been set yet.
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long bindings;
        String name;
        synchronized (this) {
            bindings = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Category category = (Category) this.dataView;
        if ((3 & bindings) != 0) {
            if (category != null) {
                name = category.getName();
            } else {
                name = null;
            }
        } else {
            name = null;
        }
        // Visibility is set before the text, and both calls get the same value; with a null
        // category, both receive null.
        if ((3 & bindings) != 0) {
            ViewUtils.setVisibleIfNotEmpty((DefaultTextView) this.root, name);
            TextViewBindingAdapter.setText((DefaultTextView) this.root, name);
        }
    }

    @Override
    public void invalidateAll() {
        // Bit 2 replaces any pending bit 1; either way the next pass repeats both view calls.
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 6:
                // A null category is accepted, and the next pass then passes null to both view
                // calls. Any id other than 6 returns false without touching the flags.
                this.dataView = (Category) variable;
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                notifyPropertyChanged(6);
                requestRebind();
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }
}
