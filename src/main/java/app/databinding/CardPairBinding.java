/*
 * Holds the views of a card-pair layout and binds no data: two card containers, their images and a
 * close container. The constructor finds six views by id, hands them to AbstractSettingsBinding,
 * registers the binding on the root and requests one pass. executeBindings only clears the flags,
 * so hasPendingBindings turns false once that pass has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import kr.alreto.app.R;

public class CardPairBinding extends AbstractSettingsBinding {
    /**
     * Maps six view ids to slots 1 to 6. Slot 0 holds the RelativeLayout whose tag the constructor
     * clears.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        CardPairBinding.sViewsWithIds.put(R.id.container_card, 1);
        CardPairBinding.sViewsWithIds.put(R.id.container_card_left, 2);
        CardPairBinding.sViewsWithIds.put(R.id.iv_card_left, 3);
        CardPairBinding.sViewsWithIds.put(R.id.container_card_right, 4);
        CardPairBinding.sViewsWithIds.put(R.id.iv_card_right, 5);
        CardPairBinding.sViewsWithIds.put(R.id.container_close, 6);
    }

    public CardPairBinding(final DataBindingComponent dataBindingComponent, final View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 7, null, CardPairBinding.sViewsWithIds));
    }

    private CardPairBinding(final DataBindingComponent dataBindingComponent, final View root, final Object[] views) {
        // The slots reach the superclass out of numeric order: containers 1, 2, 4 and 6 come
        // first, then images 3 and 5.
        super(dataBindingComponent, root, 0, (LinearLayout)views[1], (RelativeLayout)views[2], (RelativeLayout)views[4], (RelativeLayout)views[6], (ImageView)views[3], (ImageView)views[5]);
        this.mDirtyFlags = -1L;
        ((RelativeLayout)views[0]).setTag((Object)null);
        root.setTag(R.id.dataBinding, (Object)this);
        synchronized (this) {
            // Bit 1 is the initial pass, which executeBindings() simply clears.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return 0x0L != this.mDirtyFlags;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        return true;
    }
}
