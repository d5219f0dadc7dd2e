/*
 * Holds the views of an exchange rate description layout without binding any data. The flow layout
 * in slot 1 becomes BindingBase.root and the description text in slot 2 becomes dataView.
 * setVariable stores nothing, and executeBindings only clears the single 0x1 dirty bit. As a
 * result, invalidateAll and hasPendingBindings only track whether a pass is still scheduled.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import kr.alreto.app.R;
import kr.alreto.app.widget.FlowLayout;
import kr.alreto.app.widget.font.DefaultTextView;

public class ExchangeRateDescriptionBinding extends BindingBase {

    public long dirtyFlags = -1;

    public ExchangeRateDescriptionBinding(DataBindingComponent bindingComponent, View root) {
        // There are three slots: the LinearLayout root comes from its binding tag, and the two
        // views are located by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdTags));
    }

    private ExchangeRateDescriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FlowLayout) bindings[1], (DefaultTextView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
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
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as set without storing or reacting to it.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    public static final SparseIntArray viewIdTags;

    static {
        viewIdTags = new SparseIntArray();
        viewIdTags.put(R.id.flow_rate, 1);
        viewIdTags.put(R.id.tv_exchange_description, 2);
    }
}
