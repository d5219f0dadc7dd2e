/*
 * Minimal ViewDataBinding base with no views or variables of its own; onFieldChange always returns
 * false, so field changes never trigger a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleBindingBase extends ViewDataBinding {

    public SimpleBindingBase(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
