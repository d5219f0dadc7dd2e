/*
 * Abstract data binding base that keeps the child views of one of several layouts in six generic
 * Object fields, so subclasses can share one holder type. Each constructor passes the component,
 * root and field index up to ViewDataBinding, then assigns its own subset of view arguments to
 * those fields. Which view a field holds therefore depends on the constructor a subclass calls,
 * and callers must cast a field back to its real view type before use.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import kr.alreto.app.widget.font.DefaultTextView;

public abstract class AbstractLayoutBinding extends ViewDataBinding  {

    /**
     * Assigned by all three constructors: the headerBar View, the icon ImageView or the
     * secondLayout View.
     */
    public Object actionView;

    /**
     * Set only by the third constructor, from lastLayout; the first constructor leaves it null
     * too.
     */
    public Object footerView;

    /**
     * Set only by the first constructor, from topExtraText; it stays null otherwise.
     */
    public Object headerView;

    public final Object primaryView;

    public final Object secondaryView;

    public final Object tertiaryView;

    public AbstractLayoutBinding(final Object bindingComponent, final View root, final int fieldIndex, final RelativeLayout layout, final LinearLayout secondLayout, final LinearLayout lastLayout, final DefaultTextView subtitle, final DefaultTextView subSubtitle, final DefaultTextView extraText, final DefaultTextView topExtraText, final View headerBar) {
        super(bindingComponent, root, fieldIndex);
        this.primaryView = subtitle;
        this.secondaryView = subSubtitle;
        this.tertiaryView = extraText;
        this.headerView = topExtraText;
        this.actionView = headerBar;
    }

    /**
     * Leaves headerView and footerView null. actionView holds the icon here.
     */
    public AbstractLayoutBinding(final Object bindingComponent, final View root, final int fieldIndex, final RelativeLayout layout, final LinearLayout secondLayout, final ImageView subAction, final ImageView icon, final DefaultTextView text, final DefaultTextView subtitle, final DefaultTextView subSubtitle) {
        super(bindingComponent, root, fieldIndex);
        this.actionView = icon;
        this.primaryView = text;
        this.secondaryView = subtitle;
        this.tertiaryView = subSubtitle;
    }

    public AbstractLayoutBinding(final Object bindingComponent, final View root, final int fieldIndex, final LinearLayout layout, final View secondLayout, final View lastLayout, final View primaryIcon, final ImageView secondaryAction, final RelativeLayout primaryLayout, final RelativeLayout tail) {
        super(bindingComponent, root, fieldIndex);
        this.actionView = secondLayout;
        this.footerView = lastLayout;
        this.primaryView = primaryIcon;
        this.secondaryView = secondaryAction;
        this.tertiaryView = tail;
    }

    /**
     * Returning false tells ViewDataBinding that no observed field change needs a rebind, so
     * nothing here reacts to observable changes.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
