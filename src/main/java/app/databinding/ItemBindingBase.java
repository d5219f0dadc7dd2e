/*
 * Abstract base that keeps a bound item in the public data field. onFieldChange returns false, so
 * no observed field change causes a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBindingBase extends ViewDataBinding {

    public ItemBindingBase(Object bindingComponent, View root, int image, ImageView data) {
        super(bindingComponent, root, image);
        // Only this constructor fills data, and it stores the ImageView argument. With the int
        // overload, data starts null until a subclass writes it, as PrizeItemBinding does in
        // setVariable.
        this.data = data;
    }
    // the last argument does not change how the binding is set up
    public ItemBindingBase(Object bindingComponent, View root, int image, int data) {
        super(bindingComponent, root, image);
    }
    public Object data;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
