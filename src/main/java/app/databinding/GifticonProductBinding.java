/*
 * Binds a Gifticon's product name to one text view in a layout whose five id-mapped views are only
 * handed to the base class. A seven-slot view array is built once. setVariable() with id 6 stores
 * the gifticon and sets bit 1, while the constructor and invalidateAll() set bit 2.
 * executeBindings() writes the product name whenever either bit is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import kr.alreto.app.R;
import kr.alreto.app.item.Gifticon;
import kr.alreto.app.widget.font.DefaultTextView;

public class GifticonProductBinding extends AbstractSettingsBinding {

    /**
     * Slots 2 to 6 are filled from these ids; slots 0 and 1, the root layout and the product name
     * text, come from the layout's binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Bit 1: the gifticon changed, bit 2: full rebind requested.
    public long dirtyFlags = -1L;
    public Gifticon gifticon;
    public final DefaultTextView productNameText;

    static {
        sViewsWithIds.put(R.id.bg_wave, 2);
        sViewsWithIds.put(R.id.container_bubble, 3);
        sViewsWithIds.put(R.id.container_content, 4);
        sViewsWithIds.put(R.id.container_close, 5);
        sViewsWithIds.put(R.id.container_retry, 6);
    }

    public GifticonProductBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    // Receives the views mapped once from the layout.
    private GifticonProductBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // The base class receives slots 2, 3, 5, 4 and 6 in that order, so the close container
        // comes before the content container.
        super(bindingComponent, root, 0,
                (View) views[2],
                (LinearLayout) views[3],
                (RelativeLayout) views[5],
                (LinearLayout) views[4],
                (LinearLayout) views[6]
        );
        ((RelativeLayout) views[0]).setTag(null);
        this.productNameText = (DefaultTextView) views[1];
        this.productNameText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Bit 2 alone makes the first executeBindings() set the product name, passing null when no gifticon has
        // been set yet.
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long bindings;
        String productName;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setVariable() call during binding is
            // left for the next pass.
            bindings = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // A null gifticon, as before the first setVariable(), sends a null product name to setText
        // whenever a pass is due.
        Gifticon gifticon = (Gifticon) this.gifticon;
        if ((3 & bindings) != 0) {
            if (gifticon != null) {
                productName = gifticon.getProductName();
            } else {
                productName = null;
            }
        } else {
            productName = null;
        }
        if ((3 & bindings) != 0) {
            TextViewBindingAdapter.setText(this.productNameText, productName);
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
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 6:
                this.gifticon = (Gifticon) variable;
                synchronized (this) {
                    dirtyFlags |= 1L;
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
