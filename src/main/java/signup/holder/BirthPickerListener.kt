/*
 * Stores a date picked in the calendar sheet as the sign-up user's birth value, then has this
 * birthday row refresh its label.
 */
package signup.holder

import app.bottomsheet.CalendarSheet
import kr.alreto.app.activity.SignUpActivity

class BirthPickerListener(private val holder: BirthdayHolder):CalendarSheet.DateListener {
    override fun onDateSelected(date: String) {
        (holder.itemContext as SignUpActivity).user.birth = date
        holder.updateBirthdayText()
    }

    override fun dismiss() {
    }
}
