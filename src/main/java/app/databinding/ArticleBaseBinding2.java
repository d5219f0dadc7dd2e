/*
 * Abstract base for article bindings on top of ViewDataBinding. It keeps a settable Article, plus
 * the thumbnail ImageView and the container RelativeLayout handed in by a subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import kr.alreto.app.item.Article;

public abstract class ArticleBaseBinding2 extends ViewDataBinding {

    public Article article;
    public final ImageView thumbnailView;
    public final RelativeLayout container;

    // layout and viewType are not kept; viewType only tells apart the layouts sharing this constructor
    public ArticleBaseBinding2(Object bindingComponent, View root, int localFieldCount, ImageView thumbnailView, RelativeLayout layout, RelativeLayout container, int viewType) {
        super(bindingComponent, root, localFieldCount);
        this.thumbnailView = thumbnailView;
        this.container = container;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells ViewDataBinding that no observed field change ever schedules a
        // rebind by itself.
        return false;
    }
}
