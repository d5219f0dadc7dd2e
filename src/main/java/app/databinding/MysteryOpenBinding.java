/*
 * Shows the reward value text of a MysteryOpenResponse in one text view. A CoinStackAnimateView is
 * found by id and given to the base class, but nothing here touches it. setVariable(6, …) stores
 * the response in dataView and sets bit 0x1; the constructor and invalidateAll() set bit 0x2, so
 * the first pass writes the text even with no response. executeBindings() applies both bits
 * through the 3 mask.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import kr.alreto.app.R;
import kr.alreto.app.response.MysteryOpenResponse;
import kr.alreto.app.widget.CoinStackAnimateView;
import kr.alreto.app.widget.font.DefaultTextView;

public class MysteryOpenBinding extends BindingBase {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.coin_stack_animate_view, 2);
    }

    public long mDirtyFlags = -1L;
    public final DefaultTextView mboundView1;

    public MysteryOpenBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 slots hold the root at 0, the text view at 1, and the coin stack view at 2 from
        // the ids table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private MysteryOpenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CoinStackAnimateView) bindings[2]);

        ((RelativeLayout) bindings[0]).setTag(null);
        this.mboundView1 = (DefaultTextView) bindings[1];
        this.mboundView1.setTag(null);
        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // Replaces the field's initial -1 before the first requestRebind(), so only bit 0x2 is
            // pending.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Only id 6 is accepted; other ids return false and no rebind is requested.
        if (6 == variableId) {
            this.dataView = (MysteryOpenResponse) variable;
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(6);
            requestRebind();
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a setVariable() call during binding leaves its bit for the
        // next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MysteryOpenResponse mysteryOpen = (MysteryOpenResponse) this.dataView;
        String mysteryOpenRewardValueText = null;
        long mysteryOpenDirty = dirtyFlags & 3L;

        // When the response is null, the reward text stays null and the text view is set to null
        // on a dirty pass.
        if (mysteryOpenDirty != 0L && mysteryOpen != null) {
            mysteryOpenRewardValueText = mysteryOpen.getRewardValueText();
        }
        if (mysteryOpenDirty != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, mysteryOpenRewardValueText);
        }
    }
}
