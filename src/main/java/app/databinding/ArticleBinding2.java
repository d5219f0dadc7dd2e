/*
 * Binds an Article and a Block to an article row. The Article fills the thumbnail, title and
 * provider name and sets the center container's visibility, and the Block fills the trimmed title
 * line. setVariable keeps each value in the inherited textSecond or textFirst field, sets one
 * dirty bit and requests a rebind. executeBindings takes and clears the bits under the lock and
 * updates only the views whose source changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.binding.html.AppUtils;
import app.util.ViewUtils;
import kr.alreto.app.R;
import kr.alreto.app.item.Article;
import kr.alreto.app.item.Block;
import kr.alreto.app.widget.font.DefaultTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ArticleBinding2 extends ContentItemBaseBinding {

    /**
     * Maps the ids of views that carry no binding tag to their slots, so mapBindings puts them at
     * indexes 6 to 8, after the tagged views 0 to 5.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_top_divider, 6);
        sViewsWithIds.put(R.id.container_content, 7);
        sViewsWithIds.put(R.id.rl_image, 8);
    }
    public final DefaultTextView textTitleTrim;
    public final DefaultTextView textTitle;
    public final DefaultTextView textProvider;
    /**
     * Dirty bits: 0x1 means the Article changed, 0x2 the Block, and 0x4 a full rebind. The
     * constructor replaces the initial -1 with 0x4.
     */
    public long mDirtyFlags = -1L;

    public ArticleBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ArticleBinding2(DataBindingComponent bindingComponent, View root, final Object[] bindings) {
        // The base constructor keeps bindings[4] as containerLeft, bindings[8] as containerRight
        // and bindings[5] as containerCenter. textFirst and textSecond stay null until setVariable
        // fills them.
        super(bindingComponent, root, 0, ((LinearLayout) bindings[7]),
                ((RelativeLayout) bindings[6]),
                ((ImageView) bindings[4]),
                ((RelativeLayout) bindings[8]),
                ((RelativeLayout) bindings[5])
        );
        ((ImageView) this.containerLeft).setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.textTitleTrim = ((DefaultTextView) bindings[1]);
        this.textTitleTrim.setTag(null);
        this.textTitle = ((DefaultTextView) bindings[2]);
        this.textTitle.setTag(null);
        this.textProvider = ((DefaultTextView) bindings[3]);
        this.textProvider.setTag(null);
        ((RelativeLayout) this.containerCenter).setTag(null);
        // Registers this binding on the root view so it can be looked up from that view later.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 6 is cast to Article and id 3 to Block. Any other id returns false, so the caller
        // learns the variable was not accepted.
        switch (variableId) {
            case 6:
                this.textSecond = (Article) variable;
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(6);
                requestRebind();
                return true;
            case 3:
                this.textFirst = (Block) variable;
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                notifyPropertyChanged(3);
                requestRebind();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a setVariable that runs during
        // this pass sets a fresh bit and gets its own rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Article textSecond = (Article) this.textSecond;
        boolean textSecondYoutube = false;
        java.lang.String textSecondThumbnail = null;
        java.lang.String textSecondTitle = null;
        Block textFirst = (Block) this.textFirst;
        java.lang.String textFirstTitleTrimForArticle = null;
        java.lang.String textFirstTitle = null;
        java.lang.String textSecondProviderName = null;

        // Mask 0x5 is the Article bit plus the full-rebind bit. With a null Article every value
        // stays null or false, so the views are cleared rather than left stale.
        if ((dirtyFlags & 0x5L) != 0) {
            if (textSecond != null) {
                // read textSecond.title
                textSecondTitle = textSecond.getTitle();
                // read textSecond.youtube
                textSecondYoutube = textSecond.isYoutube();
                // read textSecond.thumbnail
                textSecondThumbnail = textSecond.getThumbnail();
                // read textSecond.providerName
                textSecondProviderName = textSecond.getProviderName();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if (textFirst != null) {
                // read textFirst.titleTrimForArticle
                textFirstTitleTrimForArticle = textFirst.getTitleTrimForArticle();
                // read textFirst.title
                textFirstTitle = textFirst.getTitle();
            }
        }

            // For example, setVariable(3, block) alone leaves the flags at 0x2. This test then
            // fails, and only the Block views below are rewritten.
            if ((dirtyFlags & 0x5L) != 0) {

            // The thumbnail URL goes into containerLeft with img_empty_square as the drawable
            // argument. With no Article, a null URL is passed.
            ImageBindings.loadImage(((ImageView) this.containerLeft), R.drawable.img_empty_square, ((ImageView) this.containerLeft), textSecondThumbnail, null);
            TextViewBindingAdapter.setText(this.textTitle, textSecondTitle);
                        TextViewBindingAdapter.setText(this.textProvider, textSecondProviderName);
                        // The center container's visibility follows the Article's youtube flag,
                        // which is false when no Article is set.
                        ViewUtils.setVisible(((RelativeLayout) this.containerCenter), textSecondYoutube);
                    }
        if ((dirtyFlags & 0x6L) != 0) {

            // The full title decides whether the view is shown, while the visible text is the trimmed title.
            ViewUtils.setVisibleIfNotEmpty(this.textTitleTrim, textFirstTitle);
            AppUtils.setTextAnimated(this.textTitleTrim, textFirstTitleTrimForArticle);
        }
    }
}
