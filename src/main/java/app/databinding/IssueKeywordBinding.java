/*
 * Binds an IssueKeyword to a row of three text views: its rank, and its group main keyword twice.
 * A four-slot view array is mapped once with no id table. setVariable() with id 6 stores the
 * keyword in the inherited issueKeyword field and sets bit 1, while construction and
 * invalidateAll() set bit 2. executeBindings() rewrites all three texts when either bit is
 * pending.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import kr.alreto.app.R;
import kr.alreto.app.item.IssueKeyword;
import kr.alreto.app.widget.font.DefaultTextView;

public class IssueKeywordBinding extends IssueKeywordBinding2 {

    // Bit 1: the keyword changed, bit 2: full rebind requested.
    public long dirtyFlags = -1L;
    public final DefaultTextView rankText;
    public final DefaultTextView keywordText;
    public final DefaultTextView secondKeywordText;

    public IssueKeywordBinding(DataBindingComponent bindingComponent, View root) {
        // With no id table, all four slots come from the layout: the root layout, then the rank,
        // keyword and second keyword texts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    // Receives the views mapped once from the layout.
    private IssueKeywordBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // The base class gets only the component, the root, local field count 0 and the value 2;
        // this class keeps the three text views itself.
        super(bindingComponent, root, 0, 2);
        ((LinearLayout) views[0]).setTag(null);
        this.rankText = (DefaultTextView) views[1];
        this.rankText.setTag(null);
        this.keywordText = (DefaultTextView) views[2];
        this.keywordText.setTag(null);
        this.secondKeywordText = (DefaultTextView) views[3];
        this.secondKeywordText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Bit 2 alone makes the first executeBindings() set all three texts, each to null when no keyword has
        // been set yet.
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long bindings;
        String rank;
        String groupMainKeyword;
        // The flags are copied and cleared under the lock, so a setVariable() call during binding is left
        // for the next pass.
        synchronized (this) {
            bindings = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The keyword is read once, after the flags are taken, so one pass writes values from a
        // single IssueKeyword.
        IssueKeyword issueKeyword = this.issueKeyword;
        if ((3 & bindings) != 0) {
            if (issueKeyword != null) {
                rank = issueKeyword.getRank();
                groupMainKeyword = issueKeyword.getGroupMainKeyword();
            } else {
                rank = null;
                groupMainKeyword = null;
            }
        } else {
            rank = null;
            groupMainKeyword = null;
        }
        if ((3 & bindings) != 0) {
            TextViewBindingAdapter.setText(this.rankText, rank);
            // keywordText and secondKeywordText always receive the same string, including null
            // when no keyword is set.
            TextViewBindingAdapter.setText(this.keywordText, groupMainKeyword);
            TextViewBindingAdapter.setText(this.secondKeywordText, groupMainKeyword);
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
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 6:
                this.issueKeyword = (IssueKeyword) variable;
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
