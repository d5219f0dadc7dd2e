/*
 * Binds an article and a block to a card layout. Each variable has its own dirty bit, 0x1 for the
 * article and 0x2 for the block, and 0x4 marks a full rebind. executeBindings tests the masks 0x5
 * and 0x6, so a change to one variable refreshes only the views that depend on it. Views with no
 * binding expression go to the superclass, and the image, thumbnail container and isYoutube view
 * are reached through its fields and cast back when used.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.binding.html.AppUtils;
import kr.alreto.app.R;
import kr.alreto.app.item.Article;
import kr.alreto.app.item.Block;
import kr.alreto.app.widget.font.DefaultTextView;
import kr.alreto.app.widget.font.DirectionTextView;
import app.util.ViewUtils;

public class ArticleCardBinding2 extends BaseLayoutBinding {

    /**
     * Slots 6–8 of the nine-slot view array are found by these ids. Slots 0–5 come from binding
     * tags.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.rl_topic, 6);
        viewIds.put(R.id.tv_topic, 7);
        viewIds.put(R.id.ll_main_content, 8);
    }

    public final DefaultTextView titleTrimView;
    public final DefaultTextView titleView;

    /**
     * 0x1 means the article was set, 0x2 the block, and 0x4 rebind all. The constructor replaces
     * the -1 start value.
     */
    public long dirtyFlags = -1L;
    public Block block;
    public Article article;

    public ArticleCardBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIds));
    }

    // The views are mapped once and shared by the super call and the field assignments.
    private ArticleCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
              (ImageView) bindings[2],
              (LinearLayout) bindings[8],
              (RelativeLayout) bindings[0],
              (RelativeLayout) bindings[1],
              (RelativeLayout) bindings[6],
              (RelativeLayout) bindings[3],
              (DirectionTextView) bindings[7]);
        ((ImageView) this.fifthView).setTag(null);
        this.titleTrimView = (DefaultTextView) bindings[4];
        this.titleTrimView.setTag(null);
        this.titleView = (DefaultTextView) bindings[5];
        this.titleView.setTag(null);
        ((RelativeLayout) this.firstView).setTag(null);
        ((RelativeLayout) this.secondView).setTag(null);
        ((RelativeLayout) this.fourthView).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int fieldId, Object variable) {
        // Field id 1 is the article and 3 is the block, and each sets only its own bit. Any other
        // id returns false.
        if (1 == fieldId) {
            this.article = (Article) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(1);
            requestRebind();
            return true;
        } else if (3 == fieldId) {
            this.block = (Block) variable;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(3);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under the lock keeps a bit that is set during this pass for the
        // next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean isYoutube = false;
        String blockTitleTrim = null;
        String blockTitle = null;
        String articleTitle = null;
        String articleThumbnail = null;
        Article article = this.article;
        Block block = this.block;
        // Example: after setVariable(1, article) the bits are 0x1. 0x1 & 0x5 is nonzero, so the
        // article branch runs, while 0x1 & 0x6 is zero, so the block views keep their text. After
        // invalidateAll the bits are 0x4, and both masks catch that.
        if ((dirtyFlags & 0x5L) != 0) {
            if (article != null) {
                articleThumbnail = article.getThumbnail();
                articleTitle = article.getTitle();
                isYoutube = article.isYoutube();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if (block != null) {
                blockTitleTrim = block.getTitleTrimForArticle();
                blockTitle = block.getTitle();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ImageBindings.loadImage((ImageView) fifthView, R.drawable.img_empty_square, (ImageView) fifthView, articleThumbnail, null);
            // The article title goes through AppUtils.setTextAnimated rather than a plain setText.
            // With a null article the title passed is null.
            AppUtils.setTextAnimated(titleView, articleTitle);
            ViewUtils.setVisibleIfNotEmpty((RelativeLayout) secondView, articleThumbnail);
            ViewUtils.setVisible((RelativeLayout) fourthView, isYoutube);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Visibility is given the full block title, but the text set is the trimmed title from
            // getTitleTrimForArticle.
            ViewUtils.setVisibleIfNotEmpty(titleTrimView, blockTitle);
            AppUtils.setTextAnimated(titleTrimView, blockTitleTrim);
        }
    }
}
