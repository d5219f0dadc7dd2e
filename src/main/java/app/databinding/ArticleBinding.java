/*
 * Binds one Article to a row: a thumbnail image, the title, the provider name and a container that
 * shows only for YouTube items. The constructor maps the inflated views by slot, clears their
 * binding tags, registers itself on the root view, sets bit 2 and schedules a first pass.
 * setVariable stores the article and sets bit 1. executeBindings takes a snapshot of the flags
 * and, when either bit is set, reads the article once and pushes every value to the views.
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

public class ArticleBinding extends ArticleBaseBinding2 {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final DefaultTextView mboundView1;
    public final DefaultTextView mboundView2;

    static {
        sViewsWithIds = new SparseIntArray();
        ArticleBinding.sViewsWithIds.put(R.id.rl_image, 5);
    }

    public ArticleBinding(final DataBindingComponent bindingComponent, final View root) {
        // mapBindings returns six views indexed by binding slot. Slot 5 is found through
        // sViewsWithIds and reaches the superclass with slots 3 and 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, ArticleBinding.sViewsWithIds));
    }

    private ArticleBinding(final DataBindingComponent bindingComponent, final View root, final Object[] objArr) {
        super(bindingComponent, root, 0, (ImageView)objArr[3], (RelativeLayout)objArr[5], (RelativeLayout)objArr[4], 1);
        this.mDirtyFlags = -1L;
        super.thumbnailView.setTag((Object)null);
        ((RelativeLayout)objArr[0]).setTag((Object)null);
        this.mboundView1 = (DefaultTextView)objArr[1];
        this.mboundView1.setTag((Object)null);
        this.mboundView2 = (DefaultTextView)objArr[2];
        this.mboundView2.setTag((Object)null);
        super.container.setTag((Object)null);
        root.setTag(R.id.dataBinding, (Object)this);
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        final long mDirtyFlags;
        // Snapshot and clear in one locked step, so a set arriving during executeBindings() triggers another
        // pass.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final Article article = super.article;
        String title = null;
        // Bit 1 (article set) or bit 2 (first pass or invalidateAll) triggers a refresh. With
        // neither bit set, the views keep what they show.
        if ((3 & mDirtyFlags) != 0x0L) {
            boolean isYoutube;
            String thumbnail;
            String providerName;
            if (article != null) {
                final String title2 = article.getTitle();
                isYoutube = article.isYoutube();
                thumbnail = article.getThumbnail();
                providerName = article.getProviderName();
                title = title2;
            }
            else {
                // A null article still reaches the views. Title, thumbnail and provider name
                // become null, and isYoutube is false, so the YouTube container is not made
                // visible.
                final boolean b = false;
                isYoutube = b;
                providerName = (thumbnail = null);
            }
            if ((mDirtyFlags & 0x3L) != 0x0L) {
                // The image call gets the thumbnail, which is null when no article is set,
                // together with the img_empty_square drawable.
                ImageBindings.loadImage(super.thumbnailView, R.drawable.img_empty_square, super.thumbnailView, thumbnail, null);
                TextViewBindingAdapter.setText((DefaultTextView)this.mboundView1, title);
                TextViewBindingAdapter.setText((DefaultTextView)this.mboundView2, providerName);
                ViewUtils.setVisible(super.container, isYoutube);
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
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
        // Only variable id 6 is accepted, and the value must be an Article or null, or the cast
        // throws ClassCastException. Any other id returns false and leaves the flags alone.
        if (6 == variableId) {
            super.article = (Article)variable;
            synchronized (this) {
                // OR keeps a pending bit 2, so a single pass serves both bits, because
                // executeBindings tests them together with mask 3.
                this.mDirtyFlags |= 0x1L;
            }
            this.notifyPropertyChanged(6);
            this.requestRebind();
            return true;
        }
        return false;
    }
}
