package app.bottomsheet

import android.widget.NumberPicker
import java.util.Calendar

/**
 * Keeps the birthday pickers to a real date: when the year (kind 0) or month (kind 1) changes, the
 * day picker's range becomes that month's length, so 31 February cannot be picked. A change of the
 * day (kind 2) needs nothing.
 */
class PickerChangeListener(
    private val yearPicker: NumberPicker,
    private val monthPicker: NumberPicker,
    private val dayPicker: NumberPicker,
    private val kind: Int
) : NumberPicker.OnValueChangeListener {

    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        if (kind == 2) return
        val calendar = Calendar.getInstance().apply {
            clear()
            set(Calendar.YEAR, yearPicker.value)
            set(Calendar.MONTH, monthPicker.value - 1)
        }
        // setMaxValue also lowers the current value when it lies past the new end.
        dayPicker.maxValue = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }
}
