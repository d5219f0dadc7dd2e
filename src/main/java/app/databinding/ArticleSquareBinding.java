/*
 * Binds an Article into a square card, writing thumbnail, title and provider name, and passing
 * isYoutube to ViewUtils.setVisible for the container view. The constructor maps six slots, gives
 * the thumbnail, the id-mapped image frame and the container to ArticleBaseBinding2, and then
 * marks bit 2 so the first scheduled pass fills every view. setVariable stores the article and
 * sets bit 1, invalidateAll sets bit 2, and executeBindings acts when either bit is present.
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

public class ArticleSquareBinding extends ArticleBaseBinding2 {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    public final DefaultTextView providerView;
    public final DefaultTextView titleView;

    static {
        // rl_image has no binding tag, so the id table routes it into slot 5 of the six-slot
        // array. The other slots are found through tags.
        viewIds.put(R.id.rl_image, 5);
    }

    public ArticleSquareBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, viewIds));
    }

    // The views are mapped before the base constructor runs, as the base keeps some of them.
    private ArticleSquareBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (ImageView) bindings[1], (RelativeLayout) bindings[5], (RelativeLayout) bindings[2], 4);
        this.dirtyFlags = -1;

        // thumbnailView and container are read from base-class fields already set by the super
        // call, so this step must follow it.
        this.thumbnailView.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.titleView = (DefaultTextView) bindings[3];
        this.titleView.setTag(null);
        this.providerView = (DefaultTextView) bindings[4];
        this.providerView.setTag(null);
        this.container.setTag(null);
        // Tagging the root with this binding is what lets DataBindingUtil.getBinding return it
        // from the root view.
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
        // Read and clear the flags under the lock. If setVariable() runs during binding, it sets bit 1 again
        // after the reset, so the change gets another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Article article = this.article;
        isYoutube = false;
        // Example: flags 1 with a non-null article fill all four values. Flags 2 with a null
        // article leave the texts and URL null and isYoutube false, and these are still written
        // below.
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
            // The square placeholder drawable goes with the URL to ImageBindings.loadImage.
            ImageBindings.loadImage(this.thumbnailView, R.drawable.img_empty_square, this.thumbnailView, thumbnailUrl, null);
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
