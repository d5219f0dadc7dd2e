/*
 * Binds a Gifticon to a full list item. setVariable with id 6 stores it in the inherited gifticon
 * field, sets dirty bit 0x1 and schedules executeBindings. Each pass runs for that bit or for the
 * full-rebind bit 0x2, which is set at construction and by invalidateAll. It hands getCheck() to
 * the container's visibility, loads the image URL into the thumbnail with ic_circle_w as the
 * drawable argument, and sets the product name, point text and success/fail count text.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import kr.alreto.app.R;
import kr.alreto.app.item.Gifticon;
import kr.alreto.app.widget.font.DefaultTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.util.ViewUtils;

public class GifticonItemBinding3 extends GifticonItemBaseBinding {

  public long mDirtyFlags = -1l;
  public final DefaultTextView productNameView;
  public final DefaultTextView usePointTextView;
  public final DefaultTextView successFailCountView;

  public GifticonItemBinding3(DataBindingComponent bindingComponent, View root) {
    // Six tagged slots; slot 5 holds the success/fail count view that the compact layout does not
    // have.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
  }

  private GifticonItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The container from slot 2 and the thumbnail from slot 1 go to the shared base, which exposes
    // them as container and thumbnailView.
    super(bindingComponent, root, 0, (RelativeLayout) bindings[2], (ImageView) bindings[1], 1);
    this.container.setTag(null);
    this.thumbnailView.setTag(null);
    ((RelativeLayout) bindings[0]).setTag(null);
    this.productNameView = (DefaultTextView) bindings[3];
    this.productNameView.setTag(null);
    this.usePointTextView = (DefaultTextView) bindings[4];
    this.usePointTextView.setTag(null);
    this.successFailCountView = (DefaultTextView) bindings[5];
    this.successFailCountView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
      synchronized (this) {
          mDirtyFlags = 0x2L;
      }
      requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (6 == variableId) {
        // Stored in the base's gifticon field; the cast throws ClassCastException if any other
        // type is passed under id 6.
        this.gifticon = (Gifticon) variable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }
    else {
        variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // The locals start as null and false, so a missing gifticon clears every text and passes false
    // for the container.
    boolean gifticonCheckBoolean = false;
    String gifticonUsePointText = null;
    Gifticon gifticon = this.gifticon;
    String gifticonSuccessFailCountText = null;
    String gifticonImageUrl = null;
    String gifticonProductName = null;

    if ((dirtyFlags & 0x3L) != 0) {
            // All five getters are read together, since one dirty bit covers the whole gifticon.
            if (gifticon != null) {
                // read gifticon.imageUrl
                gifticonImageUrl = gifticon.getImageUrl();
                // read gifticon.usePointText
                gifticonUsePointText = gifticon.getUsePointText();
                // read gifticon.productName
                gifticonProductName = gifticon.getProductName();
                // read gifticon.check
                gifticonCheckBoolean = gifticon.getCheck();
                // read gifticon.successFailCountText
                gifticonSuccessFailCountText = gifticon.getSuccessFailCountText();
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {
            // Every view is updated in the same pass, including after invalidateAll with an
            // unchanged gifticon.
            ViewUtils.setVisible(this.container, gifticonCheckBoolean);
            ImageView thumbnailView = this.thumbnailView;
            ImageBindingAdapter.loadImage(thumbnailView, R.drawable.ic_circle_w, thumbnailView, gifticonImageUrl, null);
        TextViewBindingAdapter.setText(this.productNameView, gifticonProductName);
        TextViewBindingAdapter.setText(this.usePointTextView, gifticonUsePointText);
        TextViewBindingAdapter.setText(this.successFailCountView, gifticonSuccessFailCountText);
    }
  }
}
