/*
 * Binding for a poll option layout whose five inner views are located by id and passed to
 * AbstractSettingsBinding. No view in it takes a bound value. The PollOption given under id 6 is
 * kept in accessory but marks nothing dirty, and executeBindings only clears the flags, so
 * rebinding never changes the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import kr.alreto.app.R;
import kr.alreto.app.item.PollOption;
import kr.alreto.app.widget.font.DefaultTextView;
import androidx.databinding.DataBindingComponent;

public class PollOptionBinding extends AbstractSettingsBinding {

    /**
     * The five ids map to indexes 1 to 5. The root LinearLayout is the only tagged view, at index
     * 0.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_options, 1);
        sViewsWithIds.put(R.id.v_options_result, 2);
        sViewsWithIds.put(R.id.container_share, 3);
        sViewsWithIds.put(R.id.container_share_if_reward, 4);
        sViewsWithIds.put(R.id.tv_share_point, 5);
    }
    public long mDirtyFlags = -1L;

    public PollOptionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private PollOptionBinding(DataBindingComponent bindingComponent, View root, final Object[] bindings) {
        // Arguments go in index order 3, 4, 5, 1, 2. The base therefore receives container_share,
        // container_share_if_reward, tv_share_point, v_options and v_options_result, in that
        // order.
        super(bindingComponent, root, 0, ((RelativeLayout) bindings[3]),
                ((LinearLayout) bindings[4]),
                ((DefaultTextView) bindings[5]),
                ((View) bindings[1]),
                ((View) bindings[2])
        );
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 0x2 is the full-rebind bit. 0x1 is never set, because setVariable does not touch the
            // flags.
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
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 6:
                // stored only; nothing in this layout is bound to it
                this.accessory = (PollOption) variable;
                return true;
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
