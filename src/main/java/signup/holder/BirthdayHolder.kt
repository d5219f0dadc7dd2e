/*
 * Shows the sign-up user's birth date on one list row and gives the row a TaggedClickListener.
 * BirthPickerListener, when built with this holder, writes a picked date into user.birth and calls
 * updateBirthdayText to redraw it.
 */
package signup.holder

import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import app.callbacks.TaggedClickListener
import kr.alreto.app.R
import kr.alreto.app.activity.SignUpActivity
import kr.alreto.app.widget.font.DefaultTextView
import app.prefs.AppPrefs

open class BirthdayHolder(adapter: DiffListAdapter)
    :ItemHolder<Any>(adapter, R.layout.holder_sign_up_birthday) {

    override fun bindItem(item: Any, position: Int, payloads: MutableList<Any>) {
        super.bindItem(item, position, payloads)
        // The label and the click listener are set only inside SignUpActivity; in any other
        // context the row keeps its layout text and gets no listener.
        if (itemContext is SignUpActivity) {
            updateBirthdayText()
            itemView.setOnClickListener(TaggedClickListener(this))
        }
    }

    fun updateBirthdayText() {
        if (itemContext is SignUpActivity) {
            // A null or empty birth leaves the label unchanged; otherwise it is read as yyyyMMdd
            // and shown as yyyy. MM. dd, so 20000105 reads 2000. 01. 05.
            if ((itemContext as SignUpActivity).user.birth.isNullOrEmpty() == false)
                itemView.findViewById<DefaultTextView>(R.id.tv_birthday).text = AppPrefs.formatDate(
                        (itemContext as SignUpActivity).user.birth,
                        "yyyyMMdd",
                        "yyyy. MM. dd")
        }
    }
}
