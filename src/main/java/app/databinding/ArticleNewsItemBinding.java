/*
 * Binds an Article to a news item layout using the same dirty-bit cycle: setVariable stores the
 * article and sets bit 1, invalidateAll sets bit 2, and executeBindings clears both and fills the
 * views when either was set. Most views are held by BlockItemBaseBinding, which receives twelve
 * slots from a 13-slot map; only the date view is a field here. Unlike ArticleItemBinding, the
 * article's description is never read.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.html.AppUtils;
import androidx.databinding.DataBindingComponent;
import kr.alreto.app.R;
import kr.alreto.app.item.Article;
import kr.alreto.app.widget.font.DefaultTextView;
import app.util.ViewUtils;

public class ArticleNewsItemBinding extends BlockItemBaseBinding {

    public long mDirtyFlags = -1L;

    /**
     * Slots 6 to 12 are found by view id; slots 0 to 5 come from the layout's binding tags.
     */
    public static final SparseIntArray sIdsToViews = new SparseIntArray();

    static {
        sIdsToViews.put(R.id.container_margin, 6);
        sIdsToViews.put(R.id.v_default_margin, 7);
        sIdsToViews.put(R.id.v_header_below_margin, 8);
        sIdsToViews.put(R.id.v_separator_margin, 9);
        sIdsToViews.put(R.id.v_order_below_margin, 10);
        sIdsToViews.put(R.id.rl_image, 11);
        sIdsToViews.put(R.id.ll_news_content, 12);
    }

    public final DefaultTextView publishedDatetimeView;

    public ArticleNewsItemBinding(final DataBindingComponent component, final View view) {
        // 13 slots, indices 0 to 12, matching the highest id index of 12 above.
        this(component, view, ViewDataBinding.mapBindings(component, view, 13, null, sIdsToViews));
    }

    private ArticleNewsItemBinding(final DataBindingComponent component, final View view, final Object[] bindings) {
        // Argument order must match the base constructor exactly: slot 0, the root layout, is the
        // fourth argument and slot 1, the thumbnail ImageView, is the second.
        super(component, view, 0,
                (RelativeLayout) bindings[6],
                (ImageView) bindings[1],
                (LinearLayout) bindings[12],
                (RelativeLayout) bindings[0],
                (RelativeLayout) bindings[11],
                (RelativeLayout) bindings[2],
                (DefaultTextView) bindings[4],
                (DefaultTextView) bindings[3],
                (View) bindings[7],
                (View) bindings[8],
                (View) bindings[10],
                (View) bindings[9]);

        ((ImageView) this.thumbnailView).setTag(null);

        // Slot 5 is the only view this class keeps itself.
        this.publishedDatetimeView = ((DefaultTextView) bindings[5]);
        this.publishedDatetimeView.setTag(null);

        // Clears the binding tags on the views held by the base after mapping.
        this.imageLayout.setTag(null);
        ((RelativeLayout) this.youtubeLayout).setTag(null);

        this.titleView.setTag(null);
        this.descriptionView.setTag(null);

        view.setTag(R.id.dataBinding, this);
        // Bit 2 forces the first pass to bind every view.
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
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
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Only id 6 is accepted; the value is stored in the base's article field.
        if (6 == variableId) {
            this.article = (Article) variable;
            synchronized (this) {
                // The OR keeps any pending bit 2.
                mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(6);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            // Snapshot then clear under the lock, so a later setVariable schedules its own pass.
            localDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Article articleObj = (Article) this.article;

        String publishedDatetime = null;
        boolean isYoutube = false;
        String providerName = null;
        String thumbnail = null;
        String title = null;

        // When the article is null, every string stays null and isYoutube stays false, so each
        // setter receives those rather than the previous item's values.
        if ((localDirtyFlags & 3L) != 0L && articleObj != null) {

            publishedDatetime = articleObj.getPublishedDatetime();

            title = articleObj.getTitle();

            isYoutube = articleObj.isYoutube();
            thumbnail = articleObj.getThumbnail();
            providerName = articleObj.getProviderName();
        }

        if ((localDirtyFlags & 3L) != 0L) {

            // The thumbnail uses img_empty_rectangle, where ArticleItemBinding uses
            // img_empty_square.
            ImageBindings.loadImage((ImageView) this.thumbnailView, R.drawable.img_empty_rectangle, (ImageView) this.thumbnailView, thumbnail, null);
            ViewUtils.setVisibleIfNotEmpty(this.publishedDatetimeView, publishedDatetime);
            TextViewBindingAdapter.setText(this.publishedDatetimeView, publishedDatetime);
            ViewUtils.setVisible((RelativeLayout) this.youtubeLayout, isYoutube);

            // titleView receives the provider name, while the article title goes to descriptionView
            // as HTML.
            TextViewBindingAdapter.setText(this.titleView, providerName);
            AppUtils.setHtmlText(this.descriptionView, title);
        }
    }
}
