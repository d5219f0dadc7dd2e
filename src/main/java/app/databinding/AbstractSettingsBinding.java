/*
 * Abstract binding holder that funnels the views of several different layouts into six generic
 * Object fields. Each of the seven constructors first calls ViewDataBinding's constructor and then
 * maps its own view arguments onto those fields in its own order. The same field can therefore
 * hold a LinearLayout, RelativeLayout, SwitchCompat, text view or list, depending on the
 * constructor chosen. The five final fields are assigned in every constructor, as Java requires.
 * accessory is set only by the first and third.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import kr.alreto.app.widget.font.DefaultTextView;
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView;

public abstract class AbstractSettingsBinding extends ViewDataBinding  {

    /**
     * Non-final because most constructors never assign it; it stays null unless the first or third
     * constructor is used.
     */
    public Object accessory;

    public final Object footerView;

    public final Object primaryView;

    public final Object secondColumn;

    public final Object thirdColumn;

    public final Object firstColumn;

    public AbstractSettingsBinding(final Object bindingComponent, final View root, final int fieldIndex, final LinearLayout firstColumn, final LinearLayout layout, final LinearLayout secondColumn, final LinearLayout lastColumn, final LinearLayout primaryContainer, final DefaultTextView footerText) {
        super(bindingComponent, root, fieldIndex);
        this.firstColumn = firstColumn;
        this.primaryView = layout;
        this.secondColumn = secondColumn;
        this.thirdColumn = lastColumn;
        this.accessory = primaryContainer;
        this.footerView = footerText;
    }

    /**
     * footerView here receives a LinearLayout named subAction, and thirdColumn receives a plain
     * View, so casts on these fields must match this constructor's argument types.
     */
    public AbstractSettingsBinding(final Object bindingComponent, final View root, final int fieldIndex, final View layout, final LinearLayout firstLayout, final RelativeLayout lastLayout, final LinearLayout footerLayout, final LinearLayout subAction) {
        super(bindingComponent, root, fieldIndex);
        this.thirdColumn = layout;
        this.firstColumn = firstLayout;
        this.primaryView = lastLayout;
        this.secondColumn = footerLayout;
        this.footerView = subAction;
    }

    /**
     * The only constructor whose arguments for thirdColumn and accessory are typed ImageView, so
     * code reading those fields as images depends on this one being used.
     */
    public AbstractSettingsBinding(final Object bindingComponent, final View root, final int fieldIndex, final LinearLayout secondLayout, final RelativeLayout layout, final RelativeLayout firstLayout, final RelativeLayout footerLayout, final ImageView loopImage, final ImageView switchImage) {
        super(bindingComponent, root, fieldIndex);
        this.firstColumn = secondLayout;
        this.primaryView = layout;
        this.secondColumn = firstLayout;
        this.footerView = footerLayout;
        this.thirdColumn = loopImage;
        this.accessory = switchImage;
    }

    /**
     * primaryView receives headerBar, a plain View rather than a layout, and secondColumn holds
     * the SwitchCompat.
     */
    public AbstractSettingsBinding(final Object bindingComponent, final View root, final int fieldIndex, final SwitchCompat switchCompat, final DefaultTextView subtitle, final DefaultTextView title, final View headerBar, final View topBar) {
        super(bindingComponent, root, fieldIndex);
        this.primaryView = headerBar;
        this.footerView = subtitle;
        this.secondColumn = switchCompat;
        this.thirdColumn = title;
        this.firstColumn = topBar;
    }

    public AbstractSettingsBinding(final Object bindingComponent, final View root, final int fieldIndex, final RelativeLayout layout, final LinearLayout firstLayout, final DefaultTextView subtitle, final View headerBar, final View topBar) {
        super(bindingComponent, root, fieldIndex);
        this.primaryView = layout;
        this.firstColumn = firstLayout;
        this.footerView = subtitle;
        this.thirdColumn = headerBar;
        this.secondColumn = topBar;
    }

    public AbstractSettingsBinding(final Object bindingComponent, final View root, final int fieldIndex, final RelativeLayout layout, final RelativeLayout lastLayout, final LinearLayout secondLayout, final DefaultTextView footerText, final View primaryContainer) {
        super(bindingComponent, root, fieldIndex);
        this.primaryView = primaryContainer;
        this.secondColumn = lastLayout;
        this.firstColumn = layout;
        this.footerView = footerText;
        this.thirdColumn = secondLayout;
    }

    /**
     * Differs from the previous constructor in two ways. firstColumn receives listView, an
     * AdvancedRecyclerView. primaryView receives layout instead of primaryContainer, which moves
     * to thirdColumn.
     */
    public AbstractSettingsBinding(final Object bindingComponent, final View root, final int fieldIndex, final RelativeLayout layout, final RelativeLayout lastLayout, final AdvancedRecyclerView listView, final DefaultTextView footerText, final View primaryContainer) {
        super(bindingComponent, root, fieldIndex);
        this.primaryView = layout;
        this.secondColumn = lastLayout;
        this.firstColumn = listView;
        this.footerView = footerText;
        this.thirdColumn = primaryContainer;
    }

    /**
     * No observable fields are tracked, so every field change is reported as not needing a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
