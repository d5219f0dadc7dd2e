/*
 * Binds one Article to a layout with a thumbnail, a title, a provider name, and a RelativeLayout
 * (fourthView) whose visibility follows isYoutube(). The constructor maps six view slots, clears
 * their binding tags, marks everything dirty and schedules a rebind. setVariable with id 6 stores
 * the article and sets bit 0x1. executeBindings reads and clears dirtyFlags under
 * synchronized(this), then writes every view in one pass.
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

public class ArticleImageBinding extends LayoutBaseBinding {

    /**
     * Bit 0x1 means the item changed and 0x2 means a full invalidation. The initial -1 is
     * overwritten with 0x2 in the constructor.
     */
    public long dirtyFlags = -1;
    public Article item;
    public final DefaultTextView titleText;
    public final DefaultTextView providerText;

    public ArticleImageBinding(DataBindingComponent bindingComponent, View root) {
        // There are six slots: rl_image is located by id into slot 5 through viewIdTags, and the
        // other slots come from the layout's binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdTags));
    }

    private ArticleImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in the super constructor's parameter order, not slot order, so slot 5
        // (rl_image) is passed before slot 2.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (ImageView) bindings[1], (RelativeLayout) bindings[5], (RelativeLayout) bindings[2]);
        ((LinearLayout) firstView).setTag(null);
        ((ImageView) secondView).setTag(null);
        titleText = (DefaultTextView) bindings[3];
        titleText.setTag(null);
        providerText = (DefaultTextView) bindings[4];
        providerText.setTag(null);
        ((RelativeLayout) fourthView).setTag(null);

        // Stores this binding on the root view so it can be looked up from that view later.
        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // 0x2 makes the first executeBindings write every view even when no item has been set.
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
                item = articleRE;
                synchronized (this) {
                    // OR keeps a pending 0x2 from an earlier invalidateAll instead of replacing
                    // it.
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
            // Clearing inside the lock means a setVariable arriving during this pass sets fresh
            // bits and schedules another pass rather than being lost.
            this.dirtyFlags = 0;
        }
        Article articleRE = (Article) this.item;
        boolean articleYoutube = false;
        String articleTitle = null;
        String articleThumbnail = null;
        String articleProviderName = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item every string stays null and isYoutube stays false, so both texts
            // are cleared and setVisible receives false.
            if (articleRE != null) {
                articleTitle = articleRE.getTitle();
                articleYoutube = articleRE.isYoutube();
                articleThumbnail = articleRE.getThumbnail();
                articleProviderName = articleRE.getProviderName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // img_empty_square is the placeholder passed to loadImage along with the thumbnail
            // string, and secondView is passed as both image arguments.
            ImageBindings.loadImage((ImageView) secondView, R.drawable.img_empty_square, (ImageView) secondView, articleThumbnail, null);
            TextViewBindingAdapter.setText(titleText, articleTitle);
            TextViewBindingAdapter.setText(providerText, articleProviderName);
            ViewUtils.setVisible((RelativeLayout) fourthView, articleYoutube);
        }
    }

    public static final SparseIntArray viewIdTags;

    static {
        viewIdTags = new SparseIntArray();
        viewIdTags.put(R.id.rl_image, 5);
    }
}
