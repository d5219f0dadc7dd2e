/*
 * Binds an Attendance object, set as variable id 6, onto a settings-style row:
 * ViewUtils.setVisible shows or hides three column containers from its flags, and two footer text
 * views get its text. The public constructor has mapBindings fill a seven-slot array, with the
 * divider placed in slot 6 by id through viewIdMap and the other views found by their layout
 * binding tags. The private constructor hands the slots to AbstractSettingsBinding and clears
 * those tags. setVariable and invalidateAll set bits in dirtyFlags and request a rebind;
 * executeBindings later takes and clears those bits under the lock and writes every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import app.util.ViewUtils;
import kr.alreto.app.R;
import kr.alreto.app.item.Attendance;
import kr.alreto.app.widget.font.DefaultTextView;

public class AttendanceBinding extends AbstractSettingsBinding {

    /**
     * Puts the divider view, which has no binding tag, into slot 6 of the bindings array.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray(); static { viewIdMap.put(R.id.v_divider, 6);
    }
    /**
     * Bit 0x1 means accessory was replaced and bit 0x2 means a full rebind was requested. The
     * initial -1 sets every bit, and the constructor then narrows it to 0x2.
     */
    public long dirtyFlags = -1L;
    public final DefaultTextView footerView;
    public AttendanceBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    private AttendanceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in by array index: firstColumn 5, secondColumn 1, thirdColumn 3, the base's
        // footerView 2. footerView below takes 4.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[5], (RelativeLayout) bindings[1], (LinearLayout) bindings[3], (DefaultTextView) bindings[2], (View) bindings[6]);
        ((RelativeLayout) this.firstColumn).setTag(null);
        ((RelativeLayout) this.secondColumn).setTag(null);
        ((LinearLayout) this.thirdColumn).setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        // This field shadows the base class's footerView. this.footerView is slot 4 and
        // super.footerView is slot 2, so each one is reset and bound on its own.
        this.footerView = (DefaultTextView) bindings[4];
        this.footerView.setTag(null);
        ((DefaultTextView) super.footerView).setTag(null);
        // Registers this binding on the root view so that later lookups from the root find it.
        root.setTag(R.id.dataBinding, this);
        // Starting with only the full-rebind bit makes the first executeBindings write every view,
        // even before accessory is set.
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial 0x2.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps any bit set by a concurrent setVariable for
        // the next pass rather than losing it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Attendance accessoryValue = (Attendance) this.accessory;
        boolean accessoryValueCheck = false;
        String accessoryValueText = null;
        boolean accessoryValueAttendanceYet = false;
        boolean accessoryValueNotCheck = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null accessory, ViewUtils.setVisible receives false for the first column,
                // false for the second and true for the third. Both footers receive null text.
                if (accessoryValue != null) {
                    // read accessory.check
                    accessoryValueCheck = accessoryValue.getCheck();
                    // read accessory.text
                    accessoryValueText = accessoryValue.getText();
                    // read accessory.attendanceYet
                    accessoryValueAttendanceYet = accessoryValue.getAttendanceYet();
                }


                // The third column always gets the opposite of the second. For example, check true
                // gives the second column true and the third false.
                accessoryValueNotCheck = !accessoryValueCheck;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewUtils.setVisible((RelativeLayout) this.firstColumn, accessoryValueAttendanceYet);
            ViewUtils.setVisible((RelativeLayout) this.secondColumn, accessoryValueCheck);
            ViewUtils.setVisible((LinearLayout) this.thirdColumn, accessoryValueNotCheck);
            // Both footer views always receive the same text.
            TextViewBindingAdapter.setText(this.footerView, accessoryValueText);
            TextViewBindingAdapter.setText((DefaultTextView) super.footerView, accessoryValueText);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only variable id 6 is accepted. Any other id returns false and leaves the flags
        // untouched.
        if (6 == variableId) {
            this.accessory = (Attendance) value;
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            // Observers of this binding are told about the change before the rebind is scheduled.
            notifyPropertyChanged(6);
            requestRebind();
            return true;
        }
        return false;
    }

}
