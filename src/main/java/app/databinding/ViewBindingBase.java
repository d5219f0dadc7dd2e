/*
 * Abstract base for bindings with no variables: it passes the component, root and field count to
 * ViewDataBinding and ignores observable field changes.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewBindingBase extends ViewDataBinding {

    public ViewBindingBase(Object bindingComponent, View root, int localFieldCount, int legacy) {
        // every variant is built by the same super constructor
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
