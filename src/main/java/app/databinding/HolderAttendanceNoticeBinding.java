package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for holder_attendance_notice, a layout with no variables (the same shape as
 * EmptyItemBinding).
 */
public class HolderAttendanceNoticeBinding extends EmptyItemBinding {

    public HolderAttendanceNoticeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
