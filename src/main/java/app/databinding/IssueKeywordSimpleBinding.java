/*
 * Binds an IssueKeyword into a compact row with rank, main keyword and the up, down, none and new
 * icons, without the diff texts that IssueKeywordItemBinding writes. It maps seven tagged slots
 * and passes 1 as the base class's last constructor argument. setVariable sets bit 1 and
 * invalidateAll sets bit 2. executeBindings takes and clears the bits under the lock before
 * writing the views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import kr.alreto.app.R;
import kr.alreto.app.item.IssueKeyword;
import kr.alreto.app.widget.font.DefaultTextView;
import app.util.ViewUtils;

public class IssueKeywordSimpleBinding extends IssueKeywordBinding2 {
    public long dirtyFlags;

    public final DefaultTextView rankView;
    public final DefaultTextView groupKeywordView;
    public final View upIcon;
    public final View noneIcon;
    public final View newIcon;
    public final View downIcon;

    public IssueKeywordSimpleBinding(DataBindingComponent dataBindingComponent, View view) {
        super(dataBindingComponent, view, 0, 1);
        this.dirtyFlags = -1L;
        // Slot 0 is the root, 1 and 2 the texts, and 3 to 6 the icons in the order up, down, none,
        // new.
        Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.rankView = (DefaultTextView) bindings[1];
        this.rankView.setTag(null);
        this.groupKeywordView = (DefaultTextView) bindings[2];
        this.groupKeywordView.setTag(null);
        this.upIcon = (View) bindings[3];
        this.upIcon.setTag(null);
        this.downIcon = (View) bindings[4];
        this.downIcon.setTag(null);
        this.noneIcon = (View) bindings[5];
        this.noneIcon.setTag(null);
        this.newIcon = (View) bindings[6];
        this.newIcon.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // The initial bit 2 gives one pass that writes null text and false icon flags until a
            // keyword arrives.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        boolean isUp;
        boolean isDown;
        String rank;
        IssueKeyword issueKeyword;
        String groupKeyword;
        boolean isNone;
        boolean isNew;
        // Reading and zeroing under the lock means a setVariable call during the pass leaves bit 1
        // set for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        issueKeyword = this.issueKeyword;
        isNone = false;
        isUp = false;
        isDown = false;
        rank = null;
        groupKeyword = null;
        isNew = false;

        if ((dirtyFlags & 3L) != 0L) {
            // A null keyword keeps the defaults, so the texts are set to null and every icon flag
            // is false.
            if (issueKeyword != null) {
                groupKeyword = issueKeyword.getGroupMainKeyword();
                isNone = issueKeyword.isNone();
                rank = issueKeyword.getRank();
                isNew = issueKeyword.isNew();
                isUp = issueKeyword.isUp();
                isDown = issueKeyword.isDown();
            }
        }

        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.rankView, rank);
            TextViewBindingAdapter.setText(this.groupKeywordView, groupKeyword);
            // The icons follow the keyword's isUp, isDown, isNone and isNew directly, with no
            // check on the sign of a diff.
            ViewUtils.setVisible(this.upIcon, isUp);
            ViewUtils.setVisible(this.downIcon, isDown);
            ViewUtils.setVisible(this.noneIcon, isNone);
            ViewUtils.setVisible(this.newIcon, isNew);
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
            if (this.dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        if (6 != i) {
                return false;
            }
        this.issueKeyword = (IssueKeyword) obj;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(6);
        requestRebind();
        return true;
    }
}
