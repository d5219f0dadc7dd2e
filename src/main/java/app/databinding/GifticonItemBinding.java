/*
 * Binds a Gifticon to a coupon item: the product image goes through ImageBindingAdapter and the
 * product name into a text view. setVariable stores the gifticon and sets bit 1, invalidateAll
 * sets bit 2, and executeBindings clears both and rebinds when either was set. The close and
 * coupon containers are found by id and only passed on to GifticonBindingBase.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import kr.alreto.app.R;
import kr.alreto.app.item.Gifticon;
import kr.alreto.app.widget.font.DefaultTextView;
import androidx.appcompat.content.res.AppCompatResources;

public class GifticonItemBinding extends GifticonBindingBase {

    /**
     * Bit 1 marks a new gifticon; bit 2 marks a full rebind.
     */
    public long mDirtyFlags = -1L;

    public static final SparseIntArray sIdsToViews = new SparseIntArray();

    static {
        // Slots 3 and 4 come from ids; slots 1 and 2 come from binding tags.
        sIdsToViews.put(R.id.container_close, 3);
        sIdsToViews.put(R.id.container_coupon, 4);
    }

    public final DefaultTextView productNameView;

    public GifticonItemBinding(final DataBindingComponent component, final View view) {
        // Five slots, indices 0 to 4.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, sIdsToViews));
    }

    private GifticonItemBinding(final DataBindingComponent component, final View view, final Object[] bindings) {
        // The trailing 2 is passed to the base constructor unchanged.
        super(component, view, 0,
                (RelativeLayout) bindings[3],
                (LinearLayout) bindings[4],
                (ImageView) bindings[1],
                2);

        // imageView is the base field, filled from slot 1.
        this.imageView.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);

        this.productNameView = ((DefaultTextView) bindings[2]);
        this.productNameView.setTag(null);

        // Bit 2 makes the first pass bind both views.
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
        // Only id 6 is accepted.
        if (6 == variableId) {
            this.gifticon = (Gifticon) variable;
            synchronized (this) {
                // The OR keeps a pending bit 2.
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
            // Snapshot and clear under the lock.
            localDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Gifticon gifticonObj = this.gifticon;

        String productName = null;
        String imageUrl = null;

        // With a null gifticon, productName and imageUrl stay null.
        if ((localDirtyFlags & 3L) != 0L && gifticonObj != null) {

            productName = gifticonObj.getProductName();
            imageUrl = gifticonObj.getImageUrl();
        }

        if ((localDirtyFlags & 3L) != 0L) {

            // img_empty_rectangle is resolved here from the view's context and passed as the
            // default drawable. ic_circle_w is resolved inside ImageBindingAdapter as the
            // background drawable. Both are resolved again on every rebind.
            ImageBindingAdapter.loadImage(this.imageView, R.drawable.ic_circle_w, this.imageView, imageUrl, AppCompatResources.getDrawable(this.imageView.getContext(), R.drawable.img_empty_rectangle));

            TextViewBindingAdapter.setText(this.productNameView, productName);
        }
    }
}
