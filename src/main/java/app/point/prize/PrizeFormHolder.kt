/*
 * Entry form row for name, phone and email that keeps its text in sync with fields on the hosting
 * PrizeEnterActivity. Each bind copies the activity's values into the fields, and edits copy them
 * back through a shared TextWatcher. After each change, updateClearButtons shows or hides one
 * clear button per field. Clear and policy clicks go to PrizeFormClickListener, each with its own
 * index. The context must be a PrizeEnterActivity, otherwise each cast throws ClassCastException.
 */
package app.point.prize

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import kr.alreto.app.R
import kr.alreto.app.activity.PrizeEnterActivity
import kr.alreto.app.widget.font.DefaultEditText
import kr.alreto.app.widget.font.DefaultTextView

class PrizeFormHolder(adapter: DiffListAdapter) : ItemHolder<Any>(adapter, R.layout.holder_prize_enter) {
    init {
        // The clear listeners use indexes 0, 1 and 2 and are set once per holder in init. The
        // policy listeners, set on each bind, use 3 and 4.
        itemView.findViewById<RelativeLayout>(R.id.container_clear_name).setOnClickListener(PrizeFormClickListener(this, 0))
        itemView.findViewById<RelativeLayout>(R.id.container_clear_phone).setOnClickListener(PrizeFormClickListener(this, 1))
        itemView.findViewById<RelativeLayout>(R.id.container_clear_email).setOnClickListener(PrizeFormClickListener(this, 2))
    }

    override fun bindItem(item: Any, position: Int, payloads: MutableList<Any>) {
        super.bindItem(item, position, payloads)

        // The watcher is detached before setText. Otherwise setting the name would fire
        // onTextChanged, which copies the still-stale phone and email fields into the activity and
        // overwrites userPhone and userEmail before the next lines read them.
        itemView.findViewById<DefaultEditText>(R.id.et_name).removeTextChangedListener(textWatcher)
        itemView.findViewById<DefaultEditText>(R.id.et_phone).removeTextChangedListener(textWatcher)
        itemView.findViewById<DefaultEditText>(R.id.et_email).removeTextChangedListener(textWatcher)

        itemView.findViewById<DefaultEditText>(R.id.et_name).setText((itemContext as PrizeEnterActivity).userName)
        itemView.findViewById<DefaultEditText>(R.id.et_phone).setText((itemContext as PrizeEnterActivity).userPhone)
        itemView.findViewById<DefaultEditText>(R.id.et_email).setText((itemContext as PrizeEnterActivity).userEmail)

        // The watcher is reattached only after all three fields hold the activity's values, so
        // later typing writes back a consistent set.
        itemView.findViewById<DefaultEditText>(R.id.et_name).addTextChangedListener(textWatcher)
        itemView.findViewById<DefaultEditText>(R.id.et_phone).addTextChangedListener(textWatcher)
        itemView.findViewById<DefaultEditText>(R.id.et_email).addTextChangedListener(textWatcher)

        // Clear buttons are refreshed here by hand because the watcher was detached while the text
        // was set.
        updateClearButtons()
        // The policy container's selected state mirrors the activity's isLoaded flag on each bind.
        itemView.findViewById<LinearLayout>(R.id.container_policy).isSelected = (itemContext as PrizeEnterActivity).isLoaded
        itemView.findViewById<LinearLayout>(R.id.container_policy).setOnClickListener(PrizeFormClickListener(this,3))
        itemView.findViewById<DefaultTextView>(R.id.tv_policy_toggle).setOnClickListener(PrizeFormClickListener(this,4))

    }

    /**
     * A single watcher is shared by all three fields. Any edit in any of them copies all three
     * current texts into the activity, not just the one that changed.
     */
    val textWatcher = object : TextWatcher {
         override fun afterTextChanged(editable: Editable?) {
         }

         override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
         }

         override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
             (itemContext as PrizeEnterActivity).userName = itemView.findViewById<DefaultEditText>(R.id.et_name).text.toString()
             (itemContext as PrizeEnterActivity).userPhone = itemView.findViewById<DefaultEditText>(R.id.et_phone).text.toString()
             (itemContext as PrizeEnterActivity).userEmail = itemView.findViewById<DefaultEditText>(R.id.et_email).text.toString()
             updateClearButtons()
         }
     }

     /**
      * Each clear button is visible only while its field holds text. An empty field hides its
      * button with GONE, so the button takes no layout space. For example, typing into an empty
      * email field makes its clear container visible after the first character.
      */
     fun updateClearButtons() {
         val name = itemView.findViewById<DefaultEditText>(R.id.et_name).text.toString().isEmpty()
         val phone = itemView.findViewById<DefaultEditText>(R.id.et_phone).text.toString().isEmpty()
         val email = itemView.findViewById<DefaultEditText>(R.id.et_email).text.toString().isEmpty()

        itemView.findViewById<RelativeLayout>(R.id.container_clear_name).visibility = if (name) View.GONE else View.VISIBLE
        itemView.findViewById<RelativeLayout>(R.id.container_clear_phone).visibility = if (phone) View.GONE else View.VISIBLE
        itemView.findViewById<RelativeLayout>(R.id.container_clear_email).visibility = if (email) View.GONE else View.VISIBLE
     }

}
