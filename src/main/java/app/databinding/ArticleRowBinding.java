/*
 * Binds one article to a list row: the thumbnail image, the title and provider texts, and the
 * visibility of one container. Bit 0x1 marks a new article and 0x2 a full rebind. The constructor
 * and invalidateAll set 0x2, and executeBindings reads and clears the bits under a lock before
 * touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import kr.alreto.app.R;
import kr.alreto.app.item.Article;
import kr.alreto.app.widget.font.DefaultTextView;
import app.util.ViewUtils;

public class ArticleRowBinding extends ArticleBaseBinding2 {

    /**
     * Only the image container, slot 5 of six, is found by id. Slots 0–4 come from binding tags.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.rl_image, 5);
    }

    public final DefaultTextView titleView;
    public final DefaultTextView providerView;

    /**
     * The constructor replaces the -1 start value with the rebind-all bit 0x2.
     */
    public long dirtyFlags = -1L;

    public ArticleRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    // The views are mapped once and shared by the super call and the field assignments.
    private ArticleRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
              (ImageView) bindings[1],
              (RelativeLayout) bindings[5],
              (RelativeLayout) bindings[2],
              3);
        this.thumbnailView.setTag(null);
        RelativeLayout base = (RelativeLayout) bindings[0];
        base.setTag(null);
        this.titleView = (DefaultTextView) bindings[3];
        this.titleView.setTag(null);
        this.providerView = (DefaultTextView) bindings[4];
        this.providerView.setTag(null);
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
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
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int fieldId, Object variable) {
        // Field id 6 is the article, and the field itself is declared in the superclass. Other ids
        // return false.
        if (6 == fieldId) {
            this.article = (Article) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(6);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits in one locked step keeps a change made during this pass for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String thumbnail = null;
        String title = null;
        boolean hasThumbnail = false;
        String providerName = null;
        Article article = this.article;
        // With a null article every value stays null or false, so both texts are set to null and
        // the container receives false.
        if ((dirtyFlags & 0x3L) != 0) {
            if (article != null) {
                title = article.getTitle();
                hasThumbnail = article.isYoutube();
                thumbnail = article.getThumbnail();
                providerName = article.getProviderName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // img_empty_rectangle is the placeholder resource for the thumbnail load.
            ImageBindings.loadImage(thumbnailView, R.drawable.img_empty_rectangle, thumbnailView, thumbnail, null);
            TextViewBindingAdapter.setText(titleView, title);
            TextViewBindingAdapter.setText(providerView, providerName);
            // The container's visibility follows the value read from article.isYoutube().
            ViewUtils.setVisible(container, hasThumbnail);
        }
    }
}
