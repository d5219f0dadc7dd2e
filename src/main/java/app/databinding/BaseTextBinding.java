/*
 * Abstract base binding that keeps the views of several layouts in four generic Object slots and
 * observes no fields. Each of the five constructors hands the component, root and field count to
 * ViewDataBinding, then fills only the slots its layout uses. primaryView is the one slot that
 * every constructor assigns.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import kr.alreto.app.widget.SlideAnimatedImageView;
import kr.alreto.app.widget.font.DefaultTextView;

public abstract class BaseTextBinding extends ViewDataBinding
{
    public final Object primaryView;
    
    /**
     * These are left null by any constructor that does not assign them. Only the first and fifth
     * constructors set secondaryView, and only the first sets separatorView.
     */
    public Object secondaryView;
    public Object contentView;
    public Object separatorView;

    public BaseTextBinding(final Object bindingComponent, final View view, final int fieldCount, final DefaultTextView defaultTextView, final DefaultTextView defaultTextView2, final View view2, final View view3) {
        super(bindingComponent, view, fieldCount);
        // The first text-view argument goes to contentView and the second to primaryView.
        // TitleDescriptionBinding passes tv_description first, so its description lands in
        // contentView and its title in primaryView.
        this.contentView = defaultTextView;
        this.primaryView = defaultTextView2;
        this.secondaryView = view2;
        this.separatorView = view3;
    }
    
    public BaseTextBinding(final Object bindingComponent, final View view, final int fieldCount, final LinearLayout linearLayout, final RelativeLayout relativeLayout) {
        super(bindingComponent, view, fieldCount);
        this.primaryView = linearLayout;
    }
    
    public BaseTextBinding(final Object bindingComponent, final View view, final int fieldCount, final LinearLayout linearLayout, final LinearLayout linearLayout2, final LinearLayout linearLayout3) {
        super(bindingComponent, view, fieldCount);
        this.primaryView = linearLayout;
        this.contentView = linearLayout3;
    }
    
    public BaseTextBinding(final Object bindingComponent, final View view, final int fieldCount, final SlideAnimatedImageView slideAnimatedImageView, final RelativeLayout relativeLayout, final DefaultTextView defaultTextView) {
        super(bindingComponent, view, fieldCount);
        this.primaryView = slideAnimatedImageView;
        this.contentView = defaultTextView;
    }
    
    public BaseTextBinding(final Object bindingComponent, final View view, final int fieldCount, final View view2, final View view3, final View view4) {
        super(bindingComponent, view, fieldCount);
        this.primaryView = view2;
        this.secondaryView = view3;
        this.contentView = view4;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
