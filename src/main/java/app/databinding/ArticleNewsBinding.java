/*
 * Binds one Article to a news layout built on ArticleBaseBinding, adding a published-date text to
 * the inherited image, container, title and subtitle views. The constructor maps eight view slots,
 * clears binding tags, marks the binding fully dirty and schedules a rebind. setVariable with id 6
 * stores the article in the inherited article field and sets bit 0x1. executeBindings snapshots
 * and clears dirtyFlags under the lock, then rewrites every view when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.util.ViewUtils;
import kr.alreto.app.R;
import kr.alreto.app.item.Article;
import kr.alreto.app.widget.font.DefaultTextView;

public class ArticleNewsBinding extends ArticleBaseBinding {

    public long dirtyFlags = -1;
    public final DefaultTextView publishedDatetimeText;

    public ArticleNewsBinding(DataBindingComponent bindingComponent, View root) {
        // There are eight slots: rl_image and ll_news_content are located by id into slots 6 and
        // 7, and the rest come through the layout's binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdTags));
    }

    private ArticleNewsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in the super constructor's parameter order, not slot order, so slot 7 precedes
        // slot 0 and slot 4 precedes slot 3.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[7], (RelativeLayout) bindings[0], (RelativeLayout) bindings[6], (RelativeLayout) bindings[2], (DefaultTextView) bindings[4], (DefaultTextView) bindings[3], 0);
        imageView.setTag(null);
        publishedDatetimeText = (DefaultTextView) bindings[5];
        publishedDatetimeText.setTag(null);
        firstContainer.setTag(null);
        secondContainer.setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);

        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // 0x2 forces the first pass to write all views even before an article is set.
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
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean valRB = false;
        // 6 is the id of the bound item variable
        switch (variableId) {
            case 6:
                Article articleRE = (Article) variable;
                article = articleRE;
                synchronized (this) {
                    // OR keeps an outstanding 0x2 bit from the constructor or invalidateAll.
                    dirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(6);
                requestRebind();
                valRB = true;
                break;
        }
        return valRB;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock lets a concurrent setVariable set new bits for a later pass.
            this.dirtyFlags = 0;
        }
        Article articleRE = this.article;
        boolean articleYoutube = false;
        String articlePublishedDatetimeText = null;
        String articleTitle = null;
        String articleThumbnail = null;
        String articleProviderName = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null article leaves every string null and isYoutube false, so the texts are
            // cleared and the second container gets false.
            if (articleRE != null) {
                articlePublishedDatetimeText = articleRE.getPublishedDatetimeText();
                articleTitle = articleRE.getTitle();
                articleYoutube = articleRE.isYoutube();
                articleThumbnail = articleRE.getThumbnail();
                articleProviderName = articleRE.getProviderName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindings.loadImage(imageView, R.drawable.img_empty_square, imageView, articleThumbnail, null);
            // Visibility is decided from the date text before that same text is set; with a null
            // article both calls receive null.
            ViewUtils.setVisibleIfNotEmpty(publishedDatetimeText, articlePublishedDatetimeText);
            TextViewBindingAdapter.setText(publishedDatetimeText, articlePublishedDatetimeText);
            ViewUtils.setVisible(secondContainer, articleYoutube);
            // The provider name goes into titleView and the article title into subtitleView.
            TextViewBindingAdapter.setText(titleView, articleProviderName);
            TextViewBindingAdapter.setText(subtitleView, articleTitle);
        }
    }

    public static final SparseIntArray viewIdTags;

    static {
        viewIdTags = new SparseIntArray();
        viewIdTags.put(R.id.rl_image, 6);
        viewIdTags.put(R.id.ll_news_content, 7);
    }
}
