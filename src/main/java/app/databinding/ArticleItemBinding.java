/*
 * Binds an Article to a list item view. The constructor maps the inflated layout into a slot
 * array, hands the margin and container views to ContentItemBaseBinding, and keeps the four text
 * views and the thumbnail container itself. setVariable stores the article and sets dirty bit 1,
 * invalidateAll sets bit 2, and both request a rebind. executeBindings then snapshots and clears
 * those bits under the instance lock and, if either was set, pushes the thumbnail, title,
 * description, provider, date and YouTube flag into the views. A null article still rebinds, with
 * every value null or false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.html.AppUtils;
import androidx.databinding.DataBindingComponent;
import kr.alreto.app.R;
import kr.alreto.app.item.Article;
import kr.alreto.app.widget.font.DefaultTextView;
import app.util.ViewUtils;

public class ArticleItemBinding extends ContentItemBaseBinding {

    /**
     * Dirty bits: 1 means the article changed and 2 means a full rebind was requested. The
     * constructor overwrites the initial all-ones value with 2.
     */
    public long mDirtyFlags = -1L;

    /**
     * Maps layout view ids to slot indices for views found by id rather than by binding tag. Slots
     * 8 to 11 are filled this way and are passed only to the base class.
     */
    public static final SparseIntArray sIdsToViews = new SparseIntArray();

    static {
        sIdsToViews.put(R.id.container_margin, 8);
        sIdsToViews.put(R.id.v_default_margin, 9);
        sIdsToViews.put(R.id.v_separator_margin, 10);
        sIdsToViews.put(R.id.v_order_below_margin, 11);
    }

    public final DefaultTextView titleView;
    public final DefaultTextView descriptionView;
    public final DefaultTextView providerNameView;
    public final DefaultTextView publishedDatetimeView;

    public final RelativeLayout thumbnailContainer;

    public ArticleItemBinding(final DataBindingComponent component,
                              final View view) {
        // 12 is the slot count, indices 0 to 11. Slots with no id entry here are filled by
        // mapBindings from the layout's binding tags.
        this(component, view, ViewDataBinding.mapBindings(component, view, 12, null, sIdsToViews));
    }

    private ArticleItemBinding(final DataBindingComponent component,
                               final View view,
                               final Object[] bindings) {
        // Slot order must match the base constructor: slot 6 becomes containerLeft, the thumbnail
        // ImageView, and slot 7 becomes containerRight, whose visibility later follows isYoutube.
        super(component, view, 0,
                (RelativeLayout) bindings[8],
                (ImageView) bindings[6],
                (RelativeLayout) bindings[7],
                (View) bindings[9],
                (View) bindings[11],
                (View) bindings[10]);


        ((ImageView) containerLeft).setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);

        // Each setTag(null) clears the binding tag that mapBindings matched the view by.
        this.titleView = ((DefaultTextView) bindings[1]);
        this.titleView.setTag(null);

        this.descriptionView = ((DefaultTextView) bindings[2]);
        this.descriptionView.setTag(null);

        this.providerNameView = ((DefaultTextView) bindings[3]);
        this.providerNameView.setTag(null);

        this.publishedDatetimeView = ((DefaultTextView) bindings[4]);
        this.publishedDatetimeView.setTag(null);

        this.thumbnailContainer = ((RelativeLayout) bindings[5]);
        this.thumbnailContainer.setTag(null);

        ((RelativeLayout) containerRight).setTag(null);


        // Registers this binding on the root view under R.id.dataBinding, then starts with bit 2
        // so the first pass binds every view.
        view.setTag(R.id.dataBinding, this);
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
        // Reads under the lock so a bit set by setVariable on another thread is seen.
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
        // Only variable id 6 is accepted; any other id returns false and changes nothing.
        if (6 == variableId) {
            this.textSecond = (Article) variable;
            synchronized (this) {
                // ORed in rather than assigned, so a pending full-rebind bit 2 is kept.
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
            // Snapshot and clear happen in one locked step, so a setVariable arriving after this
            // sets a fresh bit and schedules another pass instead of being wiped.
            localDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Article articleObj = (Article) this.textSecond;

        String publishedDatetime = null;
        String providerName = null;
        boolean isYoutube = false;
        String thumbnail = null;
        String title = null;
        String description = null;

        // Mask 3 covers both bits: flags 1 after setVariable or 2 after invalidateAll both pass.
        // With a null article the locals stay null and false.
        if ((localDirtyFlags & 3L) != 0L && articleObj != null) {

            title = articleObj.getTitle();
            description = articleObj.getDescription();

            providerName = articleObj.getProviderName();
            publishedDatetime = articleObj.getPublishedDatetime();

            isYoutube = articleObj.isYoutube();

            thumbnail = articleObj.getThumbnail();
        }

        if ((localDirtyFlags & 3L) != 0L) {

            // The thumbnail goes into the slot-6 ImageView with img_empty_square as the drawable
            // argument; a null thumbnail is passed through as is.
            ImageBindings.loadImage((ImageView) this.containerLeft, R.drawable.img_empty_square, (ImageView) this.containerLeft, thumbnail, null);

            // The title is set through AppUtils.setHtmlText, while description and provider use
            // plain setText.
            AppUtils.setHtmlText(this.titleView, title);
            TextViewBindingAdapter.setText(this.descriptionView, description);
            TextViewBindingAdapter.setText(this.providerNameView, providerName);
            // The date view and the thumbnail container are shown or hidden by
            // ViewUtils.setVisibleIfNotEmpty according to their strings, and the YouTube container
            // follows the boolean.
            ViewUtils.setVisibleIfNotEmpty(this.publishedDatetimeView, publishedDatetime);

            TextViewBindingAdapter.setText(this.publishedDatetimeView, publishedDatetime);

            ViewUtils.setVisibleIfNotEmpty(this.thumbnailContainer, thumbnail);
            ViewUtils.setVisible((RelativeLayout) this.containerRight, isYoutube);
        }
    }
}
