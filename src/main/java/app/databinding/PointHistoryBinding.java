/*
 * Fills a point-history row with the time, description and point text of one PointHistory.
 * setVariable stores the value under id 6, sets bit 0x1 and requests a rebind; bit 0x2 marks a
 * full rebind from the constructor or invalidateAll. executeBindings snapshots and clears the
 * bits, and when either is set it reads the three strings and writes them to the text views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import kr.alreto.app.R;
import kr.alreto.app.item.PointHistory;
import kr.alreto.app.widget.font.DefaultTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PointHistoryBinding extends ItemBindingBase {

    public final DefaultTextView textTime;
    public final DefaultTextView textDescription;
    public final DefaultTextView textPoint;
    public long mDirtyFlags = -1L;

    public PointHistoryBinding(DataBindingComponent bindingComponent, View root) {
        // No sViewsWithIds is passed, so all four views are located by their binding tags: the
        // root at 0 and the texts at 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private PointHistoryBinding(DataBindingComponent bindingComponent, View root, final Object[] bindings) {
        super(bindingComponent, root, 0, 7);

        ((LinearLayout) bindings[0]).setTag(null);

        this.textTime = ((DefaultTextView) bindings[1]);
        this.textTime.setTag(null);

        this.textDescription = ((DefaultTextView) bindings[2]);
        this.textDescription.setTag(null);

        this.textPoint = ((DefaultTextView) bindings[3]);
        this.textPoint.setTag(null);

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
        // Other ids return false. A value for id 6 that is not a PointHistory fails at the cast.
        switch (variableId) {
            case 6:
                this.data = (PointHistory) variable;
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
        PointHistory data = (PointHistory) this.data;
        java.lang.String dataPointText = null;
        java.lang.String dataDescription = null;
        java.lang.String dataTime = null;

        // Mask 0x3 covers both bits, so a new item and a full rebind take the same path. With data
        // null, all three texts are set to null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (data != null) {
                // read data.pointText
                dataPointText = data.getPointText();
                // read data.description
                dataDescription = data.getDescription();
                // read data.time
                dataTime = data.getTime();
            }
        }
        // Example: after setVariable(6, item) the flags are 0x1, 0x1 & 0x3 is nonzero, and the
        // three setText calls run in time, description, point order.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.textTime, dataTime);
            TextViewBindingAdapter.setText(this.textDescription, dataDescription);
            TextViewBindingAdapter.setText(this.textPoint, dataPointText);
        }
    }
}
