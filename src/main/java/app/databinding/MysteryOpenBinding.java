package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import kr.alreto.app.R;
import kr.alreto.app.response.MysteryOpenResponse;
import kr.alreto.app.widget.CoinStackAnimateView;
import kr.alreto.app.widget.font.DefaultTextView;

/**
 * Binds a MysteryOpenResponse (variable id 6) and writes its reward value text to mboundView1.
 */
public class MysteryOpenBinding extends BindingBase {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.coin_stack_animate_view, 2);
    }

    public long mDirtyFlags = -1L;
    public final DefaultTextView mboundView1;

    public MysteryOpenBinding(n0.c_2 bindingComponent, View root) {
        // 3 slots cover indices 0 to 2. Index 2, the coin stack view from sViewsWithIds, goes to
        // the base constructor.
        this(bindingComponent, root, ViewDataBinding.h(bindingComponent, root, 3, sViewsWithIds));
    }

    private MysteryOpenBinding(n0.c_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CoinStackAnimateView) bindings[2]);

        ((RelativeLayout) bindings[0]).setTag(null);
        this.mboundView1 = (DefaultTextView) bindings[1];
        this.mboundView1.setTag(null);
        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // 0x2 is the first-binding bit, so the label is written once before any response is
            // set.
            mDirtyFlags = 2L;
        }
        j();
    }

    @Override
    public boolean e() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean k(int variableId, Object variable) {
        boolean variableSet;
        if (6 == variableId) {
            // A value that is not a MysteryOpenResponse throws ClassCastException; null is
            // accepted.
            this.dataView = (MysteryOpenResponse) variable;
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            a(6);
            j();
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void b() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a k() call during binding leaves its bit for the
        // next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MysteryOpenResponse mysteryOpen = (MysteryOpenResponse) this.dataView;
        String mysteryOpenRewardValueText = null;
        long mysteryOpenDirty = dirtyFlags & 3L;

        // A null response still reaches the label, as a null text.
        if (mysteryOpenDirty != 0L && mysteryOpen != null) {
            mysteryOpenRewardValueText = mysteryOpen.getRewardValueText();
        }
        if (mysteryOpenDirty != 0L) {
            o0.a_2.a(this.mboundView1, mysteryOpenRewardValueText);
        }
    }
}
