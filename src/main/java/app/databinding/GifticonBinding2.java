/*
 * Binds a gifticon and a ready flag to a detail layout. The gifticon supplies the image URL, usage
 * name, product name, point text and valid-days text, and ready switches between an overlay and
 * the thumbnail. setVariable stores each value in an inherited field, sets its dirty bit (0x1
 * gifticon, 0x2 ready) and requests a rebind; bit 0x4 marks a full rebind from the constructor or
 * invalidateAll. executeBindings snapshots and clears the bits, reads only the sources that
 * changed and rewrites only the views that depend on them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.binding.html.AppUtils;
import app.util.ViewUtils;
import kr.alreto.app.R;
import kr.alreto.app.item.Gifticon;
import kr.alreto.app.item.GifticonEnter;
import kr.alreto.app.widget.font.DefaultTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class GifticonBinding2 extends GifticonEnterBinding {

    /**
     * Views without binding tags, found by id and placed at indexes 8 to 11, after the tagged
     * views 0 to 7.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_confirm, 8);
        sViewsWithIds.put(R.id.scroll_content, 9);
        sViewsWithIds.put(R.id.container_header, 10);
        sViewsWithIds.put(R.id.container_back, 11);
    }
    public final RelativeLayout containerOverlay;
    public final ImageView imageBackground;
    public final DefaultTextView textUsage;
    public final DefaultTextView textProductName;
    public final DefaultTextView textUsePoint;
    public final ImageView imageThumb;
    public final DefaultTextView textValidDays;
    /**
     * The flags start at -1, but the constructor overwrites them with 0x4 before the first rebind.
     */
    public long mDirtyFlags = -1L;

    public GifticonBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private GifticonBinding2(DataBindingComponent bindingComponent, View root, final Object[] bindings) {
        // The four id-mapped views are handed to the GifticonEnterBinding constructor. The seven
        // tagged views at indexes 1 to 7 become this class's own fields below.
        super(bindingComponent, root, 0, ((RelativeLayout) bindings[11]),
                ((RelativeLayout) bindings[8]),
                ((RelativeLayout) bindings[10]),
                ((NestedScrollView) bindings[9])
        );
        ((RelativeLayout) bindings[0]).setTag(null);
        this.containerOverlay = ((RelativeLayout) bindings[1]);
        this.containerOverlay.setTag(null);
        this.imageBackground = ((ImageView) bindings[2]);
        this.imageBackground.setTag(null);
        this.textUsage = ((DefaultTextView) bindings[3]);
        this.textUsage.setTag(null);
        this.textProductName = ((DefaultTextView) bindings[4]);
        this.textProductName.setTag(null);
        this.textUsePoint = ((DefaultTextView) bindings[5]);
        this.textUsePoint.setTag(null);
        this.imageThumb = ((ImageView) bindings[6]);
        this.imageThumb.setTag(null);
        this.textValidDays = ((DefaultTextView) bindings[7]);
        this.textValidDays.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 6 is cast to GifticonEnter and id 5 to Boolean. Other ids return false.
        switch (variableId) {
            case 6:
                this.gifticon = (GifticonEnter) variable;
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(6);
                requestRebind();
                return true;
            case 5:
                this.ready = (java.lang.Boolean) variable;
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                notifyPropertyChanged(5);
                requestRebind();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Gifticon gifticon = this.gifticon;
        boolean ready = this.ready;
        java.lang.String gifticonPurchaseValidDaysAppend = null;
        boolean readyInverse = false;
        java.lang.String gifticonUsePointText = null;
        java.lang.String gifticonImageUrl = null;
        java.lang.String gifticonUsageName = null;
        java.lang.String gifticonProductName = null;

        if ((dirtyFlags & 0x5L) != 0) {
            if (gifticon != null) {
                // read gifticon.imageUrl
                gifticonImageUrl = gifticon.getImageUrl();
                // read gifticon.usePointText
                gifticonUsePointText = gifticon.getUsePointText();
                // read gifticon.productName
                gifticonProductName = gifticon.getProductName();
                // read gifticon.purchaseValidDaysText
                gifticonPurchaseValidDaysAppend = gifticon.getPurchaseValidDaysText();
                // read gifticon.usageName
                gifticonUsageName = gifticon.getUsageName();
            }
        }
        // readyInverse is computed only when ready changed or a full rebind is flagged. Otherwise
        // it stays false and is not applied either.
        if ((dirtyFlags & 0x6L) != 0) {

            // read !ready
            readyInverse = !ready;
        }

            // The overlay and thumbnail take opposite states: ready true hides containerOverlay
            // and shows imageThumb, and false does the reverse.
            if ((dirtyFlags & 0x6L) != 0) {

            ViewUtils.setVisible(this.containerOverlay, readyInverse);
            ViewUtils.setVisible(this.imageThumb, ready);
            }
        // The 1:1 aspect ratio depends on no variable, so it is applied only on a full rebind, bit
        // 0x4.
        if ((dirtyFlags & 0x4L) != 0) {

                    ViewUtils.setAspectRatio(this.imageBackground, "1:1");
                    ViewUtils.setAspectRatio(this.imageThumb, "1:1");
                    }
        // For example, setVariable(5, true) leaves the flags at 0x2. The 0x6 block above runs but
        // this one does not, so texts and images keep their earlier values.
        if ((dirtyFlags & 0x5L) != 0) {

            // Background and thumbnail load the same URL with ic_circle_w as the drawable
            // argument. With no gifticon the URL is null.
            ImageBindings.loadImage(this.imageBackground, R.drawable.ic_circle_w, this.imageBackground, gifticonImageUrl, null);
            TextViewBindingAdapter.setText(this.textUsage, gifticonUsageName);
                        // The product name goes through AppUtils.setTextOnly, while the other
                        // texts use TextViewBindingAdapter.setText.
                        AppUtils.setTextOnly(this.textProductName, gifticonProductName);
                        TextViewBindingAdapter.setText(this.textUsePoint, gifticonUsePointText);
            ImageBindings.loadImage(this.imageThumb, R.drawable.ic_circle_w, this.imageThumb, gifticonImageUrl, null);
            TextViewBindingAdapter.setText(this.textValidDays, gifticonPurchaseValidDaysAppend);
        }
    }
}
