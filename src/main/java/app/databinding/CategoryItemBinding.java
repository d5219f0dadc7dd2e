/*
 * Binds a Category to an item view with an animated image and a name text. setVariable stores the
 * category and sets bit 1, and invalidateAll sets bit 2. When either bit is set, executeBindings
 * sends the image path to the SlideAnimatedImageView and the name to the text view. The three
 * views are passed to BaseTextBinding as primaryView, an image container and contentView.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import kr.alreto.app.R;
import kr.alreto.app.item.Category;
import kr.alreto.app.widget.SlideAnimatedImageView;
import kr.alreto.app.widget.font.DefaultTextView;
import app.util.ViewUtils;

public class CategoryItemBinding extends BaseTextBinding {

    /**
     * Bit 1 means the category changed; bit 2 means a full rebind.
     */
    public long mDirtyFlags = -1L;
    /**
     * Written only by setVariable and read in executeBindings.
     */
    public Category category;

    public static final SparseIntArray sIdsToViews = new SparseIntArray();

    static {
        // Only rl_image is found by id; slots 1 and 2 come from binding tags.
        sIdsToViews.put(R.id.rl_image, 3);
    }

    public CategoryItemBinding(final DataBindingComponent component, final View view) {
        // Four slots: 0 is the root, 1 the image, 2 the name and 3 the image container.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, sIdsToViews));
    }

    private CategoryItemBinding(final DataBindingComponent component, final View view, final Object[] bindings) {
        super(component, view, 0,
                (SlideAnimatedImageView) bindings[1],
                (RelativeLayout) bindings[3],
                (DefaultTextView) bindings[2]);

        ((SlideAnimatedImageView) primaryView).setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        ((DefaultTextView) contentView).setTag(null);

        // Starts with bit 2 so the first pass binds both views.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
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
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Any id other than 6 returns false.
        if (6 == variableId) {
            this.category = (Category) variable;
            synchronized (this) {
                // The OR keeps a pending full rebind.
                mDirtyFlags |= 1L;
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
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = mDirtyFlags;
            // Cleared while the lock is still held, so a concurrent setVariable is not lost.
            mDirtyFlags = 0L;
        }
        Category categoryObj = (Category) this.category;

        String imagePath = null;
        String categoryName = null;

        // Mask 3 passes for either bit; a null category leaves imagePath and categoryName null.
        if ((localDirtyFlags & 3L) != 0L && categoryObj != null) {

            categoryName = categoryObj.getName();
            imagePath = categoryObj.getImagePath();
        }

        if ((localDirtyFlags & 3L) != 0L) {

            ((SlideAnimatedImageView) this.primaryView).setImageUrl(imagePath);
            // The name view's visibility is set from whether the name is empty, and then the text
            // is set.
            ViewUtils.setVisibleIfNotEmpty((DefaultTextView) this.contentView, categoryName);
            TextViewBindingAdapter.setText((DefaultTextView) this.contentView, categoryName);
        }
    }
}
