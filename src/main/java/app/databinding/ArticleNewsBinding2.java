/*
 * Binds an Article to a compact news row: the thumbnail, a YouTube marker shown only when
 * isYoutube() is true, the provider name and the title. All of these views are held in base-class
 * fields rather than in this class. setVariable() raises bit 0x1 and requests a rebind, and the
 * constructor and invalidateAll() raise bit 0x2. executeBindings() consumes both bits through the
 * 3 mask.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import app.util.ViewUtils;
import kr.alreto.app.R;
import kr.alreto.app.item.Article;
import kr.alreto.app.widget.font.DefaultTextView;

public class ArticleNewsBinding2 extends ContentItemBaseBinding {

    /**
     * Only the content column and the image container are found by id, in slots 5 and 6; slots 0
     * to 4 come from views tagged for binding.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_news_content, 5);
        sViewsWithIds.put(R.id.rl_image, 6);
    }

    public long mDirtyFlags = -1L;

    public ArticleNewsBinding2(DataBindingComponent bindingComponent, View root) {
        // 7 is the array size, covering slots 0 through 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ArticleNewsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[3], (LinearLayout) bindings[5], (RelativeLayout) bindings[6],
                (RelativeLayout) bindings[4], (DefaultTextView) bindings[2], (DefaultTextView) bindings[1]);

        ((ImageView) this.containerLeft).setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        ((RelativeLayout) this.containerRight).setTag(null);
        ((DefaultTextView) this.containerCenter).setTag(null);
        ((DefaultTextView) this.textFirst).setTag(null);
        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // 0x2 is the first-binding bit. Together with the setter's 0x1 it forms the 3 mask
            // used in executeBindings().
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // An id other than 6 returns false without marking anything dirty or requesting a rebind.
        if (6 == variableId) {
            this.textSecond = (Article) variable;
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(6);
            requestRebind();
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setVariable() call made during binding leaves its bit
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Article textSecond = (Article) this.textSecond;
        boolean textSecondYoutube = false;
        long articleDirty = dirtyFlags & 3L;
        String textSecondTitle;
        String textSecondThumbnail;
        String textSecondProviderName;

        // A null article gives a null title, thumbnail and provider and a false YouTube flag, so a
        // pass after setVariable(6, null) empties the row.
        if (articleDirty != 0L && textSecond != null) {
            textSecondTitle = textSecond.getTitle();
            textSecondYoutube = textSecond.isYoutube();
            textSecondThumbnail = textSecond.getThumbnail();
            textSecondProviderName = textSecond.getProviderName();
        } else {
            textSecondTitle = null;
            textSecondThumbnail = null;
            textSecondProviderName = null;
        }
        if (articleDirty != 0L) {
            ImageView thumbnail = (ImageView) this.containerLeft;
            ImageBindings.loadImage(thumbnail, R.drawable.img_empty_square, thumbnail, textSecondThumbnail, null);
            // Unlike ArticleItemBinding5, no text view here is hidden when its text is empty; only
            // the YouTube container changes visibility.
            ViewUtils.setVisible((RelativeLayout) this.containerRight, textSecondYoutube);
            TextViewBindingAdapter.setText((DefaultTextView) this.containerCenter, textSecondProviderName);
            TextViewBindingAdapter.setText((DefaultTextView) this.textFirst, textSecondTitle);
        }
    }
}
