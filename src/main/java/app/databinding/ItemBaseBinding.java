/*
 * Abstract base for item bindings that keeps one view of each subclass layout in contentView and
 * the bound object in item. Each constructor overload takes a different set of view types, so a
 * subclass picks one by the static types it passes. Each overload stores only its first view
 * argument, and only the first overload also sets item. onFieldChange returns false, so rebinds
 * come only from subclass setVariable and invalidateAll calls.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import kr.alreto.app.widget.CircularView;
import kr.alreto.app.widget.CoinStackAnimateView;
import kr.alreto.app.widget.WeatherImageView;
import kr.alreto.app.widget.font.DefaultTextView;

public abstract class ItemBaseBinding extends ViewDataBinding {
	/**
	 * Typed Object so each subclass can store its own item type and cast it back in
	 * executeBindings.
	 */
	public Object item;
    public final Object contentView;

    public ItemBaseBinding(Object bindingComponent, View view, int localFieldCount, View itemView, LinearLayout layout, LinearLayout layout2) {
        super(bindingComponent, view, localFieldCount);
        // Here the passed itemView becomes the item; the other overloads leave item null until a
        // subclass assigns it.
        this.item = itemView;
        this.contentView = (Object) layout;
    }

    public ItemBaseBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout layout, LinearLayout layout2) {
        super(bindingComponent, view, localFieldCount);
        this.contentView = (Object) layout;
    }

    public ItemBaseBinding(Object bindingComponent, View view, int localFieldCount, CircularView circularView, CircularView circularView2) {
        super(bindingComponent, view, localFieldCount);
        this.contentView = (Object) circularView;
    }

    // both values of variant bind the same way
    public ItemBaseBinding(Object bindingComponent, View view, int localFieldCount, RelativeLayout layout, DefaultTextView defaultTextView, int variant) {
        super(bindingComponent, view, localFieldCount);
        this.contentView = (Object) layout;
    }

    public ItemBaseBinding(Object bindingComponent, View view, int localFieldCount, CoinStackAnimateView layout, DefaultTextView defaultTextView) {
        super(bindingComponent, view, localFieldCount);
        this.contentView = (Object) layout;
    }

    public ItemBaseBinding(Object bindingComponent, View view, int localFieldCount, WeatherImageView layout, DefaultTextView defaultTextView) {
        super(bindingComponent, view, localFieldCount);
        this.contentView = (Object) layout;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
