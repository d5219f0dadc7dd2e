/*
 * Binds a gifticon entry and a selected flag to a detail screen: the product image twice, the
 * usage, product name, point cost and validity texts, and whether the machine container or the
 * secondary image is shown. Two variables feed it: id 6 for the entry (bit 0x1) and id 5 for the
 * selection (bit 0x2). Construction and invalidateAll set bit 0x4. executeBindings uses masks so
 * each change touches only its own views: 0x5 for entry views, 0x6 for selection views, and 0x4
 * alone for the square aspect ratios.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.html.AppUtils;
import androidx.databinding.DataBindingComponent;
import kr.alreto.app.R;
import app.util.ViewUtils;

public class GifticonDetailBinding extends GifticonEnterBindingBase {
/**
 * ID lookups fill slots 8 to 16 and tags fill slots 0 to 7, giving the 17 slots requested from
 * mapBindings. Slots 8 to 16 are all handed to the superclass.
 */
public  static  final  android.util.SparseIntArray sViewsWithIds =  new  android.util.SparseIntArray(  );
static  {
        sViewsWithIds.put(R.id.container_confirm, 8);
        sViewsWithIds.put(R.id.scroll_content, 9);
        sViewsWithIds.put(R.id.tv_description, 10);
        sViewsWithIds.put(R.id.container_header, 11);
        sViewsWithIds.put(R.id.container_back, 12);
        sViewsWithIds.put(R.id.container_machine, 13);
        sViewsWithIds.put(R.id.reward_card_select, 14);
        sViewsWithIds.put(R.id.reward_konfetti, 15);
        sViewsWithIds.put(R.id.reward_wave, 16);
}
/**
 * Bit 0x1 means the entry was replaced, bit 0x2 that the selection changed, and bit 0x4 a full
 * rebind.
 */
public  long  dirtyFlags =  -1L ;
public  final  android.widget.RelativeLayout rlMachineContainer;
public  final  kr.alreto.app.widget.font.DefaultTextView tvUsePoint;
public  final  android.widget.ImageView ivSecondary;
public  final  kr.alreto.app.widget.font.DefaultTextView tvValidDays;
public  final  kr.alreto.app.widget.font.DefaultTextView tvUsage;
public  final  android.widget.ImageView ivPrimary;
public  final  kr.alreto.app.widget.font.DefaultTextView tvProductName;

    public GifticonDetailBinding(DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private GifticonDetailBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[13]
            , (kr.alreto.app.widget.RewardCardSelectView) bindings[14]
            , (kr.alreto.app.widget.RewardKonfettiView) bindings[15]
            , (kr.alreto.app.widget.RewardWaveView) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (kr.alreto.app.widget.font.DefaultTextView) bindings[10]);
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        this.rlMachineContainer = (android.widget.RelativeLayout) bindings[1];
        this.rlMachineContainer.setTag(null);
        this.ivSecondary = (android.widget.ImageView) bindings[6];
        this.ivSecondary.setTag(null);
        this.tvValidDays = (kr.alreto.app.widget.font.DefaultTextView) bindings[7];
        this.tvValidDays.setTag(null);
        this.tvUsage = (kr.alreto.app.widget.font.DefaultTextView) bindings[3];
        this.tvUsage.setTag(null);
        this.ivPrimary = (android.widget.ImageView) bindings[2];
        this.ivPrimary.setTag(null);
        this.tvProductName = (kr.alreto.app.widget.font.DefaultTextView) bindings[4];
        this.tvProductName.setTag(null);
        this.tvUsePoint = (kr.alreto.app.widget.font.DefaultTextView) bindings[5];
        this.tvUsePoint.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Each accepted id ORs in its own bit and notifies with that same id. An unknown id
            // returns false and changes nothing.
            if (6 == variableId) {
                this.gifticonEnter = (kr.alreto.app.item.GifticonEnter) variable;
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(6);
                requestRebind();
            }
        else if (5 == variableId) {
                this.selected = (java.lang.Boolean) variable;
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                notifyPropertyChanged(5);
                requestRebind();
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        // The flags are snapshotted and zeroed under the lock, so changes made during this pass
        // set bits for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String gifticonImageUrl = null;
        java.lang.String gifticonValidDaysText = null;
        java.lang.String gifticonUsePointText = null;
        boolean selectedInvY = false;
        java.lang.String gifticonProductName = null;
        boolean selected = false;
        java.lang.String gifticonUsageName = null;
        kr.alreto.app.item.Gifticon gifticonEnter = null;
        gifticonEnter = this.gifticonEnter;
        selected = this.selected;

        // Example: after setVariable(5, TRUE) the flags are 0x2. Since 0x2 & 0x5 is 0, the entry
        // texts and images keep their values. Since 0x2 & 0x6 is 2, only the two visibility calls
        // run.
        if ((dirtyFlags & 0x5L) != 0) {
                if (gifticonEnter != null) {
                    // read gifticonEnter.imageUrl
                    gifticonImageUrl = gifticonEnter.getImageUrl();
                    // read gifticonEnter.validDaysText
                    gifticonValidDaysText = gifticonEnter.getValidDaysText();
                    // read gifticonEnter.usePointText
                    gifticonUsePointText = gifticonEnter.getUsePointText();
                    // read gifticonEnter.productName
                    gifticonProductName = gifticonEnter.getProductName();
                    // read gifticonEnter.usageName
                    gifticonUsageName = gifticonEnter.getUsageName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // read !selected
                selectedInvY = !selected;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // rlMachineContainer gets !selected and ivSecondary gets selected, so exactly one of
            // them is given true.
            ViewUtils.setVisible(this.rlMachineContainer, selectedInvY);
            ViewUtils.setVisible(this.ivSecondary, selected);
        }
        // Only bit 0x4 reaches this block, so both 1:1 ratios are applied on construction and
        // invalidateAll but not on ordinary variable changes.
        if ((dirtyFlags & 0x4L) != 0) {
                ViewUtils.setAspectRatio(this.ivPrimary, "1:1");
                ViewUtils.setAspectRatio(this.ivSecondary, "1:1");
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Both image views load the same imageUrl, and with a null entry every value in this
            // block is null.
            ImageBindingAdapter.loadImage(this.ivPrimary, R.drawable.ic_circle_w, this.ivPrimary, gifticonImageUrl, null);
            TextViewBindingAdapter.setText(this.tvUsage, gifticonUsageName);
            // The product name goes through AppUtils.setTextOnly, while the other texts use
            // TextViewBindingAdapter.
            AppUtils.setTextOnly(this.tvProductName, gifticonProductName);
            TextViewBindingAdapter.setText(this.tvUsePoint, gifticonUsePointText);
            ImageBindingAdapter.loadImage(this.ivSecondary, R.drawable.ic_circle_w, this.ivSecondary, gifticonImageUrl, null);
            TextViewBindingAdapter.setText(this.tvValidDays, gifticonValidDaysText);
        }
    }
}
