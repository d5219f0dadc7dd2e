/*
 * Shows an expired-point record as a date text and a point text in a row. setVariable keeps the
 * record in data and raises bit 0x1, and invalidateAll raises bit 0x2. executeBindings snapshots
 * and clears the flags under the lock, then writes both texts when either bit is present. With a
 * null record, both views receive null.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kr.alreto.app.R;
import kr.alreto.app.response.ExpiredPointResponse;
import androidx.databinding.DataBindingComponent;

public class ExpiredPointItemBinding extends ItemBindingBase  {

    @NonNull
    public final kr.alreto.app.widget.font.DefaultTextView dateText;
    @NonNull
    public final kr.alreto.app.widget.font.DefaultTextView pointText;

    public ExpiredPointItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The three slots come from the layout's binding tags: 0 is the root layout, 1 the date
        // view and 2 the point view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }
    private ExpiredPointItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument declares zero observed local fields, so no field observers are
        // registered for this layout.
        super(bindingComponent, root, 0, 8
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.dateText = (kr.alreto.app.widget.font.DefaultTextView) bindings[1];
        this.dateText.setTag(null);
        this.pointText = (kr.alreto.app.widget.font.DefaultTextView) bindings[2];
        this.pointText.setTag(null);
        // Tagging the root lets DataBindingUtil.getBinding find this binding again from the row
        // view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Id 6 is the only variable this binding takes. The record is stored before the bit is
        // raised, so the pass that follows reads the new value.
        if (6 == variableId) {
            this.data = (ExpiredPointResponse) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Listeners registered on the binding hear of the change, and requestRebind then
            // schedules executeBindings.
            notifyPropertyChanged(6);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataGetPointText = null;
        // Reading the field once into a local means both texts in this pass come from the same
        // record, even if setVariable replaces it meanwhile.
        ExpiredPointResponse data = (ExpiredPointResponse) this.data;
        java.lang.String dataGetDateText = null;

        // Bit 0x1 (new record) and bit 0x2 (full rebind) both lead into this block, so either one
        // refreshes the two texts.
        if ((dirtyFlags & 0x3L) != 0) {
                if (data != null) {
                    // read data.pointText
                    dataGetPointText = data.getPointText();
                    // read data.dateText
                    dataGetDateText = data.getDateText();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.dateText, dataGetDateText);
            TextViewBindingAdapter.setText(this.pointText, dataGetPointText);
        }
    }
    // bit 0: the data changed, bit 1: full rebind requested
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
