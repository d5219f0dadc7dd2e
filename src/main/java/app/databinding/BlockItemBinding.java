/*
 * Binds a Block and one of its Articles to a list item. setVariable stores either object, sets its
 * dirty bit and schedules a rebind, and executeBindings recomputes only the views whose inputs
 * changed. Bit 0x1 marks the block, 0x2 the article and 0x4 a full rebind, which the constructor
 * and invalidateAll set; bits 0x8 to 0x40 live only inside one pass and record which divider
 * branch was taken. Block values feed the title views and the shadow view, article values feed the
 * thumbnail, video layout, description and article title, and the divider depends on both.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;

import kr.alreto.app.R;
import kr.alreto.app.item.Article;
import kr.alreto.app.item.Block;
import kr.alreto.app.widget.font.DefaultTextView;
import kr.alreto.app.widget.font.DirectionTextView;
import androidx.databinding.DataBindingComponent;
import app.binding.html.AppUtils;
import app.util.ViewUtils;

public class BlockItemBinding extends BlockItemBaseBinding  {

  /**
   * Resource ids of views without binding expressions, placed in slots 9 to 12 of the 13-slot
   * bindings array.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long mDirtyFlags = -1l;
  public final View shadowView;

  static {
        sViewsWithIds.put(R.id.rl_container, 9);
        sViewsWithIds.put(R.id.rl_topic, 10);
        sViewsWithIds.put(R.id.tv_topic, 11);
        sViewsWithIds.put(R.id.ll_main_content, 12);
    }

  public BlockItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
  }

  private BlockItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[2], (LinearLayout) bindings[12],
            (RelativeLayout) bindings[9], (RelativeLayout) bindings[1], (RelativeLayout) bindings[10],
            (RelativeLayout) bindings[3], (DefaultTextView) bindings[4], (DefaultTextView) bindings[7],
            (DefaultTextView) bindings[6], (DirectionTextView) bindings[11], (View) bindings[5]);
    ((ImageView) this.thumbnailView).setTag(null);
    ((RelativeLayout) bindings[0]).setTag(null);
    this.shadowView = (View) bindings[8];
    this.shadowView.setTag(null);
    this.imageLayout.setTag(null);
    ((RelativeLayout) this.youtubeLayout).setTag(null);
    this.titleView.setTag(null);
    this.descriptionView.setTag(null);
    ((DefaultTextView) this.articleTitleView).setTag(null);
    this.dividerView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
      synchronized (this) {
          mDirtyFlags = 0x4L;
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
    // Variable id 3 is the block and id 1 is the article; each sets its own bit, so
    // executeBindings can skip the other side's getters.
    if (3 == variableId) {
        this.block = (Block) variable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }
    else     if (1 == variableId) {
        this.article = (Article) variable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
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
    Block block = (Block) this.block;
    Article article = (Article) this.article;
    // Any of the three bits counts: the block title is reread even when only the article changed,
    // because the divider needs it.
    long dirtyBlockOrArticle = dirtyFlags & 0x7L;
    String blockTitleTrim;
    boolean hasMultipleArticles;
    String blockTitle;
    boolean blockTitleEmpty;
    if (dirtyBlockOrArticle != 0) {
        if ((dirtyFlags & 0x5L) != 0) {
            ArrayList<Article> blockArticleList;
            if (block != null) {
                // read block.articleList
                blockArticleList = block.getArticleList();
                // read block.titleTrim
                blockTitleTrim = block.getTitleTrim();
            } else {
                blockArticleList = null;
                blockTitleTrim = null;
            }
            // A null list counts as size 0, so hasMultipleArticles is true only for two or more
            // articles; a list of 2 gives true and a list of 1 gives false.
            if ((blockArticleList != null ? blockArticleList.size() : 0) > 1) {
                hasMultipleArticles = true;
            } else {
                hasMultipleArticles = false;
            }
        } else {
            blockTitleTrim = null;
            hasMultipleArticles = false;
        }
        if (block != null) {
            // read block.title
            blockTitle = block.getTitle();
        } else {
            blockTitle = null;
        }
        blockTitleEmpty = TextUtils.isEmpty(blockTitle);
        // Records the title branch for the later steps: 0x40 when the title is empty, 0x20
        // otherwise.
        if (dirtyBlockOrArticle != 0) {
            if (blockTitleEmpty) {
                dirtyFlags |= 0x40L;
            } else {
                dirtyFlags |= 0x20L;
            }
        }
    } else {
        hasMultipleArticles = false;
        blockTitleEmpty = false;
        blockTitleTrim = null;
        blockTitle = null;
    }
    String articleTitle;
    boolean articleIsYoutube;
    String articleThumbnail;
    String articleDescription;
    if ((dirtyFlags & 0x6L) != 0 && article != null) {
        articleThumbnail = article.getThumbnail();
        articleTitle = article.getTitle();
        articleIsYoutube = article.isYoutube();
        articleDescription = article.getDescription();
    } else {
        articleThumbnail = null;
        articleTitle = null;
        articleDescription = null;
        articleIsYoutube = false;
    }
    // The thumbnail is only checked when the block has a title
    boolean titleOrThumbnailEmpty;
    // The thumbnail is reread here because, when only the block changed, the 0x6 step above left
    // it null.
    if ((dirtyFlags & 0x20L) != 0) {
        if (article != null) {
            articleThumbnail = article.getThumbnail();
        }
        titleOrThumbnailEmpty = TextUtils.isEmpty(articleThumbnail);
    } else {
        titleOrThumbnailEmpty = false;
    }
    long dirtyDivider = dirtyFlags & 0x7L;
    if (dirtyDivider != 0) {
        // An empty block title forces the divider-off case; 0x10 then marks it, while 0x8 marks
        // the case where the newline check is still needed.
        if (blockTitleEmpty) {
            titleOrThumbnailEmpty = true;
        }
        if (dirtyDivider != 0) {
            if (titleOrThumbnailEmpty) {
                dirtyFlags |= 0x10L;
            } else {
                dirtyFlags |= 0x8L;
            }
        }
    } else {
        titleOrThumbnailEmpty = false;
    }
    // getTitleEndWithNewline is read only in the 0x8 branch; a null block counts as false.
    boolean titleEndsWithNewline = (dirtyFlags & 0x8L) != 0 && block != null ? block.getTitleEndWithNewline() : false;
    long dirtyDividerVisibility = dirtyFlags & 0x7L;
    // True only when the title and the thumbnail are both non-empty and the title does not end
    // with a newline. With title "News", a thumbnail and no trailing newline, the pass sets 0x20,
    // then 0x8, and gives true; an empty title sets 0x40 and 0x10 and gives false.
    boolean dividerVisible = dirtyDividerVisibility != 0 ? !(titleOrThumbnailEmpty ? true : titleEndsWithNewline) : false;
    // Article views update on an article change or a full rebind; the thumbnail string also
    // decides the image layout through setVisibleIfNotEmpty.
    if ((dirtyFlags & 0x6L) != 0) {
        ImageView thumbnailView = (ImageView) this.thumbnailView;
        ImageBindings.loadImage(thumbnailView, R.drawable.img_empty_square, thumbnailView, articleThumbnail, null);
        ViewUtils.setVisibleIfNotEmpty(this.imageLayout, articleThumbnail);
        ViewUtils.setVisible((RelativeLayout) this.youtubeLayout, articleIsYoutube);
        ViewUtils.setVisibleIfNotEmpty(this.descriptionView, articleDescription);
        AppUtils.setTextAnimated(this.descriptionView, articleDescription);
        AppUtils.setTextAnimated((DefaultTextView) this.articleTitleView, articleTitle);
    }
    // Block views update on a block change or a full rebind; visibility is checked against the
    // full title, while the text shown is the trimmed title.
    if ((dirtyFlags & 0x5L) != 0) {
        ViewUtils.setVisible(this.shadowView, hasMultipleArticles);
        ViewUtils.setVisibleIfNotEmpty(this.titleView, blockTitle);
        AppUtils.setTextAnimated(this.titleView, blockTitleTrim);
    }
    // The divider is reset on any dirty bit, since it depends on both inputs.
    if (dirtyDividerVisibility != 0) {
        ViewUtils.setVisible(this.dividerView, dividerVisible);
    }
  }
}
