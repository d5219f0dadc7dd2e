/*
 * Puts the title of a GifticonDescription into one text view. setVariable(6, …) stores the item in
 * the base field dataView and sets dirty bit 0x1, and the constructor and invalidateAll() set bit
 * 0x2. executeBindings() takes and clears the bits under the lock. When the 3 mask matches, it
 * writes the title, or null when no item is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import kr.alreto.app.R;
import kr.alreto.app.item.GifticonDescription;
import kr.alreto.app.widget.font.DefaultTextView;

public class GifticonDescriptionBinding extends BindingBase {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The description container is reached by id in slot 2; the text view in slot 1 is found
        // through its binding tag.
        sViewsWithIds.put(R.id.container_description, 2);
    }

    public long mDirtyFlags = -1L;
    public final DefaultTextView gifticonDescription;

    public GifticonDescriptionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private GifticonDescriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[2], 7);

        ((LinearLayout) bindings[0]).setTag(null);
        this.gifticonDescription = (DefaultTextView) bindings[1];
        this.gifticonDescription.setTag(null);
        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // Bit 0x2 marks the first binding, so the 3 mask in executeBindings() fires once even before any
            // description is set.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Other ids return false and leave the bits unchanged; a value that is not a
        // GifticonDescription throws ClassCastException at the cast.
        if (6 == variableId) {
            this.dataView = (GifticonDescription) variable;
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(6);
            requestRebind();
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String descriptionTitle = null;
        GifticonDescription description = (GifticonDescription) this.dataView;
        long descriptionDirty = dirtyFlags & 3L;

        // Example: after setVariable(6, null), dirtyFlags is 1, and 1 & 3 is non-zero, so the text
        // view is set to null.
        if (descriptionDirty != 0L && description != null) {
            descriptionTitle = description.getTitle();
        }
        if (descriptionDirty != 0L) {
            TextViewBindingAdapter.setText(this.gifticonDescription, descriptionTitle);
        }
    }
}
