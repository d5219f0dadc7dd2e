/*
 * Binds one Article to an item layout. setVariable stores the article and marks it dirty,
 * requestRebind schedules executeBindings, and executeBindings copies the article's date, title,
 * thumbnail, provider name and video flag onto the views. mDirtyFlags is the shared state, guarded
 * by synchronizing on the instance: bit 0x1 means the article changed and bit 0x2 means everything
 * must be rebound. The constructor sets 0x2, so the first pass runs even before an article is set,
 * and it binds nulls.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import kr.alreto.app.R;
import kr.alreto.app.item.Article;
import kr.alreto.app.widget.font.DefaultTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.html.AppUtils;
import app.util.ViewUtils;

public class ArticleItemBinding3 extends ArticleItemBaseBinding {

  /**
   * Maps the resource ids of views that carry no binding expression to their slots, 6 to 10, in
   * the bindings array, so mapBindings can find them by id.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long mDirtyFlags = -1l;
  public final DefaultTextView publishedDateView;

  static {
        sViewsWithIds.put(R.id.container_margin, 6);
        sViewsWithIds.put(R.id.v_default_margin, 7);
        sViewsWithIds.put(R.id.v_separator_margin, 8);
        sViewsWithIds.put(R.id.rl_image, 9);
        sViewsWithIds.put(R.id.ll_news_content, 10);
    }

  public ArticleItemBinding3(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills an 11-slot array: tagged views take slots 0 to 5 and the id table supplies
    // the rest.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private ArticleItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (RelativeLayout) bindings[6]
      , (ImageView) bindings[1]
      , (LinearLayout) bindings[10]
      , (RelativeLayout) bindings[0]
      , (RelativeLayout) bindings[9]
      , (RelativeLayout) bindings[2]
      , (DefaultTextView) bindings[4]
      , (DefaultTextView) bindings[3]
      , (View) bindings[7]
      , (View) bindings[8]
      );
    // Clears the tags mapBindings used to locate each bound view.
    this.thumbnailView.setTag(null);
        this.publishedDateView = (DefaultTextView) bindings[5];
    this.publishedDateView.setTag(null);
    this.imageLayout.setTag(null);
    this.youtubeLayout.setTag(null);
    this.providerNameView.setTag(null);
    this.titleView.setTag(null);
    // Lets the binding be looked up later from its root view.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
      synchronized (this) {
          mDirtyFlags = 0x2L;
      }
      requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 6 is the only variable this layout accepts; any other id leaves the state untouched and
    // returns false.
    if (6 == variableId) {
        this.article = (Article) variable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }
    else {
        variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    String articlePublishedDatetimeText = null;
    Article article = this.article;
    boolean articleIsYoutubeBoolean = false;
    String articleTitle = null;
    String articleThumbnail = null;
    String articleProviderName = null;

    // The getters are read only when a pass is due and the article exists; with a null article
    // every value stays null or false.
    if ((dirtyFlags & 0x3L) != 0 && article != null) {
        // read article.publishedDatetimeText
        articlePublishedDatetimeText = article.getPublishedDatetimeText();
        // read article.title
        articleTitle = article.getTitle();
            // read article.youtube
            articleIsYoutubeBoolean = article.isYoutube();
        // read article.thumbnail
        articleThumbnail = article.getThumbnail();
        // read article.providerName
        articleProviderName = article.getProviderName();
    }

    // Runs for either bit, so a null article still pushes nulls and false to the views and clears
    // what they showed before.
    if ((dirtyFlags & 0x3L) != 0) {
            ImageView thumbnailView = this.thumbnailView;
            ImageBindings.loadImage(thumbnailView, R.drawable.img_empty_rectangle, thumbnailView, articleThumbnail, null);
            ViewUtils.setVisibleIfNotEmpty(this.publishedDateView, articlePublishedDatetimeText);
        TextViewBindingAdapter.setText(this.publishedDateView, articlePublishedDatetimeText);
            ViewUtils.setVisible(this.youtubeLayout, articleIsYoutubeBoolean);
        TextViewBindingAdapter.setText(this.providerNameView, articleProviderName);
            // The title goes through AppUtils.setHtmlText rather than plain setText.
            AppUtils.setHtmlText(this.titleView, articleTitle);
    }
  }
}
