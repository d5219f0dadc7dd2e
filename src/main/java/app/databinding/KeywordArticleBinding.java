/*
 * Binds an article row inside a keyword list: thumbnail, provider, publish time, HTML title and
 * description, a YouTube container, and a view shown when the KeywordDetail holds more than one
 * article. Two variables feed it: keywordDetail through id 3, which sets bit 1, and article
 * through id 1, which sets bit 2. Construction and invalidateAll set bit 4. executeBindings takes
 * a snapshot of the flags and clears them under the lock, then runs only the parts whose inputs
 * changed: mask 5 covers the keyword detail and mask 6 covers the article.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.html.AppUtils;
import androidx.databinding.DataBindingComponent;
import app.util.ViewUtils;
import kr.alreto.app.R;
import kr.alreto.app.item.Article;
import kr.alreto.app.item.KeywordDetail;
import kr.alreto.app.widget.font.DefaultTextView;

public class KeywordArticleBinding extends FormBaseBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final DefaultTextView mboundView1;
    public final DefaultTextView mboundView2;
    public final View mboundView8;

    static {
        // Six views found by id take slots 9 to 14 of the fifteen slots that mapBindings returns.
        sViewsWithIds = new SparseIntArray();
        KeywordArticleBinding.sViewsWithIds.put(R.id.container_margin, 9);
        KeywordArticleBinding.sViewsWithIds.put(R.id.v_default_margin, 10);
        KeywordArticleBinding.sViewsWithIds.put(R.id.v_separator_margin, 11);
        KeywordArticleBinding.sViewsWithIds.put(R.id.v_order_below_margin, 12);
        KeywordArticleBinding.sViewsWithIds.put(R.id.rl_container, 13);
        KeywordArticleBinding.sViewsWithIds.put(R.id.ll_main_content, 14);
    }

    public KeywordArticleBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, KeywordArticleBinding.sViewsWithIds));
    }

    private KeywordArticleBinding(final DataBindingComponent bindingComponent, final View root, final Object[] objArr) {
        super(bindingComponent, root, 0, (RelativeLayout)objArr[9], (ImageView)objArr[2], (LinearLayout)objArr[14], (RelativeLayout)objArr[13], (RelativeLayout)objArr[1], (RelativeLayout)objArr[3], (DefaultTextView)objArr[5], (DefaultTextView)objArr[4], (View)objArr[10], (View)objArr[12], (View)objArr[11]);
        this.mDirtyFlags = -1L;
        ((ImageView)super.thumbnailView).setTag((Object)null);
        ((RelativeLayout)objArr[0]).setTag((Object)null);
        this.mboundView1 = (DefaultTextView)objArr[6];
        this.mboundView1.setTag((Object)null);
        this.mboundView2 = (DefaultTextView)objArr[7];
        this.mboundView2.setTag((Object)null);
        (this.mboundView8 = (View)objArr[8]).setTag((Object)null);
        super.thumbnailContainer.setTag((Object)null);
        ((RelativeLayout)super.youtubeContainer).setTag((Object)null);
        super.descriptionView.setTag((Object)null);
        super.titleView.setTag((Object)null);
        root.setTag(R.id.dataBinding, (Object)this);
        synchronized (this) {
            // Bit 4 makes the first executeBindings() run both blocks with null data.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final KeywordDetail keywordDetail = (KeywordDetail)super.keywordDetail;
        final Article article = (Article)super.article;
        boolean isYoutube = false;
        boolean hasMultipleArticles = false;
        if ((0x5L & mDirtyFlags) != 0x0L) {
            ArrayList<Article> list = null;
            if (keywordDetail != null) {
                list = keywordDetail.getArticleList();
            }
            // A null detail or a null list counts as size 0. Two or more articles make
            // hasMultipleArticles true, while zero or one makes it false.
            final int size = list != null ? list.size() : 0;
            hasMultipleArticles = size > 1;
        }
        String thumbnail = null;
        String title = null;
        String description = null;
        String publishedDatetime = null;
        String providerName = null;
        // With no article, every string stays null and isYoutube stays false, and the views
        // receive those values.
        if ((0x6L & mDirtyFlags) != 0x0L && article != null) {
            thumbnail = article.getThumbnail();
            title = article.getTitle();
            isYoutube = article.isYoutube();
            description = article.getDescription();
            publishedDatetime = article.getPublishedDatetime();
            providerName = article.getProviderName();
        }
        // For example, setVariable(1, article) sets only bit 2. This block then runs, and the
        // mask-5 block below is skipped, so mboundView8 keeps its visibility.
        if ((mDirtyFlags & 0x6L) != 0x0L) {
            ImageBindings.loadImage((ImageView)super.thumbnailView, R.drawable.img_empty_square, (ImageView)super.thumbnailView, thumbnail, null);
            TextViewBindingAdapter.setText((DefaultTextView)this.mboundView1, providerName);
            // Each optional value decides its view's visibility before the same value fills it, so
            // the two stay consistent.
            ViewUtils.setVisibleIfNotEmpty((DefaultTextView)this.mboundView2, publishedDatetime);
            TextViewBindingAdapter.setText((DefaultTextView)this.mboundView2, publishedDatetime);
            ViewUtils.setVisibleIfNotEmpty(super.thumbnailContainer, thumbnail);
            ViewUtils.setVisible((RelativeLayout)super.youtubeContainer, isYoutube);
            ViewUtils.setVisibleIfNotEmpty(super.descriptionView, description);
            // Title and description go through AppUtils.setHtmlText instead of
            // TextViewBindingAdapter.setText.
            AppUtils.setHtmlText(super.descriptionView, description);
            AppUtils.setHtmlText(super.titleView, title);
        }
        if ((mDirtyFlags & 0x5L) != 0x0L) {
            ViewUtils.setVisible(this.mboundView8, hasMultipleArticles);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return 0x0L != this.mDirtyFlags;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        if (3 == variableId) {
            // The value must be a KeywordDetail or null, or the cast throws ClassCastException.
            // The flag is set before notifyPropertyChanged and requestRebind, so the scheduled
            // pass sees it.
            super.keywordDetail = (KeywordDetail)variable;
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            this.notifyPropertyChanged(3);
            this.requestRebind();
            return true;
        }
        if (1 == variableId) {
            // The value must be an Article or null, or the cast throws ClassCastException.
            super.article = (Article)variable;
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            this.notifyPropertyChanged(1);
            this.requestRebind();
            return true;
        }
        // Ids other than 3 and 1 return false and leave the flags unchanged.
        return false;
    }
}
