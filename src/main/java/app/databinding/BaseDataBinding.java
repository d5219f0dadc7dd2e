package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base; subclasses supply the binding component, root view and local field count.
 */
public abstract class BaseDataBinding extends ViewDataBinding {

    // both values of variant lead to the same super constructor call
    public BaseDataBinding(Object bindingComponent, View root, int localFieldCount, int variant) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
