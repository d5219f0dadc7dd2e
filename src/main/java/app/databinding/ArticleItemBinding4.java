/*
 * Shows one Article as a list row: title text, provider name, a thumbnail, and a container driven
 * by the article's isYoutube() result. setVariable() stores the article in the inherited article
 * field and sets bit 0x1, and the constructor sets bit 0x2. executeBindings() snapshots and clears
 * the bits, then rewrites every view when either was set. With no article, the views get null text
 * and a null image URL instead of being skipped.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import app.util.ViewUtils;
import kr.alreto.app.R;
import kr.alreto.app.item.Article;
import kr.alreto.app.widget.font.DefaultTextView;

public class ArticleItemBinding4 extends ArticleBaseBinding2  {

    /**
     * mapBindings finds rl_image by id and places it in slot 5, the last of the six slots
     * requested below; slots 0 to 4 come from the layout's binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_image, 5);
    }

    public final DefaultTextView providerName;

    public final DefaultTextView title;

    public long mDirtyFlags = -1;

    public ArticleItemBinding4(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, ArticleItemBinding4.sViewsWithIds));
    }

    private ArticleItemBinding4(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // bindings[3] becomes thumbnailView and bindings[4] becomes container. Both are written in
        // executeBindings().
        super(bindingComponent, root, 0, ((ImageView) bindings[3]), ((RelativeLayout) bindings[5]), ((RelativeLayout) bindings[4]), 0);

        // Each tag-located view has its tag reset to null once mapBindings has used it; the
        // id-located view in slot 5 is not touched.
        this.thumbnailView.setTag(null);

        ((RelativeLayout) bindings[0]).setTag(null);

        this.title = ((DefaultTextView) bindings[1]);
        this.title.setTag(null);

        this.providerName = ((DefaultTextView) bindings[2]);
        this.providerName.setTag(null);

        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);

        synchronized(this) {
            // Bit 0x2 makes the first pass write all views even if setVariable() is never called.
            this.mDirtyFlags = 0x2L;
        }

        requestRebind();
    }

    @Override
    public void executeBindings() {
        final long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        final String articleProviderName;

        final String articleThumbnail;
        final String articleTitle;

        final Article article = this.article;

        final boolean isYoutube;
        // Both bits are tested together through the 0x3 mask. Example: right after construction
        // the flags are 0x2, and 0x2 & 0x3 is 2, so the pass runs. With article still null, every
        // value falls back to null or false.
        if(((dirtyFlags & 0x3L) == 0x0L) || article == null) {

            articleTitle = null;
	        isYoutube = false;
	        articleThumbnail = null;
	        articleProviderName = null;
    	} else {

            articleTitle = article.getTitle();
	        isYoutube = article.isYoutube();
	        articleThumbnail = article.getThumbnail();
	        articleProviderName = article.getProviderName();
        }

        if((dirtyFlags & 0x3L) != 0x0L) {
            // The thumbnail URL goes to ImageBindings.loadImage along with the img_empty_square
            // drawable; with a null article that URL is null.
            ImageBindings.loadImage(this.thumbnailView, R.drawable.img_empty_square, this.thumbnailView, articleThumbnail, null);
	        TextViewBindingAdapter.setText(this.providerName, articleProviderName);
	        TextViewBindingAdapter.setText(this.title, articleTitle);
	        // container receives isYoutube through ViewUtils.setVisible, so a missing article
	        // passes false.
	        ViewUtils.setVisible(this.container, isYoutube);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs. Because executeBindings() treats bits 0x1 and 0x2 alike,
            // dropping a pending 0x1 loses no update.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0) { return true; }
        }

        return false;
    }

    @Override
    public boolean setVariable(final int dataId, final Object data) {
        boolean isSuccessResult = true;

        // Only variable ID 6 is accepted, and the cast throws ClassCastException for a non-Article
        // value. Any other ID returns false without touching state.
        if(6 == dataId) {
            article = (Article) data;

            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }

            notifyPropertyChanged(6);
            requestRebind();
        } else {
            isSuccessResult = false;
        }

        return isSuccessResult;
    }

}
