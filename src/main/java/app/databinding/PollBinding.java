/*
 * Shows the poll type of one Poll. The string becomes the text of textPollType and also controls
 * the visibility of the LinearLayout held in the inherited root field. setVariable stores the Poll
 * under id 6, sets bit 0x1 and requests a rebind; bit 0x2 stands for a full rebind.
 * executeBindings copies and clears the flags under the lock and applies both updates when either
 * bit is set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.util.ViewUtils;
import kr.alreto.app.R;
import kr.alreto.app.item.Poll;
import kr.alreto.app.widget.font.DefaultTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PollBinding extends BindingBase {

    public final DefaultTextView textPollType;
    public long mDirtyFlags = -1L;

    public PollBinding(DataBindingComponent bindingComponent, View root) {
        // Three views, all found by tags: the RelativeLayout at 0, the LinearLayout at 1 and the
        // text view at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private PollBinding(DataBindingComponent bindingComponent, View root, final Object[] bindings) {
        // bindings[1] is passed to BindingBase, and the following lines cast this.root back to
        // LinearLayout, so the two must refer to the same view.
        super(
            bindingComponent,
            root,
            0,
                ((LinearLayout) bindings[1]),
                12
        );
        ((LinearLayout) this.root).setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);

        this.textPollType = ((DefaultTextView) bindings[2]);
        this.textPollType.setTag(null);

        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        switch (variableId) {
            case 6:
                this.dataView = (Poll) variable;
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(6);
                requestRebind();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Poll dataView = (Poll) this.dataView;
        java.lang.String dataViewPollType = null;

        // With no Poll set, dataViewPollType stays null and is still passed to both calls below,
        // so the previous poll's type is replaced.
        if ((dirtyFlags & 0x3L) != 0) {
            if (dataView != null) {
                // read dataView.pollType
                dataViewPollType = dataView.getPollType();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The same pollType string decides whether the layout is shown and is the text view's
            // content.
            ViewUtils.setVisibleIfNotEmpty(((LinearLayout) this.root), dataViewPollType);
            TextViewBindingAdapter.setText(this.textPollType, dataViewPollType);
        }
    }
}
