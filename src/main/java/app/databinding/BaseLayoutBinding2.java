/*
 * Abstract base for layouts with no tracked fields. onFieldChange returns false, so only explicit
 * rebind requests update them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseLayoutBinding2 extends ViewDataBinding {
    public BaseLayoutBinding2(Object dataBindingComponent, View view, int i, int variant) {
        super(dataBindingComponent, view, i);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
