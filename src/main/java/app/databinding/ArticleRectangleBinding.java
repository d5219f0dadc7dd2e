/*
 * Binds an Article into a rectangular card: thumbnail, title, provider name, and isYoutube passed
 * to ViewUtils.setVisible for the container. The constructor maps six slots, passes the thumbnail,
 * image frame and container to ArticleBaseBinding2, and starts with bit 2 so the first frame binds
 * everything. setVariable stores the article in the inherited field and sets bit 1, while
 * invalidateAll sets bit 2. Each then calls requestRebind, and executeBindings consumes the bits.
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

public class ArticleRectangleBinding extends ArticleBaseBinding2 {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;



    public final DefaultTextView providerView;
    public final DefaultTextView titleView;

    static {
        // The image frame has no binding tag, so it is found by its id and placed in slot 5. Slots
        // 0 to 4 come from tagged views.
        viewIds.put(R.id.rl_image, 5);
    }

    public ArticleRectangleBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, viewIds));
    }

    // The views are mapped before the base constructor runs, as the base keeps some of them.
    private ArticleRectangleBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (ImageView) bindings[1], (RelativeLayout) bindings[5], (RelativeLayout) bindings[2], 5);
        this.dirtyFlags = -1;

        // thumbnailView and container are base-class fields filled by the super call, so these
        // lines depend on running after it. Clearing their tags removes the layout's binding
        // markers now that the views are mapped.
        this.thumbnailView.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.titleView = (DefaultTextView) bindings[3];
        this.titleView.setTag(null);
        this.providerView = (DefaultTextView) bindings[4];
        this.providerView.setTag(null);
        this.container.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String title;
        boolean isYoutube;
        String thumbnailUrl;
        String providerName;
        // The flags are read and zeroed together, so a setVariable() call during this pass sets bit 1 afresh
        // and schedules another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Article article = this.article;
        isYoutube = false;
        // With no article, title, thumbnail and provider are null and isYoutube stays false. The
        // card's previous content is therefore overwritten with empty values rather than kept.
        if ((dirtyFlags & 3) == 0 || article == null) {
            title = null;
            thumbnailUrl = null;
            providerName = null;
        } else {
            title = article.getTitle();
            isYoutube = article.isYoutube();
            thumbnailUrl = article.getThumbnail();
            providerName = article.getProviderName();
        }
        if ((dirtyFlags & 3) != 0) {
            // The rectangle placeholder drawable is passed along with the URL. A null URL reaches
            // ImageBindings.loadImage unchanged.
            ImageBindings.loadImage(this.thumbnailView, R.drawable.img_empty_rectangle, this.thumbnailView, thumbnailUrl, null);
            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.providerView, providerName);
            ViewUtils.setVisible(this.container, isYoutube);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        if (6 != i) {
            return false;
        }
        this.article = (Article) obj;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(6);
        requestRebind();
        return true;
    }
}
