/*
 * Binds an Article to a list-item layout: the thumbnail, a recommendation line shown only when
 * non-empty, the title, the provider name, and a block whose visibility follows isYoutube().
 * setVariable() stores the article, sets dirty bit 0x1 and calls requestRebind(), which leads to
 * executeBindings(). That method snapshots and clears the bits under the object lock and writes
 * every view in one pass. The constructor and invalidateAll() set bit 0x2 instead, so a first pass
 * runs even if no article is ever set, and the views then receive null values.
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

public class ArticleItemBinding5 extends ContentItemBaseBinding {

    /**
     * Maps the layout ids of views that have no binding expression to their slots in the bindings
     * array; the bound views fill slots 0 to 5 through their binding tags, so the slots 6 to 9
     * here sit above them.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.container_top_divider, 6);
        sViewsWithIds.put(R.id.v_top_divider, 7);
        sViewsWithIds.put(R.id.container_content, 8);
        sViewsWithIds.put(R.id.rl_image, 9);
    }

    public long mDirtyFlags = -1L;
    public final DefaultTextView mboundView1;
    public final DefaultTextView mboundView2;
    public final DefaultTextView mboundView3;

    public ArticleItemBinding5(DataBindingComponent bindingComponent, View root) {
        // 10 is the size of the bindings array, one more than the highest slot, 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ArticleItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[8], (RelativeLayout) bindings[6], (ImageView) bindings[4],
                (RelativeLayout) bindings[9], (RelativeLayout) bindings[5], (View) bindings[7]);

        ((ImageView) this.containerLeft).setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.mboundView1 = (DefaultTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (DefaultTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (DefaultTextView) bindings[3];
        this.mboundView3.setTag(null);
        ((RelativeLayout) this.containerCenter).setTag(null);
        // Registers this binding on the root view so it can be looked up from that view later.
        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // 0x2 is the first-binding bit; with the setter's 0x1 it makes up the 3 mask in executeBindings().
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
        // Only variable id 6 is handled; any other id returns false and leaves the dirty bits
        // unchanged. A value that is not an Article throws ClassCastException at the cast, while
        // null is stored and later empties the views.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Article textSecond = (Article) this.textSecond;
        boolean textSecondYoutube = false;
        // 3 covers bit 0x1 (article set) and bit 0x2 (first or full binding); when neither is set
        // the pass touches no view.
        long articleDirty = dirtyFlags & 3L;
        String textSecondRecomTitle;
        String textSecondTitle;
        String textSecondThumbnail;
        String textSecondProviderName;

        // With a null article every string stays null and the YouTube flag stays false, so the
        // YouTube block is hidden and the thumbnail load receives a null URL with the
        // img_empty_square resource.
        if (articleDirty != 0L && textSecond != null) {
            textSecondRecomTitle = textSecond.getRecomTitle();
            textSecondTitle = textSecond.getTitle();
            textSecondYoutube = textSecond.isYoutube();
            textSecondThumbnail = textSecond.getThumbnail();
            textSecondProviderName = textSecond.getProviderName();
        } else {
            textSecondRecomTitle = null;
            textSecondTitle = null;
            textSecondThumbnail = null;
            textSecondProviderName = null;
        }
        if (articleDirty != 0L) {
            ImageView thumbnail = (ImageView) this.containerLeft;
            ImageBindings.loadImage(thumbnail, R.drawable.img_empty_square, thumbnail, textSecondThumbnail, null);
            // Visibility is set before the text; a null or empty recommendation title hides this
            // view.
            ViewUtils.setVisibleIfNotEmpty(this.mboundView1, textSecondRecomTitle);
            TextViewBindingAdapter.setText(this.mboundView1, textSecondRecomTitle);
            TextViewBindingAdapter.setText(this.mboundView2, textSecondTitle);
            TextViewBindingAdapter.setText(this.mboundView3, textSecondProviderName);
            ViewUtils.setVisible((RelativeLayout) this.containerCenter, textSecondYoutube);
        }
    }
}
