/*
 * Binds a reply headline layout that has no data variable. The constructor finds the headline text
 * view by id, passes it to ReplyHeadlineBaseBinding, tags the root with this binding and schedules
 * a pass. Bit 0x1 of dirtyFlags is the only pending state: executeBindings just clears it and
 * invalidateAll sets it again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import kr.alreto.app.R;
import kr.alreto.app.widget.font.DefaultTextView;

public class ReplyHeadlineBinding2 extends ReplyHeadlineBaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.tv_reply_headline, 1);
    }

    public ReplyHeadlineBinding2(DataBindingComponent bindings, View view) {
        this(bindings, view, ViewDataBinding.mapBindings(bindings, view, 2, null, sViewsWithIds));
    }

    private ReplyHeadlineBinding2(DataBindingComponent bindings, View view, Object[] objs) {
        // Slot 1 is the headline text found through sViewsWithIds and slot 0 the root of the
        // two-slot array; the 3 goes to the base constructor as its final int argument.
        super(bindings, view, 0, (DefaultTextView) objs[1], 3);
        ((LinearLayout) objs[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object data) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
