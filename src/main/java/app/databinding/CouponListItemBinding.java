/*
 * Shows a coupon summary row: three counts with their texts, each dimmed when zero, and a
 * container hidden when all three are zero. setVariable stores the CouponListResponse and sets bit
 * 0x1, while the constructor and invalidateAll set bit 0x2; each schedules a rebind.
 * executeBindings takes and clears the flags under the lock and, if either bit is set, reads the
 * response and updates text, alpha and visibility. hasPendingBindings reports any nonzero flag.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import kr.alreto.app.R;
import kr.alreto.app.response.CouponListResponse;
import kr.alreto.app.widget.font.DefaultTextView;

public class CouponListItemBinding extends ItemBindingBase {

    /**
     * Pending-change bits: 0x1 for a new response, 0x2 for a full rebind; read and written only
     * inside synchronized(this).
     */
    public long dirtyFlags = -1;
    public final LinearLayout container;
    public final DefaultTextView usableCountView;
    public final DefaultTextView usedCountView;
    public final DefaultTextView expiredCountView;

    public CouponListItemBinding(DataBindingComponent bindings, View view) {
        // No id map is passed, so all five slots are filled from layout tags, with the root in
        // slot 0.
        this(bindings, view, ViewDataBinding.mapBindings(bindings, view, 5, null, null));
    }

    private CouponListItemBinding(DataBindingComponent bindings, View view, Object[] objs) {
        super(bindings, view, 0, 5);
        ((LinearLayout) objs[0]).setTag(null);
        this.container = (LinearLayout) objs[1];
        this.container.setTag(null);
        this.usableCountView = (DefaultTextView) objs[2];
        this.usableCountView.setTag(null);
        this.usedCountView = (DefaultTextView) objs[3];
        this.usedCountView.setTag(null);
        this.expiredCountView = (DefaultTextView) objs[4];
        this.expiredCountView.setTag(null);
        // Storing this binding on the root view under the dataBinding id lets it be found from
        // that view later.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object data) {
        boolean variableSet = true;
        // 6 is the id of the binding's data variable
        if (6 == variableId) {
            // The cast throws ClassCastException for anything that is not a CouponListResponse;
            // null is accepted and shows all counts as zero.
            this.data = (CouponListResponse) data;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(6);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setVariable arriving during this
        // pass sets fresh bits and gets its own later pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CouponListResponse data = (CouponListResponse) this.data;
        float usableCountAlpha = 0.0f;
        String dataUsableCountText = null;
        int containerVisibility = 0;
        String dataUsedCountText;
        String dataExpiredCountText;
        float usedCountAlpha;
        float expiredCountAlpha;

        // Bit 0x1 or 0x2 means the response or the whole row must be redrawn; with neither set, no
        // view is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            int dataUsedCount;
            int dataExpiredCount;
            int dataUsableCount;
            if (data != null) {
                dataUsedCount = data.getUsedCount();
                dataExpiredCount = data.getExpiredCount();
                dataUsableCountText = data.getUsableCountText();
                dataUsedCountText = data.getUsedCountText();
                dataExpiredCountText = data.getExpiredCountText();
                dataUsableCount = data.getUsableCount();
            } else {
                dataUsedCountText = null;
                dataExpiredCountText = null;
                dataUsableCount = 0;
                dataUsedCount = 0;
                dataExpiredCount = 0;
            }

            boolean hasUsed = dataUsedCount > 0;
            boolean hasExpired = dataExpiredCount > 0;
            boolean hasUsable = dataUsableCount > 0;
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasUsed) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasExpired) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasUsable) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            // counts of zero are shown dimmed
            usedCountAlpha = hasUsed ? 1.0f : 0.24f;
            expiredCountAlpha = hasExpired ? 1.0f : 0.24f;
            usableCountAlpha = hasUsable ? 1.0f : 0.24f;

            // the container is hidden when there are no coupons at all
            boolean hasAnyCoupon = dataUsedCount + dataUsableCount + dataExpiredCount > 0;
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasAnyCoupon) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // Example: used 0, usable 3, expired 0 gives alphas 0.24, 1.0 and 0.24 and a sum of 3,
            // so containerVisibility stays 0, which is View.VISIBLE; all three at 0 gives
            // View.GONE.
            if (!hasAnyCoupon) {
                containerVisibility = View.GONE;
            }
        } else {
            // These defaults never reach a view, since the view updates below need the same flag
            // bits.
            dataUsedCountText = null;
            dataExpiredCountText = null;
            usedCountAlpha = 0.0f;
            expiredCountAlpha = 0.0f;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.container.setVisibility(containerVisibility);
            TextViewBindingAdapter.setText(this.usableCountView, dataUsableCountText);
            TextViewBindingAdapter.setText(this.usedCountView, dataUsedCountText);
            TextViewBindingAdapter.setText(this.expiredCountView, dataExpiredCountText);
            // View.setAlpha exists from API level 11, so older builds still get the texts but skip
            // the dimming.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.usableCountView.setAlpha(usableCountAlpha);
                this.usedCountView.setAlpha(usedCountAlpha);
                this.expiredCountView.setAlpha(expiredCountAlpha);
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 alone makes the next executeBindings redraw from the current response even
            // when setVariable was not called.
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
}
