/*
 * Abstract ViewDataBinding base that holds views common to item layouts, filled by one of two
 * constructors that take different view sets. secondaryView and descriptionView are typed Object
 * because the first constructor supplies LinearLayouts and the second supplies text views. Code
 * that reads them must cast to the type its constructor supplied.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import kr.alreto.app.widget.font.DefaultTextView;
import kr.alreto.app.widget.font.DirectionTextView;

public abstract class BaseItemBinding extends ViewDataBinding {
    /**
     * Public, and set by neither constructor, so it starts as null.
     */
    public  Object payload;
public final  android.widget.ImageView ivImage;
public final  android.widget.LinearLayout llContent;
public final  android.widget.RelativeLayout rlContainer;
public final  android.widget.RelativeLayout rlTop;
public final  kr.alreto.app.widget.font.DefaultTextView tvTitle;
public final Object secondaryView;
public final Object descriptionView;
public final  android.view.View dividerTop;
public final  android.view.View dividerBottom;
/**
 * These are non-final and set only by the first constructor, so after the second constructor they
 * stay null.
 */
public Object dividerStart;
public Object dividerEnd;

public BaseItemBinding(Object bindingComponent,
        View view, int localFieldCount, RelativeLayout viewSection, LinearLayout llContent, RelativeLayout rlContainer
    ,  RelativeLayout rlViewNews, LinearLayout secondaryView, LinearLayout descriptionView, RelativeLayout rlTop, ImageView ivImage, DefaultTextView tvTitle
    ,  View dividerTop, View dividerBottom, View dividerStart, View dividerEnd) {
    super(bindingComponent, view, localFieldCount);
        this.llContent = llContent;
        this.rlContainer = rlContainer;
        this.secondaryView = secondaryView;
        this.descriptionView = descriptionView;
        this.rlTop = rlTop;
        this.ivImage = ivImage;
        this.tvTitle = tvTitle;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.dividerStart = dividerStart;
        this.dividerEnd = dividerEnd;
    }
/**
 * This constructor takes a DefaultTextView and a DirectionTextView for secondaryView and
 * descriptionView and takes no start or end dividers.
 */
public BaseItemBinding(Object bindingComponent,
        View view, int localFieldCount, ImageView ivImage, LinearLayout llContent, RelativeLayout viewSection
    ,  RelativeLayout rlContainer, RelativeLayout rlViewNews, RelativeLayout rlTop
    ,  DefaultTextView tvTitle, DefaultTextView secondaryView, DirectionTextView descriptionView
    ,  View dividerTop, View dividerBottom) {
    super(bindingComponent, view, localFieldCount);
        this.ivImage = ivImage;
        this.llContent = llContent;
        this.rlContainer = rlContainer;
        this.rlTop = rlTop;
        this.tvTitle = tvTitle;
        this.secondaryView = secondaryView;
        this.descriptionView = descriptionView;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }

    /**
     * Returning false reports that no observed field change needs a rebind. Updates can only come
     * through flags and requestRebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
