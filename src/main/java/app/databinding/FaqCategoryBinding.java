/*
 * Renders one FaqCategory as a row with two alternative containers, one for the selected state and
 * one for the unselected state, each with its own copy of the title. setVariable() places the
 * category in the inherited data field and sets bit 0x1, while construction and invalidateAll()
 * set bit 0x2. executeBindings() writes all four views whenever either bit was pending.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import app.util.ViewUtils;
import kr.alreto.app.R;
import kr.alreto.app.item.FaqCategory;
import kr.alreto.app.widget.font.DefaultTextView;

public class FaqCategoryBinding extends ItemBindingBase  {

    public final RelativeLayout selectedContainer;

    public final DefaultTextView subtitleText;

    public final RelativeLayout unselectedContainer;

    public final DefaultTextView titleText;

    public long mDirtyFlags = -1;

    public FaqCategoryBinding(final DataBindingComponent bindingComponent, final View root) {
        // No id map is passed, so all five slots, the root and four children, are found through
        // the layout's binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private FaqCategoryBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, 6);

        ((RelativeLayout) bindings[0]).setTag(null);

        this.selectedContainer = ((RelativeLayout) bindings[3]);
        this.selectedContainer.setTag(null);

        this.subtitleText = ((DefaultTextView) bindings[4]);
        this.subtitleText.setTag(null);

        this.unselectedContainer = ((RelativeLayout) bindings[1]);
        this.unselectedContainer.setTag(null);

        this.titleText = ((DefaultTextView) bindings[2]);
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);

        synchronized(this) {
            this.mDirtyFlags = 0x2L;
        }

        requestRebind();
    }

    @Override
    public void executeBindings() {
        final long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        final String categoryTitle;
        final boolean selected;
        final boolean unselected;

        final FaqCategory category = (FaqCategory) this.data;

        if((dirtyFlags & 0x3L) == 0x0L) {
            selected = false;
	        categoryTitle = null;
	        unselected = false;
    	} else {
            // A null category counts as not selected. A pending pass with no data therefore passes
            // false for the selected container, true for the unselected one, and null text to
            // both.
            if(category == null) {
                selected = false;
                categoryTitle = null;
            } else {
                selected = category.isSelected();
	            categoryTitle = category.getTitle();
            }
	        // Deriving unselected from selected means exactly one of the two flags is true.
	        // Example: isSelected() true gives selected true and unselected false.
	        unselected = !selected;
        }

        if((dirtyFlags & 0x3L) != 0x0L) {
            ViewUtils.setVisible(this.selectedContainer, selected);
	        // subtitleText and titleText receive the same categoryTitle, so both containers carry
	        // identical text.
	        TextViewBindingAdapter.setText(this.subtitleText, categoryTitle);
	        ViewUtils.setVisible(this.unselectedContainer, unselected);
	        TextViewBindingAdapter.setText(this.titleText, categoryTitle);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing the bits with 0x2 is enough to force the full write, since any bit under
            // the 0x3 mask does.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0) { return true; }
        }

        return false;
    }

    @Override
    public boolean setVariable(final int dataId, final Object data) {
        boolean isSuccessResult = true;

        // ID 6 is the only accepted variable, and a value that is not a FaqCategory throws
        // ClassCastException at the cast.
        if(6 == dataId) {
            this.data = (FaqCategory) data;

            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }

            notifyPropertyChanged(6);
            requestRebind();
        } else {
            isSuccessResult = false;
        }

        return isSuccessResult;
    }

}
