/*
 * Binds a Gifticon into a list row: an image, the product name, the description, and an alpha that
 * dims the text container when the gifticon is not usable. mapBindings gets no id map, so every
 * view in the five-slot array is found by tag. The ImageView in slot 2 goes to BindingBase and is
 * later read back through this.root as the image target. setVariable stores the gifticon in
 * dataView and sets bit 0x1. When bit 0x1 or 0x2 is set, executeBindings reads all four properties
 * and then updates the image, both texts and the alpha together.
 */
package app.databinding;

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

public class GifticonItemBinding4 extends BindingBase {

    public long dirtyFlags = -1L;
    /**
     * Slot 1 holds the container whose alpha follows the gifticon's usable flag.
     */
    public final LinearLayout mboundView2;
    public final DefaultTextView mboundView3;
    public final DefaultTextView mboundView4;
    public GifticonItemBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private GifticonItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2], 6);
        ((ImageView) this.root).setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.mboundView2 = (LinearLayout) bindings[1];
        this.mboundView2.setTag(null);
        this.mboundView3 = (DefaultTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (DefaultTextView) bindings[4];
        this.mboundView4.setTag(null);
        // Registers this binding on the root view so that lookups from the root return it.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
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

    @Override
    public void executeBindings() {
        long m_dirtyFlags = 0;
        synchronized (this) {
            m_dirtyFlags = dirtyFlags;
            // The snapshot and reset happen under the lock so that bits set during this pass are
            // kept for the next one.
            dirtyFlags = 0;
        }
        Gifticon dataViewValue = (Gifticon) this.dataView;
        String dataViewValueGifticonListDescriptionText = null;
        float dataViewValueUsableFloat10240237 = 0.0f;
        String dataViewValueImageUrl = null;
        boolean dataViewValueUsable = false;
        String dataViewValueProductName = null;

        if ((m_dirtyFlags & 0x3L) != 0) {



                // When dataView is null, usable stays false, so the container gets alpha 0.24 and
                // the image URL, name and description are all null.
                if (dataViewValue != null) {
                    // read dataView.gifticonListDescriptionText
                    dataViewValueGifticonListDescriptionText = dataViewValue.getGifticonListDescriptionText();
                    // read dataView.productName
                    dataViewValueProductName = dataViewValue.getProductName();
                    // read dataView.usable
                    dataViewValueUsable = dataViewValue.getUsable();
                    // read dataView.imageUrl
                    dataViewValueImageUrl = dataViewValue.getImageUrl();
                }
                // Bit 0x8 (usable) or bit 0x4 (not usable) is set only in the local copy. Neither
                // reaches the dirtyFlags field or hasPendingBindings.
                if((m_dirtyFlags & 0x3L) != 0) {
                    if(dataViewValueUsable) {
                            // read dataView.usable ? 1.0f : 0.24f
                            m_dirtyFlags |= 0x8L;
                    } else {
                            // read dataView.usable ? 1.0f : 0.24f
                            m_dirtyFlags |= 0x4L;
                    }
                }


                // read dataView.usable ? 1.0f : 0.24f
                dataViewValueUsableFloat10240237 = ((dataViewValueUsable) ? (1.0f) : (0.24f));
        }
        if ((m_dirtyFlags & 0x3L) != 0) {

            // The same ImageView is passed as both the first and third argument. A null URL from a
            // missing gifticon goes to the loader unchanged.
            ImageBindingAdapter.loadImage((ImageView) this.root, R.drawable.ic_circle_w, (ImageView) this.root, dataViewValueImageUrl, null);
            TextViewBindingAdapter.setText(this.mboundView3, dataViewValueProductName);
            TextViewBindingAdapter.setText(this.mboundView4, dataViewValueGifticonListDescriptionText);
            // Alpha is applied only on build SDK 11 or higher. A usable gifticon gives 1.0, fully
            // opaque; an unusable one gives 0.24, roughly a quarter opacity.
            if(ViewDataBinding.getBuildSdkInt()>=11){this.mboundView2.setAlpha(dataViewValueUsableFloat10240237);}
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any id other than 6 returns false without changing dataView or the flags.
        if (6 == variableId) {
            this.dataView = (Gifticon) value;
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(6);
            requestRebind();
            return true;
        }
        return false;
    }

}
