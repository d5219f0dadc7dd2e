/*
 * Binds a Prize into an item layout: its imageUrl is loaded into an image view, and its title is
 * set with AppUtils.setTextAnimated. mapBindings gets no id map, so all three slots (root, image,
 * title text) are found by tag. The prize is kept in ItemBindingBase's data field. setVariable
 * with id 6 writes it and sets bit 0x1, and executeBindings reads it back when bit 0x1 or 0x2 is
 * set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.binding.html.AppUtils;
import kr.alreto.app.R;
import kr.alreto.app.item.Prize;
import kr.alreto.app.widget.font.DefaultTextView;

public class PrizeItemBinding extends ItemBindingBase {
    public long dirtyFlags = -1L;
    public PrizeItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private PrizeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Uses the ItemBindingBase constructor with an int last argument, so data stays null until
        // setVariable runs.
        super(bindingComponent, root, 0, 1);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (DefaultTextView) bindings[2];
        this.mboundView2.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // The initial full-rebind bit makes the first pass run with data still null.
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The cast throws ClassCastException if data holds anything other than a Prize.
        Prize dataValue = (Prize) this.data;
        String dataValueTitle = null;
        String dataValueImageUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no prize, the title and URL stay null and are passed on as null.
                if (dataValue != null) {
                    // read data.title
                    dataValueTitle = dataValue.getTitle();
                    // read data.imageUrl
                    dataValueImageUrl = dataValue.getImageUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ImageBindingAdapter.loadImage(this.mboundView1, R.drawable.ic_circle_w, this.mboundView1, dataValueImageUrl, null);
            AppUtils.setTextAnimated(this.mboundView2, dataValueTitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (6 == variableId) {
            // Storing the prize alone does not update the views. The flag and requestRebind below
            // schedule executeBindings to do that.
            this.data = (Prize) value;
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(6);
            requestRebind();
            return true;
        }
        return false;
    }


    /**
     * These are declared after the methods but assigned once in the constructor, from slots 1 and
     * 2.
     */
    public final ImageView mboundView1;
    public final DefaultTextView mboundView2;

}
