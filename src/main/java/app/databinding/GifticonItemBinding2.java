/*
 * Binds a Gifticon into a row: product image, product name, point text, participant count text,
 * and a container that gets the item's check flag through ViewUtils.setVisible. Binding is driven
 * by dirtyFlags. Bit 1 comes from setVariable, and bit 2 from the constructor and invalidateAll.
 * executeBindings reads and zeroes the flags under the object's lock, then writes all five views
 * in one block whenever either bit was set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import kr.alreto.app.R;
import kr.alreto.app.item.Gifticon;
import kr.alreto.app.widget.font.DefaultTextView;
import app.util.ViewUtils;

public class GifticonItemBinding2 extends GifticonItemBaseBinding {
    public long dirtyFlags;


    public final DefaultTextView titleView;
    public final DefaultTextView pointTextView;
    public final DefaultTextView participantView;


    public GifticonItemBinding2(DataBindingComponent dataBindingComponent, View view) {
        // No id table is given, so each of the six views must be located by its binding tag in the
        // layout.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, null));
    }

    // The views are mapped before the base constructor runs, as the base keeps some of them.
    private GifticonItemBinding2(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (RelativeLayout) bindings[2], (ImageView) bindings[1], 0);
        this.dirtyFlags = -1L;

        this.container.setTag(null);
        this.thumbnailView.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.titleView = (DefaultTextView) bindings[3];
        this.titleView.setTag(null);
        this.pointTextView = (DefaultTextView) bindings[4];
        this.pointTextView.setTag(null);
        this.participantView = (DefaultTextView) bindings[5];
        this.participantView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 2 stands for a full rebind, so the first pass writes every view even though
            // gifticon is still null.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String thumbnailUrl;
        String pointText;
        String productName;
        String participateText;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Gifticon gifticon = this.gifticon;
        thumbnailUrl = null;
        pointText = null;
        productName = null;
        participateText = null;
        boolean isSelected = false;
        // Example: flags 2 with a null gifticon skip this block, so all texts and the URL stay
        // null and isSelected stays false. Those defaults are still written below.
        if ((dirtyFlags & 3L) != 0L && gifticon != null) {
            thumbnailUrl = gifticon.getImageUrl();
            pointText = gifticon.getUsePointText();
            productName = gifticon.getProductName();
            participateText = gifticon.getParticipateCountText();
            isSelected = gifticon.getCheck();
        }

        if ((dirtyFlags & 3L) != 0L) {
            ViewUtils.setVisible(this.container, isSelected);
            // ic_circle_w is the placeholder drawable handed to the image adapter together with
            // the URL.
            ImageBindingAdapter.loadImage(this.thumbnailView, R.drawable.ic_circle_w, this.thumbnailView, thumbnailUrl, null);
            TextViewBindingAdapter.setText(this.titleView, productName);
            TextViewBindingAdapter.setText(this.pointTextView, pointText);
            TextViewBindingAdapter.setText(this.participantView, participateText);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including bit 1 set by setVariable after a pass
            // has already taken the flags.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        if (6 != i) {
            return false;
        }
        this.gifticon = (Gifticon) obj;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(6);
        requestRebind();
        return true;
    }
}
