/*
 * Abstract base for bindings that show a User: it holds the user variable for subclasses and
 * passes only the component, root and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kr.alreto.app.item.User;

public abstract class UserBindingBase extends ViewDataBinding {

    public User user;

    public UserBindingBase(Object bindingComponent, View root, int localFieldCount, int legacy) {
        // every variant is built by the same super constructor
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * No observable fields are tracked, so field changes never request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
