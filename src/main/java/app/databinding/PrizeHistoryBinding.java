/*
 * Binds a PrizeHistory entry into a history row. The row shows an image loaded from its imageUrl,
 * title and comment texts set with AppUtils.setTextAnimated, and a name view whose visibility
 * ViewUtils.setVisibleIfNotEmpty sets from the name. Five views found by id through viewIdMap go
 * to AbstractSettingsBinding, and slots 1 to 4, found by tag, become the mboundView fields.
 * setVariable with id 6 stores the entry in accessory and sets bit 0x1. When bit 0x1 or 0x2 is
 * set, executeBindings reads the four strings and updates all four views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import app.binding.html.AppUtils;
import app.util.ViewUtils;
import kr.alreto.app.R;
import kr.alreto.app.item.PrizeHistory;
import kr.alreto.app.widget.font.DefaultTextView;
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView;

public class PrizeHistoryBinding extends AbstractSettingsBinding {

    /**
     * Fills slots 5 to 9. mapBindings is given ten slots, so slot 0 (the root) and the tagged
     * slots 1 to 4 complete the array.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray(); static { viewIdMap.put(R.id.v_divider, 5); viewIdMap.put(R.id.container_content, 6); viewIdMap.put(R.id.container_description, 7); viewIdMap.put(R.id.tv_description, 8); viewIdMap.put(R.id.recycler_view, 9);
    }
    public long dirtyFlags = -1L;
    public final ImageView mboundView1;
    public final DefaultTextView mboundView2;
    public final DefaultTextView mboundView3;
    public final DefaultTextView mboundView4;
    public PrizeHistoryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdMap));
    }

    private PrizeHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order differs from the slot order: container_content (6),
        // container_description (7), recycler view (9), tv_description (8), divider (5).
        super(bindingComponent, root, 0, (RelativeLayout) bindings[6], (RelativeLayout) bindings[7], (AdvancedRecyclerView) bindings[9], (DefaultTextView) bindings[8], (View) bindings[5]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (DefaultTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (DefaultTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (DefaultTextView) bindings[4];
        this.mboundView4.setTag(null);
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock means a setVariable arriving during this pass leaves its bit
            // set for the next one.
            this.dirtyFlags = 0;
        }
        PrizeHistory accessoryValue = (PrizeHistory) this.accessory;
        String accessoryValueTitle = null;
        String accessoryValueImageUrl = null;
        String accessoryValueName = null;
        String accessoryValueComment = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null entry leaves all four strings null, and they are still passed to the
                // loader and setters below.
                if (accessoryValue != null) {
                    // read accessory.title
                    accessoryValueTitle = accessoryValue.getTitle();
                    // read accessory.imageUrl
                    accessoryValueImageUrl = accessoryValue.getImageUrl();
                    // read accessory.name
                    accessoryValueName = accessoryValue.getName();
                    // read accessory.comment
                    accessoryValueComment = accessoryValue.getComment();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Uses the img_empty_square drawable and the ImageBindings class, where the prize and
            // gifticon rows use ic_circle_w with ImageBindingAdapter.
            ImageBindings.loadImage(this.mboundView1, R.drawable.img_empty_square, this.mboundView1, accessoryValueImageUrl, null);
            AppUtils.setTextAnimated(this.mboundView2, accessoryValueTitle);
            // The name view is the only one here whose visibility depends on the data. The same
            // name string then sets its text.
            ViewUtils.setVisibleIfNotEmpty(this.mboundView3, accessoryValueName);
            TextViewBindingAdapter.setText(this.mboundView3, accessoryValueName);
            AppUtils.setTextAnimated(this.mboundView4, accessoryValueComment);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any id other than 6 is rejected with false.
        if (6 == variableId) {
            this.accessory = (PrizeHistory) value;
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
