/*
 * Abstract base for article row bindings: it stores the thumbnail image and the YouTube container
 * as final fields so subclasses can reach them, and holds the article that subclasses bind.
 * Subclasses map the views and run the bindings.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import kr.alreto.app.item.Article;

public abstract class ArticleBindingBase extends ViewDataBinding {

    public Article article;
    public final ImageView thumbnailImage;
    public final RelativeLayout youtubeContainer;

    public ArticleBindingBase(Object component, View root, int localFieldCount, LinearLayout contentContainer,
                              RelativeLayout topDivider, ImageView thumbnailImage, RelativeLayout imageLayout,
                              RelativeLayout youtubeContainer, int layoutVariant) {
        // Every layout variant is set up the same way.
        super(component, root, localFieldCount);
        this.thumbnailImage = thumbnailImage;
        this.youtubeContainer = youtubeContainer;
    }

    /**
     * No observable fields are registered here, so a field change never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
