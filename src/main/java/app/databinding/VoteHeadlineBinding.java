/*
 * Holds two text views of a vote headline layout and binds no data. setVariable stores nothing,
 * and executeBindings only clears the 0x1 dirty bit that the constructor and invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import kr.alreto.app.R;
import kr.alreto.app.widget.font.DefaultTextView;

public class VoteHeadlineBinding extends BindingBase {

    public long dirtyFlags = -1;

    public VoteHeadlineBinding(DataBindingComponent bindingComponent, View root) {
        // There are three slots: the LinearLayout root comes from its binding tag, and both text
        // views are found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdTags));
    }

    private VoteHeadlineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This matches BindingBase's (DefaultTextView, DefaultTextView) overload, so
        // tv_hidden_vote from slot 2 becomes root and tv_vote_headline from slot 1 becomes
        // dataView.
        super(bindingComponent, root, 0, (DefaultTextView) bindings[2], (DefaultTextView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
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
        // Any id returns true without being stored.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    public static final SparseIntArray viewIdTags;

    static {
        viewIdTags = new SparseIntArray();
        viewIdTags.put(R.id.tv_vote_headline, 1);
        viewIdTags.put(R.id.tv_hidden_vote, 2);
    }
}
