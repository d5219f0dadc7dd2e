package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import kr.alreto.app.widget.CoinStackAnimateView;
import kr.alreto.app.widget.FlowLayout;
import kr.alreto.app.widget.font.DefaultTextView;

/**
 * Common base for several simple bindings; each constructor keeps its first child view in root
 * and, where given, a second one in dataView.
 */
public abstract class BindingBase extends ViewDataBinding {

    /**
     * Holds the first child view, not the layout root handed to super; typed Object so any view
     * type fits.
     */
    public final Object root;
    /**
     * Not final, so a subclass can store its bound item here, as ExchangeRateViewBinding does; the
     * one-view constructors leave it null.
     */
    public Object dataView;

    // typeKey only tells apart the layouts that share this constructor; all of them are set up alike
    public BindingBase(Object bindingComponent, View root, int localFieldCount, ImageView root2, int typeKey) {
        super(bindingComponent, root, localFieldCount);
        this.root = root2;
    }

    // typeKey only tells apart the layouts that share this constructor; all of them are set up alike
    public BindingBase(Object bindingComponent, View root, int localFieldCount, DefaultTextView root2, int typeKey) {
        super(bindingComponent, root, localFieldCount);
        this.root = root2;
    }

    public BindingBase(Object bindingComponent, View root, int localFieldCount, DefaultTextView root2, DefaultTextView dataView) {
        super(bindingComponent, root, localFieldCount);
        this.root = root2;
        this.dataView = dataView;
    }

    public BindingBase(Object bindingComponent, View root, int localFieldCount, LinearLayout root2, LinearLayout dataView) {
        super(bindingComponent, root, localFieldCount);
        this.root = root2;
        this.dataView = dataView;
    }

    public BindingBase(Object bindingComponent, View root, int localFieldCount, LinearLayout root2, View dataView) {
        super(bindingComponent, root, localFieldCount);
        this.root = root2;
        this.dataView = dataView;
    }

    public BindingBase(Object bindingComponent, View root, int localFieldCount, FlowLayout root2, DefaultTextView dataView) {
        super(bindingComponent, root, localFieldCount);
        this.root = root2;
        this.dataView = dataView;
    }

    // typeKey only tells apart the layouts that share this constructor; all of them are set up alike
    public BindingBase(Object bindingComponent, View root, int localFieldCount, LinearLayout root2, int typeKey) {
        super(bindingComponent, root, localFieldCount);
        this.root = root2;
    }

    /**
     * Only the coin view is kept; dataView stays null.
     */
    public BindingBase(Object bindingComponent, View root, int localFieldCount, CoinStackAnimateView root2) {
        super(bindingComponent, root, localFieldCount);
        this.root = root2;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
