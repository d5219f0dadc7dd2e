/*
 * Abstract base for article bindings. The constructor keeps the image view, the first and second
 * containers and the title and subtitle views in final fields, which subclasses fill from their
 * mapped views. This constructor leaves the article field null. onFieldChange reports no observed
 * field change, so nothing inside a bound object triggers a rebind from here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import kr.alreto.app.item.Article;
import kr.alreto.app.widget.font.DefaultTextView;

public abstract class ArticleBaseBinding extends ViewDataBinding {
	public  Article article;
    public final ImageView imageView;
    public final RelativeLayout firstContainer;
    public final RelativeLayout secondContainer;
    public final DefaultTextView titleView;
    public final DefaultTextView subtitleView;

    // both values of variant bind the same way
    public ArticleBaseBinding(Object bindingComponent, View view, int localFieldCount, ImageView imageView, LinearLayout linearLayout, RelativeLayout firstContainer, RelativeLayout middleContainer, RelativeLayout secondContainer, DefaultTextView titleView, DefaultTextView subtitleView, int variant) {
        super(bindingComponent, view, localFieldCount);
        // The linearLayout, middleContainer and variant arguments are not kept; only five of the
        // passed views reach fields.
        this.imageView = (ImageView) imageView;
        this.firstContainer = (RelativeLayout) firstContainer;
        this.secondContainer = (RelativeLayout) secondContainer;
        this.titleView = (DefaultTextView) titleView;
        this.subtitleView = (DefaultTextView) subtitleView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
