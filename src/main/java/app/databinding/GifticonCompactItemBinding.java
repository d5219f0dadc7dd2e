/*
 * Binds a Gifticon to a compact list item. setVariable with id 6 stores it in the inherited
 * gifticon field, sets dirty bit 0x1 and schedules executeBindings. Each pass runs for that bit or
 * for the full-rebind bit 0x2, which is set at construction and by invalidateAll. It hands
 * getCheck() to the container's visibility, loads the image URL into the thumbnail with
 * ic_circle_w as the drawable argument, and sets the product name and point texts.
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

public class GifticonCompactItemBinding extends GifticonItemBaseBinding {

  public long mDirtyFlags = -1l;
  public final DefaultTextView productNameView;
  public final DefaultTextView usePointTextView;

  public GifticonCompactItemBinding(DataBindingComponent bindingComponent, View root) {
    // Five tagged slots: 0 is the root layout, 1 the thumbnail, 2 the container, and 3 and 4 the
    // two text views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
  }

  private GifticonCompactItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The container and thumbnail go to the shared base, which exposes them as container and
    // thumbnailView for executeBindings.
    super(bindingComponent, root, 0, (RelativeLayout) bindings[2], (ImageView) bindings[1], 2);
    this.container.setTag(null);
    this.thumbnailView.setTag(null);
    ((RelativeLayout) bindings[0]).setTag(null);
    this.productNameView = (DefaultTextView) bindings[3];
    this.productNameView.setTag(null);
    this.usePointTextView = (DefaultTextView) bindings[4];
    this.usePointTextView.setTag(null);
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
    // Id 6 is the only variable accepted; any other id returns false and changes nothing.
    if (6 == variableId) {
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
    boolean gifticonCheckBoolean = false;
    String gifticonProductName = null;
    Gifticon gifticon = this.gifticon;
    String gifticonImageUrl = null;
    String gifticonUsePointText = null;

    if ((dirtyFlags & 0x3L) != 0) {
            // With a null gifticon the texts and URL stay null and check stays false, so the
            // container gets false and the texts are cleared.
            if (gifticon != null) {
                // read gifticon.productName
                gifticonProductName = gifticon.getProductName();
                // read gifticon.imageUrl
                gifticonImageUrl = gifticon.getImageUrl();
                // read gifticon.check
                gifticonCheckBoolean = gifticon.getCheck();
                // read gifticon.usePointText
                gifticonUsePointText = gifticon.getUsePointText();
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {
            ViewUtils.setVisible(this.container, gifticonCheckBoolean);
            ImageView thumbnailView = this.thumbnailView;
            ImageBindingAdapter.loadImage(thumbnailView, R.drawable.ic_circle_w, thumbnailView, gifticonImageUrl, null);
        TextViewBindingAdapter.setText(this.productNameView, gifticonProductName);
        TextViewBindingAdapter.setText(this.usePointTextView, gifticonUsePointText);
    }
  }
}
