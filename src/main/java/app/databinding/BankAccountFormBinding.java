/*
 * Binds the bank-account form layout by finding its thirteen id-mapped views and handing them to
 * FormBaseBinding. It holds no data variable, so a bind pass only clears the pending flag. The
 * public constructor runs mapBindings; the private one passes the found views up, tags the root
 * with this binding and schedules a first pass. invalidateAll, executeBindings and
 * hasPendingBindings share the single 0x1 bit of dirtyFlags under a lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import kr.alreto.app.R;
import kr.alreto.app.widget.font.DefaultEditText;
import kr.alreto.app.widget.font.DefaultTextView;

public class BankAccountFormBinding extends FormBaseBinding {
    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 is the root, so slots
     * 1 through 13 complete the 14-slot array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.et_name, 1);
        sViewsWithIds.put(R.id.container_clear_name, 2);
        sViewsWithIds.put(R.id.et_phone, 3);
        sViewsWithIds.put(R.id.container_clear_phone, 4);
        sViewsWithIds.put(R.id.container_bank, 5);
        sViewsWithIds.put(R.id.tv_bank, 6);
        sViewsWithIds.put(R.id.et_account, 7);
        sViewsWithIds.put(R.id.container_clear_account, 8);
        sViewsWithIds.put(R.id.container_policy, 9);
        sViewsWithIds.put(R.id.v_checked, 10);
        sViewsWithIds.put(R.id.tv_policy, 11);
        sViewsWithIds.put(R.id.tv_policy_toggle, 12);
        sViewsWithIds.put(R.id.container_policy_content, 13);
    }

    public BankAccountFormBinding(DataBindingComponent bindings, View view) {
        this(bindings, view, ViewDataBinding.mapBindings(bindings, view, 14, null, sViewsWithIds));
    }

    private BankAccountFormBinding(DataBindingComponent bindings, View view, Object[] objs) {
        // The views are passed in the alphabetical order of their ids (container_bank,
        // container_clear_account, container_clear_name and so on to v_checked), not in slot
        // order, so et_name from slot 1 is the eighth argument.
        super(bindings, view, 0, (LinearLayout) objs[5], (RelativeLayout) objs[8], (RelativeLayout) objs[2],
                (RelativeLayout) objs[4], (LinearLayout) objs[9], (LinearLayout) objs[13], (DefaultEditText) objs[7],
                (DefaultEditText) objs[1], (DefaultEditText) objs[3], (DefaultTextView) objs[6],
                (DefaultTextView) objs[11], (DefaultTextView) objs[12], (View) objs[10]);
        ((LinearLayout) objs[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);

        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object data) {
        // Returns true for every variableId and keeps no value, since no view here reads a bound
        // value.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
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
