package app.bottomsheet

import android.widget.NumberPicker
import java.util.Calendar

/**
 * Keeps the birthday pickers to a real date: when the year (kind 0) or month (kind 1) changes, the
 * day picker's range becomes that month's length, so 31 February cannot be picked. Every change,
 * the day's (kind 2) too, stores the pickers' date as yyyyMMdd in CalendarSheet.selectedDate.
 */
class PickerChangeListener(
    private val yearPicker: NumberPicker,
    private val monthPicker: NumberPicker,
    private val dayPicker: NumberPicker,
    private val kind: Int
) : NumberPicker.OnValueChangeListener {

    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        if (kind != 2) {
            val calendar = Calendar.getInstance().apply {
                clear()
                set(Calendar.YEAR, yearPicker.value)
                set(Calendar.MONTH, monthPicker.value - 1)
            }
            // setMaxValue also lowers the current value when it lies past the new end.
            dayPicker.maxValue = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        }
        CalendarSheet.selectedDate = "%04d%02d%02d".format(yearPicker.value, monthPicker.value, dayPicker.value)
    }
}
