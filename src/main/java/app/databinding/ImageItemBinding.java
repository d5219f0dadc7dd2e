/*
 * Binds an image item layout without any data. It maps the root and the iv_image view, passes the
 * image view to ItemBindingBase, and registers itself on the root so the binding can be found from
 * the view. Its remaining methods only manage the pending-pass bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import kr.alreto.app.R;

/**
 * Holds only an image view and has no variables, so executeBindings() just clears the construction bit.
 */
public class ImageItemBinding extends ItemBindingBase  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // iv_image is located by id and stored in slot 1 of the two-slot array; slot 0 is the
        // root.
        sViewsWithIds.put(R.id.iv_image, 1);
    }

    public long mDirtyFlags = -1;

    public ImageItemBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, ImageItemBinding.sViewsWithIds));
    }

    private ImageItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, ((ImageView) bindings[1]));

        ((RelativeLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding() return this object for the root view.
        root.setTag(R.id.dataBinding, this);

        synchronized(this) {
            this.mDirtyFlags = 0x1L;
        }

        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // Any ID is accepted and true is returned without storing data.
        boolean isSuccessResult = true;

        return isSuccessResult;
    }

}
