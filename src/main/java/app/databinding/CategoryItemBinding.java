package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import component.BindingComponent;
import kr.alreto.app.R;
import kr.alreto.app.item.Category;
import kr.alreto.app.widget.SlideAnimatedImageView;
import kr.alreto.app.widget.font.DefaultTextView;
import util.ViewUtils;

/**
 * Binds a Category's name and image path. The image view (slot 1), rl_image (slot 3) and name view
 * (slot 2) go to the base in that order.
 */
public class CategoryItemBinding extends BaseTextBinding {

    public long mDirtyFlags = -1L;

    public static final SparseIntArray sIdsToViews = new SparseIntArray();

    static {
        sIdsToViews.put(R.id.rl_image, 3);
    }

    public CategoryItemBinding(final BindingComponent component, final View view) {
        // Slots 0–2 are read directly and sIdsToViews adds slot 3, so the count is 4.
        this(component, view, ViewDataBinding.h(component, view, 4, sIdsToViews));
    }

    private CategoryItemBinding(final BindingComponent component, final View view, final Object[] bindings) {
        super(component, view, 0,
                (SlideAnimatedImageView) bindings[1],
                (RelativeLayout) bindings[3],
                (DefaultTextView) bindings[2]);

        ((SlideAnimatedImageView) imageView).setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        ((DefaultTextView) nameView).setTag(null);

        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Initial-bind bit only, so the first pass binds without setVariable.
            mDirtyFlags = 2L;
        }
        j();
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
        // Only id 6 is accepted; other ids return false without marking anything dirty.
        if (6 == variableId) {
            this.category = (Category) variable;
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            a(6);
            j();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long localDirtyFlags;
        // Snapshot and clear under one lock, so a bit set by a concurrent setVariable survives to
        // the next pass.
        synchronized (this) {
            localDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Category categoryObj = (Category) this.category;

        String imagePath = null;
        String categoryName = null;

        // With a null category the image view receives a null path and the name view a null name.
        if ((localDirtyFlags & 3L) != 0L && categoryObj != null) {

            categoryName = categoryObj.getName();
            imagePath = categoryObj.getImagePath();
        }

        if ((localDirtyFlags & 3L) != 0L) {

            ((SlideAnimatedImageView) this.imageView).setImageUrl(imagePath);
            ViewUtils.setTextOrHide((DefaultTextView) this.nameView, categoryName);
            TextBindingAdapter.setText((DefaultTextView) this.nameView, categoryName);
        }
    }
}
