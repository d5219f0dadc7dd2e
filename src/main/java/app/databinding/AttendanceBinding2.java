/*
 * Shows the description of an AttendanceResponse in one text view, through
 * AppUtils.setTextAnimated rather than a plain setText. setVariable(6, …) stores the response in
 * the base field data and sets dirty bit 0x1, and the constructor and invalidateAll() set bit 0x2.
 * executeBindings() clears the bits under the lock and writes the text when either bit was set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.binding.html.AppUtils;
import kr.alreto.app.R;
import kr.alreto.app.response.AttendanceResponse;
import kr.alreto.app.widget.font.DefaultTextView;

public class AttendanceBinding2 extends ItemBindingBase {

    public long mDirtyFlags = -1L;
    public final DefaultTextView mboundView1;

    public AttendanceBinding2(DataBindingComponent bindingComponent, View root) {
        // No views are looked up by id, so the ids table is null; the 2 slots hold the root at 0
        // and the text view at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private AttendanceBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, 0);

        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (DefaultTextView) bindings[1];
        this.mboundView1.setTag(null);
        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // The first-binding bit 0x2 makes the 3 mask in executeBindings() match once before
            // any response is set, which passes a null description.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        if (6 == variableId) {
            this.data = (AttendanceResponse) variable;
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(6);
            requestRebind();
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        AttendanceResponse data = (AttendanceResponse) this.data;
        String dataDescription = null;
        long dataDirty = dirtyFlags & 3L;

        // dataDescription stays null when the response is null, and that null is still passed to
        // setTextAnimated on a dirty pass.
        if (dataDirty != 0L && data != null) {
            dataDescription = data.getDescription();
        }
        if (dataDirty != 0L) {
            AppUtils.setTextAnimated(this.mboundView1, dataDescription);
        }
    }
}
