/*
 * Connects a screen layout with nineteen id-bearing views to its binding class and hands them to
 * the superclass; no data is bound. The views are looked up once by mapBindings at construction
 * and the root is tagged with the binding. Each rebind pass only clears the dirty flags, so
 * hasPendingBindings is true only between invalidateAll and the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.alreto.app.R;
import androidx.databinding.DataBindingComponent;

public class ArticleListBinding extends MainContentBaseBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_header, 1);
        sViewsWithIds.put(R.id.container_back, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.container_tooltip, 4);
        sViewsWithIds.put(R.id.container_tooltip_contents, 5);
        sViewsWithIds.put(R.id.container_tooltip_login, 6);
        sViewsWithIds.put(R.id.tv_tooltip_login, 7);
        sViewsWithIds.put(R.id.container_tooltip_progress, 8);
        sViewsWithIds.put(R.id.tv_tooltip_progress, 9);
        sViewsWithIds.put(R.id.container_tooltip_article_time_limit, 10);
        sViewsWithIds.put(R.id.tv_tooltip_article_time_limit, 11);
        sViewsWithIds.put(R.id.container_tooltip_exception, 12);
        sViewsWithIds.put(R.id.tv_tooltip_exception, 13);
        sViewsWithIds.put(R.id.tv_tooltip_exception_message, 14);
        sViewsWithIds.put(R.id.container_timer, 15);
        sViewsWithIds.put(R.id.progress_timer, 16);
        sViewsWithIds.put(R.id.coin_drop_view, 17);
        sViewsWithIds.put(R.id.bg_youtube_full_screen, 18);
        sViewsWithIds.put(R.id.container_youtube, 19);
    }

    public ArticleListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills each slot from the ids above, and a slot stays null if its id is not
        // in the inflated layout. The private constructor then casts the slots and passes them to
        // the superclass in the superclass's parameter order, which is not slot order: slot 18
        // comes first and slot 0 fifth.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }
    private ArticleListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[18]
            , (kr.alreto.app.widget.CoinDropView) bindings[17]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[15]
            , (kr.alreto.app.widget.RippleLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[19]
            , (kr.alreto.app.widget.CircularProgressView) bindings[16]
            , (kr.alreto.app.widget.recyclerview.AdvancedRecyclerView) bindings[3]
            , (kr.alreto.app.widget.font.DefaultTextView) bindings[11]
            , (kr.alreto.app.widget.font.DefaultTextView) bindings[13]
            , (kr.alreto.app.widget.font.DefaultTextView) bindings[14]
            , (kr.alreto.app.widget.font.DefaultTextView) bindings[7]
            , (kr.alreto.app.widget.font.DefaultTextView) bindings[9]
            );
        // Clears the binding tag on the root container, the one view found through a tag rather
        // than by id.
        this.containerRoot.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Marks a full rebind as pending, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variable is stored here; every id is reported as set.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no bound expressions, a pass only resets the flags, and after that
            // hasPendingBindings returns false again.
            mDirtyFlags = 0;
        }
    }
    // bit 0: full rebind requested
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
