/*
 * Binds a Gifticon to a layout that shows its product image and name, with close and enter
 * containers found by id and passed to the base class. setVariable(6, …) stores the gifticon and
 * sets dirty bit 0x1, and the constructor and invalidateAll() set bit 0x2. executeBindings()
 * consumes both bits through the 3 mask: it loads the image URL into the image view and writes the
 * product name into the text view.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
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

public class GifticonEnterBinding2 extends GifticonBindingBase {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.container_close, 3);
        sViewsWithIds.put(R.id.container_enter, 4);
    }

    public long mDirtyFlags = -1L;
    public final DefaultTextView mboundView2;

    public GifticonEnterBinding2(DataBindingComponent bindingComponent, View root) {
        // The 5 slots hold the root at 0, the image at 1, the name at 2, and the two containers at
        // 3 and 4 from the ids table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private GifticonEnterBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[3], (LinearLayout) bindings[4], (ImageView) bindings[1], 1);

        this.imageView.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.mboundView2 = (DefaultTextView) bindings[2];
        this.mboundView2.setTag(null);
        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // 0x2 is the first-binding bit, so the first pass of executeBindings() loads the image even when no
            // Gifticon has been set.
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
        if (6 == variableId) {
            // Only id 6 is accepted; a value that is not a Gifticon throws ClassCastException at
            // the cast, and null is stored and later empties the name.
            this.gifticon = (Gifticon) variable;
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
        Gifticon gifticon = this.gifticon;
        String gifticonImageUrl = null;
        long gifticonDirty = dirtyFlags & 3L;
        String gifticonProductName;

        // A null gifticon leaves both the URL and the product name null; the image load still
        // runs, with a null URL.
        if (gifticonDirty != 0L && gifticon != null) {
            gifticonProductName = gifticon.getProductName();
            gifticonImageUrl = gifticon.getImageUrl();
        } else {
            gifticonProductName = null;
        }
        if (gifticonDirty != 0L) {
            ImageView image = this.imageView;
            // The placeholder is resolved from the image view's own context on each pass that
            // writes the views; AppCompatResources lets vector drawables load on older platform
            // versions.
            Drawable placeholder = androidx.appcompat.content.res.AppCompatResources.getDrawable(image.getContext(), R.drawable.img_empty_rectangle);
            // Two drawables reach the loader: the ic_circle_w resource id and the
            // img_empty_rectangle placeholder resolved just above.
            ImageBindingAdapter.loadImage(this.imageView, R.drawable.ic_circle_w, image, gifticonImageUrl, placeholder);
            TextViewBindingAdapter.setText(this.mboundView2, gifticonProductName);
        }
    }
}
