/*
 * Binds an Article's title to a title row layout; the title is the only view this binding updates.
 * Views are mapped once into a six-slot array: slot 1 is the title text, and slots 2 to 5 are
 * id-mapped containers handed to the base class. setVariable() with id 6 stores the article and
 * sets bit 1, while the constructor and invalidateAll() set bit 2. executeBindings() clears the
 * flags under the lock and writes the title when either bit was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import kr.alreto.app.R;
import kr.alreto.app.item.Article;
import kr.alreto.app.widget.font.DefaultTextView;

public class ArticleTitleBinding extends LayoutBaseBinding {

    /**
     * Slots 2 to 5 come from these ids; the article container and the padding and margin views are
     * never touched in executeBindings().
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Bit 1: the article changed, bit 2: full rebind requested.
    public long dirtyFlags = -1L;
    public Article article;
    public final DefaultTextView titleText;

    static {
        sViewsWithIds.put(R.id.container_article, 2);
        sViewsWithIds.put(R.id.container_first_child_padding, 3);
        sViewsWithIds.put(R.id.container_last_child_padding, 4);
        sViewsWithIds.put(R.id.container_last_child_margin, 5);
    }

    public ArticleTitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    // Receives the views mapped once from the layout.
    private ArticleTitleBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // The base class gets slot 3, then 5, then 4: first-child padding, then last-child margin,
        // then last-child padding.
        super(bindingComponent, root, 0,
                (LinearLayout) views[2],
                (View) views[3],
                (View) views[5],
                (View) views[4]
        );
        ((RelativeLayout) views[0]).setTag(null);
        titleText = (DefaultTextView) views[1];
        titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long bindings;
        String title;
        // The flags are copied and cleared under the lock, so a setVariable() call during binding is left
        // for the next pass.
        synchronized (this) {
            bindings = dirtyFlags;
            dirtyFlags = 0L;
        }
        Article article = (Article) this.article;
        // With flags at 0 the title is left alone; with a null article, setText receives null.
        if ((3 & bindings) != 0) {
            if (article != null) {
                title = article.getTitle();
            } else {
                title = null;
            }
        } else {
            title = null;
        }
        if ((3 & bindings) != 0) {
            TextViewBindingAdapter.setText(titleText, title);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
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
        boolean variableSet = true;
        switch (variableId) {
            case 6:
                this.article = (Article) variable;
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                notifyPropertyChanged(6);
                requestRebind();
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }
}
