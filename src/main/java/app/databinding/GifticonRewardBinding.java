/*
 * Binds a Gifticon to a reward screen: an image shown in imageContainer or in tabletImage
 * depending on the isTablet resource, plus the usage name, product name, point text and valid-days
 * text. Sixteen views are mapped once; eight id-mapped containers and reward widgets go to the
 * base class, and seven bound views stay as fields. executeBindings() splits the work by flag. Bit
 * 2, set by the constructor and invalidateAll(), applies the device-dependent visibility and the
 * 1:1 aspect ratios as well as the data. Bit 1 alone, set by setVariable(), refreshes only the
 * data-driven views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.binding.html.AppUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.util.ViewUtils;
import kr.alreto.app.R;
import kr.alreto.app.item.Gifticon;
import kr.alreto.app.widget.RewardKonfettiView;
import kr.alreto.app.widget.RewardMachineView;
import kr.alreto.app.widget.RewardWaveView;
import kr.alreto.app.widget.font.DefaultTextView;

public class GifticonRewardBinding extends BaseLayoutBinding {

    /**
     * Slots 8 to 15 come from these ids, and slots 0 to 7 hold the root and the seven bound views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Bit 1: the gifticon changed, bit 2: full rebind requested.
    public long dirtyFlags = -1L;
    public final RelativeLayout imageContainer;
    public final ImageView image;
    public final DefaultTextView usageText;
    public final DefaultTextView productNameText;
    public final DefaultTextView usePointText;
    public final ImageView tabletImage;
    public final DefaultTextView validDaysText;

    static {
        sViewsWithIds.put(R.id.container_confirm, 8);
        sViewsWithIds.put(R.id.scroll_content, 9);
        sViewsWithIds.put(R.id.container_header, 10);
        sViewsWithIds.put(R.id.container_back, 11);
        sViewsWithIds.put(R.id.container_machine, 12);
        sViewsWithIds.put(R.id.reward_machine, 13);
        sViewsWithIds.put(R.id.reward_konfetti, 14);
        sViewsWithIds.put(R.id.reward_wave, 15);
    }

    public GifticonRewardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    // Receives the views mapped once from the layout.
    private GifticonRewardBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // The base class gets slot 11 (container_back), then 8, 10 and 12, then the konfetti,
        // machine and wave widgets from slots 14, 13 and 15, and finally the scroll view from slot
        // 9.
        super(bindingComponent, root, 0,
                (RelativeLayout) views[11],
                (RelativeLayout) views[8],
                (RelativeLayout) views[10],
                (RelativeLayout) views[12],
                (RewardKonfettiView) views[14],
                (RewardMachineView) views[13],
                (RewardWaveView) views[15],
                (NestedScrollView) views[9]
        );
        ((RelativeLayout) views[0]).setTag(null);
        this.imageContainer = (RelativeLayout) views[1];
        this.imageContainer.setTag(null);
        this.image = (ImageView) views[2];
        this.image.setTag(null);
        this.usageText = (DefaultTextView) views[3];
        this.usageText.setTag(null);
        this.productNameText = (DefaultTextView) views[4];
        this.productNameText.setTag(null);
        this.usePointText = (DefaultTextView) views[5];
        this.usePointText.setTag(null);
        this.tabletImage = (ImageView) views[6];
        this.tabletImage.setTag(null);
        this.validDaysText = (DefaultTextView) views[7];
        this.validDaysText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Only bit 2 is set, so the first executeBindings() applies the layout setup and all the text calls,
        // even when no gifticon has been set yet.
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * Runs on the pass that requestRebind() schedules, and writes nothing to any view when no flag
     * is set.
     */
    @Override
    public void executeBindings() {
        long bindings;
        boolean tablet;
        boolean tablet2;
        long bindings2;
        String imageUrl;
        String validDaysText;
        String usePointText;
        String productName;
        String usageName;
        // The flags are copied and cleared under the lock. A setVariable() call that lands during binding
        // sets bit 1 again, so the next pass picks it up instead of losing it.
        synchronized (this) {
            bindings = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // boundItem is declared in the base class; setVariable() below is its only writer in this
        // file.
        Gifticon gifticon = (Gifticon) this.boundItem;
        if ((2 & bindings) != 0) {
            tablet2 = this.tabletImage.getResources().getBoolean(R.bool.isTablet);
            boolean tablet3 = this.imageContainer.getResources().getBoolean(R.bool.isTablet);
            tablet = tablet2;
            tablet2 = tablet3;
        } else {
            tablet = false;
            tablet2 = false;
        }
        // Bit 1 or 2 means the gifticon's five strings are read again; with no gifticon they are
        // all null, and both image loads get a null URL.
        if ((3 & bindings) != 0) {
            if (gifticon != null) {
                imageUrl = gifticon.getImageUrl();
                validDaysText = gifticon.getValidDaysText();
                usePointText = gifticon.getUsePointText();
                productName = gifticon.getProductName();
                usageName = gifticon.getUsageName();
            } else {
                imageUrl = null;
                validDaysText = null;
                usePointText = null;
                productName = null;
                usageName = null;
            }
        } else {
            imageUrl = null;
            validDaysText = null;
            usePointText = null;
            productName = null;
            usageName = null;
        }
        // Bits 1 and 2 pass into bindings2 unchanged in both branches, so the two tests below
        // answer as they would on bindings.
        if ((2 & bindings) != 0) {
            bindings2 = (tablet ? 32 : 16) | bindings;
            bindings2 |= tablet2 ? 8 : 4;
        } else {
            bindings2 = bindings;
        }
        // Layout setup needs bit 2. A setVariable() after the first pass leaves the flags at 1,
        // and 2 & 1 is 0, so visibility and aspect ratio are not applied again.
        if ((2 & bindings2) != 0) {
            // When isTablet is true, imageContainer is GONE and tabletImage VISIBLE; when false,
            // the reverse, so the image appears in only one place.
            imageContainer.setVisibility(imageContainer.getResources().getBoolean(R.bool.isTablet) ? View.GONE : View.VISIBLE);
            ViewUtils.setAspectRatio(this.image, "1:1");
            tabletImage.setVisibility(tabletImage.getResources().getBoolean(R.bool.isTablet) ? View.VISIBLE : View.GONE);
            ViewUtils.setAspectRatio(this.tabletImage, "1:1");
        }
        if ((bindings2 & 3) != 0) {
            // Both image views get the same URL and the ic_circle_w drawable, so whichever one is
            // visible shows the gifticon image; the product name goes through
            // AppUtils.setTextOnly, while the other texts use setText.
            ImageBindingAdapter.loadImage(this.image, R.drawable.ic_circle_w, this.image, imageUrl, null);
            TextViewBindingAdapter.setText(this.usageText, usageName);
            AppUtils.setTextOnly(this.productNameText, productName);
            TextViewBindingAdapter.setText(this.usePointText, usePointText);
            ImageBindingAdapter.loadImage(this.tabletImage, R.drawable.ic_circle_w, this.tabletImage, imageUrl, null);
            TextViewBindingAdapter.setText(this.validDaysText, validDaysText);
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
            // True from the constructor or a setVariable() call until the next executeBindings() clears the flags.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 6:
                // The field is written before the lock is taken, so a executeBindings() that sees bit 1 also
                // sees this value. A value of the wrong type throws here, before any flag is set.
                this.boundItem = (Gifticon) variable;
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                notifyPropertyChanged(6);
                requestRebind();
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }
}
