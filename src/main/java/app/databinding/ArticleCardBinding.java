/*
 * Binds one Article to a card layout: the title and provider texts, a thumbnail image, and the
 * visibility of a container that follows the article's isYoutube flag. The constructor finds the
 * views through mapBindings, sets bit 0x2 and requests a rebind. setVariable with id 6 stores a
 * new article and adds bit 0x1. executeBindings takes and clears those bits under the object lock,
 * reads the article's getters once and pushes the values to the views. dirtyFlags is the only
 * state these methods share, and every access to it is synchronized.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import kr.alreto.app.R;
import app.util.ViewUtils;

public class ArticleCardBinding extends AbstractLayoutBinding {
/**
 * Maps layout IDs to slots 5 through 9 of the array that mapBindings fills, while the constructor
 * reads slots 0 to 4 as tagged views, so the size 10 passed at construction must cover the highest
 * slot.
 */
public  static  final  android.util.SparseIntArray sViewsWithIds =  new  android.util.SparseIntArray(  );
static  {
        sViewsWithIds.put(R.id.container_article, 5);
        sViewsWithIds.put(R.id.container_first_child_padding, 6);
        sViewsWithIds.put(R.id.rl_image, 7);
        sViewsWithIds.put(R.id.container_last_child_padding, 8);
        sViewsWithIds.put(R.id.container_last_child_margin, 9);
}
/**
 * Bit 0x1 marks a replaced article and bit 0x2 a full rebind, and executeBindings tests both with
 * mask 0x3. The constructor replaces the initial value with 0x2 before it requests the first
 * rebind.
 */
public  long  dirtyFlags =  -1L ;
public kr.alreto.app.item.Article article;
public  final  kr.alreto.app.widget.font.DefaultTextView tvTitle;
public  final  kr.alreto.app.widget.font.DefaultTextView tvProvider;

    public ArticleCardBinding(DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private ArticleCardBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The slot order here must match the superclass constructor's parameters. Slot 3 later
        // comes back as secondaryView and slot 4 as tertiaryView, and executeBindings casts them
        // back to ImageView and RelativeLayout.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]);
        ((android.widget.ImageView) this.secondaryView).setTag(null);
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        this.tvTitle = (kr.alreto.app.widget.font.DefaultTextView) bindings[1];
        this.tvTitle.setTag(null);
        this.tvProvider = (kr.alreto.app.widget.font.DefaultTextView) bindings[2];
        this.tvProvider.setTag(null);
        ((android.widget.RelativeLayout) this.tertiaryView).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Only variable id 6 is accepted, and any other id returns false without changing
            // state. ORing in 0x1 keeps a 0x2 still pending from the constructor or invalidateAll,
            // so both reasons survive until the next pass.
            if (6 == variableId) {
                this.article = (kr.alreto.app.item.Article) variable;
                synchronized(this) {
                    dirtyFlags |= 0x1L;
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
            // Copying and zeroing the flags inside one lock means a racing setVariable either has
            // its bit read in this pass or sets it again for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // With a null article the texts and thumbnail url are null and isYoutube is false, so
        // the YouTube container (tertiaryView) is hidden.
        boolean articleIsYoutube = false;
        java.lang.String articleTitle = null;
        java.lang.String articleProviderName = null;
        java.lang.String articleThumbnail = null;
        kr.alreto.app.item.Article Article = (kr.alreto.app.item.Article) this.article;

        if ((dirtyFlags & 0x3L) != 0) {



                if (Article != null) {
                    // read Article.isYoutube
                    articleIsYoutube = Article.isYoutube();
                    // read Article.title
                    articleTitle = Article.getTitle();
                    // read Article.providerName
                    articleProviderName = Article.getProviderName();
                    // read Article.thumbnail
                    articleThumbnail = Article.getThumbnail();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindings.loadImage((android.widget.ImageView) this.secondaryView, R.drawable.img_empty_square, (android.widget.ImageView) this.secondaryView, articleThumbnail, null);
            TextViewBindingAdapter.setText(this.tvTitle, articleTitle);
            TextViewBindingAdapter.setText(this.tvProvider, articleProviderName);
            ViewUtils.setVisible((android.widget.RelativeLayout) this.tertiaryView, articleIsYoutube);
        }
    }
}
