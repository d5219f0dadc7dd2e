/*
 * Binds a Banner's thumbnail into a single ImageView held in BindingBase's root field. The
 * constructor clears the binding tags, registers the binding on the root view, sets bit 2 and
 * requests a pass. setVariable stores the banner in dataView and sets bit 1. executeBindings
 * clears the flags under the lock and, on bit 1 or 2, loads the thumbnail along with the
 * img_empty_rectangle drawable.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import kr.alreto.app.R;
import kr.alreto.app.item.Banner;

public class BannerBinding extends BindingBase {
    public long mDirtyFlags = -1;

    public BannerBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots and no id map are used. Slot 1 becomes the ImageView handed to BindingBase,
        // and the constructor later casts this.root back to ImageView, so the two must match.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private BannerBinding(DataBindingComponent bindingComponent, View root, final Object[] objArr) {
        super(bindingComponent, root, 0, (ImageView) objArr[1], 1);
        long flag = 2;
        ((ImageView) this.root).setTag(null);
        ((RelativeLayout) objArr[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 2 makes the first executeBindings() load the placeholder even before any Banner is set;
            // thumbnail is then null.
            this.mDirtyFlags = flag;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long flag;

        synchronized (this) {
            flag = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        Banner banner = (Banner) this.dataView;

        // The value stays null when banner is null. loadImage still runs in that case and receives
        // only the drawable.
        String thumbnail = null;
        if((flag & 3) != 0) {
            if(banner != null) {
                thumbnail = banner.getThumbnail();
            }

        }
        if((flag & 3) != 0) {
            ImageBindings.loadImage((ImageView) this.root, R.drawable.img_empty_rectangle, (ImageView) this.root, thumbnail, null);
        }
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
            if(this.mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The value must be a Banner or null, or the cast throws ClassCastException. Other ids
        // return false and leave the flags unchanged.
        if(6 == variableId) {
            this.dataView = (Banner) variable;
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }

            this.notifyPropertyChanged(6);
            this.requestRebind();
        } else {
            variableSet = false;
        }

        return variableSet;
    }
}
