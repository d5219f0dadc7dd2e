/*
 * Abstract base holding a section header's title and subtitle views, plus the public section,
 * sectionIndex and selected variables for subclasses to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import kr.alreto.app.widget.font.DefaultTextView;

public abstract class SectionHeaderBinding extends ViewDataBinding {
public final  kr.alreto.app.widget.font.DefaultTextView tvTitle;
public final  kr.alreto.app.widget.font.DefaultTextView tvSubtitle;
    public  kr.alreto.app.item.Section section;

    /**
     * sectionIndex is a boxed Integer, so it can hold null, unlike the primitive selected.
     */
    public  java.lang.Integer sectionIndex;

    public  boolean selected;

public SectionHeaderBinding(Object bindingComponent,
        View view, int localFieldCount, RelativeLayout containerFirstChild, RelativeLayout containerSecondChild, DefaultTextView tvTitle
    ,  DefaultTextView tvSubtitle) {
    super(bindingComponent, view, localFieldCount);
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
    }

    /**
     * Returning false means no observed field change requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
