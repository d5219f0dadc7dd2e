/*
 * Binds an IssueKeyword into a ranking row: rank, main keyword, a diff area with separate up and
 * down texts, and up, down, none and new icons. The constructor maps ten tagged slots and starts
 * with bit 2 set. setVariable stores the keyword in the inherited issueKeyword field and sets bit
 * 1. executeBindings derives every value from the keyword first and then writes all views in one
 * block, so every view is refreshed together whenever either bit is set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import kr.alreto.app.R;
import kr.alreto.app.item.IssueKeyword;
import kr.alreto.app.widget.font.DefaultTextView;
import app.util.ViewUtils;

public class IssueKeywordItemBinding extends IssueKeywordBinding2 {
    public long dirtyFlags;

    public final View upIcon;
    public final View noneIcon;
    public final View newIcon;
    public final View downIcon;

    public final DefaultTextView groupKeywordView;
    public final DefaultTextView rankView;

    public final RelativeLayout diffContainer;
    public final DefaultTextView upTextView;
    public final DefaultTextView downTextView;
    public IssueKeywordItemBinding(DataBindingComponent dataBindingComponent, View view) {
        super(dataBindingComponent, view, 0, 0);
        this.dirtyFlags = -1L;
        // Ten slots: 0 is the root, 1 and 2 the rank and keyword texts, 3 to 5 the diff container
        // and its two texts, and 6 to 9 the four icons.
        Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 10, null, null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.rankView = (DefaultTextView) bindings[1];
        this.rankView.setTag(null);
        this.groupKeywordView = (DefaultTextView) bindings[2];
        this.groupKeywordView.setTag(null);
        this.diffContainer = (RelativeLayout) bindings[3];
        this.diffContainer.setTag(null);

        this.upTextView = (DefaultTextView) bindings[4];
        this.upTextView.setTag(null);
        this.downTextView = (DefaultTextView) bindings[5];
        this.downTextView.setTag(null);
        this.upIcon = (View) bindings[6];
        this.upIcon.setTag(null);
        this.downIcon = (View) bindings[7];
        this.downIcon.setTag(null);
        this.noneIcon = (View) bindings[8];
        this.noneIcon.setTag(null);
        this.newIcon = (View) bindings[9];
        this.newIcon.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Starting at 2 rather than 0 makes the first pass write every view, with null text
            // and false flags while no keyword is set.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String diffText;
        String groupMainKeyword;
        String rank;
        IssueKeyword issueKeyword;
        boolean isNone;
        boolean isNew;
        boolean isUp;
        boolean isDown;
        boolean showUp;
        boolean showDown;
        int diff;
        // Taking and clearing the flags together means a setVariable() call made while binding marks the
        // binding pending again.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        issueKeyword = this.issueKeyword;
        diffText = null;
        isNone = false;
        rank = null;
        isNew = false;
        isUp = false;
        isDown = false;
        groupMainKeyword = null;
        showUp = false;
        showDown = false;
        if ((dirtyFlags & 3L) != 0) {
            if (issueKeyword != null) {
                diff = issueKeyword.getDiff();
                diffText = issueKeyword.getDiffText();
                groupMainKeyword = issueKeyword.getGroupMainKeyword();
                isNone = issueKeyword.isNone();
                rank = issueKeyword.getRank();
                isNew = issueKeyword.isNew();
                isUp = issueKeyword.isUp();
                isDown = issueKeyword.isDown();
            } else {
                // A null keyword gives diff 0, so both showUp and showDown stay false and all
                // strings stay null.
                diff = 0;
            }
            // Example: diff 3 gives showUp true and showDown false, diff -2 the reverse, and diff
            // 0 leaves both false. The sign of getDiff decides this; isUp and isDown feed only the
            // icons.
            showUp = diff > 0;
            showDown = diff < 0;
        }
        if ((dirtyFlags & 3L) != 0) {
            TextViewBindingAdapter.setText(this.rankView, rank);
            TextViewBindingAdapter.setText(this.groupKeywordView, groupMainKeyword);
            // The container gets diffText through setVisibleIfNotEmpty. The same diffText is
            // written into both the up and down texts, which differ only in the flag passed to
            // setVisible.
            ViewUtils.setVisibleIfNotEmpty(this.diffContainer, diffText);
            ViewUtils.setVisible(this.upTextView, showUp);
            TextViewBindingAdapter.setText(this.upTextView, diffText);
            ViewUtils.setVisible(this.downTextView, showDown);
            TextViewBindingAdapter.setText(this.downTextView, diffText);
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
            // Returns true for any leftover bit, including one set by setVariable while a pass was
            // running.
            if (this.dirtyFlags != 0L) {
                return true;
            }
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
