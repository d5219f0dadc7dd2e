/*
 * Holds the views and the article variable that an article list item binding exposes, so callers
 * can work with its subclasses through one type. The constructor hands the root and field count to
 * ViewDataBinding and keeps seven of the passed views. onFieldChange always returns false, so a
 * change inside an observed field never triggers a rebind from this level.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import kr.alreto.app.item.Article;
import kr.alreto.app.widget.font.DefaultTextView;

public abstract class ArticleItemBaseBinding extends ViewDataBinding {
  public ArticleItemBaseBinding(Object bindingComponent, View root, int localFieldCount
    , RelativeLayout containerView
    , ImageView thumbnailView
    , LinearLayout newsLayout
    , RelativeLayout imageLayout
    , RelativeLayout newsContentLayout
    , RelativeLayout youtubeLayout
    , DefaultTextView providerNameView
    , DefaultTextView titleView
    , View dividerTopView
    , View dividerBottomView
  ) {
    super(bindingComponent, root, localFieldCount);
        this.thumbnailView = thumbnailView;
        this.imageLayout = imageLayout;
        this.youtubeLayout = youtubeLayout;
        this.providerNameView = providerNameView;
        this.titleView = titleView;
        this.dividerTopView = dividerTopView;
        this.dividerBottomView = dividerBottomView;
  }
  /**
   * Not final: subclasses assign it in setVariable and read it in executeBindings.
   */
  public Article article;
  public final ImageView thumbnailView;
  public final RelativeLayout imageLayout;
  public final RelativeLayout youtubeLayout;
  public final DefaultTextView providerNameView;
  public final DefaultTextView titleView;
  public final View dividerTopView;
  public final View dividerBottomView;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
