/*
 * Binds the exchange form and keeps its name, phone, account, bank and policy state on the hosting
 * ExchangeActivity, not in the bound item. One TextWatcher copies all three fields back to the
 * activity on every edit and refreshes the clear buttons. bindItem detaches the watcher, writes
 * the activity's values into the fields, then reattaches it. Clear, policy and toggle clicks go to
 * ExchangeClickListener with codes 0 to 4, and the bank row goes to ActionClickListener.
 */
package app.exchange

import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.callbacks.ActionClickListener
import kr.alreto.app.R
import kr.alreto.app.activity.ExchangeActivity
import kr.alreto.app.response.ExchangeBankResponse
import kr.alreto.app.widget.font.DefaultEditText
import kr.alreto.app.widget.font.DefaultTextView
import app.callbacks.ExchangeClickListener

open class ExchangeEnterHolder(adapter: DiffListAdapter) : ItemHolder<ExchangeBankResponse>(adapter, R.layout.holder_exchange_enter) {

    /**
     * One watcher serves all three fields, so a keystroke in any of them rewrites all three
     * activity values from the current texts.
     */
    private val watcher = object : TextWatcher {

        override fun beforeTextChanged(sequence: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
            (itemContext as ExchangeActivity).name = itemView.findViewById<DefaultEditText>(R.id.et_name).text.toString()
            (itemContext as ExchangeActivity).phone = itemView.findViewById<DefaultEditText>(R.id.et_phone).text.toString()
            (itemContext as ExchangeActivity).account = itemView.findViewById<DefaultEditText>(R.id.et_account).text.toString()

            updateClearButtons()
        }

        override fun afterTextChanged(editable: Editable) {}
    }

    /**
     * Set once per holder rather than on each bind; codes 0, 1 and 2 belong to the name, phone and
     * account clear buttons.
     */
    init {
        itemView.findViewById<RelativeLayout>(R.id.container_clear_name).setOnClickListener(ExchangeClickListener(this, 0))
        itemView.findViewById<RelativeLayout>(R.id.container_clear_phone).setOnClickListener(ExchangeClickListener(this, 1))
        itemView.findViewById<RelativeLayout>(R.id.container_clear_account).setOnClickListener(ExchangeClickListener(this, 2))
    }

    override fun bindItem(item: ExchangeBankResponse, position: Int, payloads: MutableList<Any>) {
        super.bindItem(item, position, payloads)

        // Detached before setText so that the code's own text changes don't fire the watcher.
        // Otherwise, after the name is set, the phone field would still hold an older bind's text
        // and be copied back to the activity.
        itemView.findViewById<DefaultEditText>(R.id.et_name).removeTextChangedListener(watcher)
        itemView.findViewById<DefaultEditText>(R.id.et_phone).removeTextChangedListener(watcher)
        itemView.findViewById<DefaultEditText>(R.id.et_account).removeTextChangedListener(watcher)

        val activity = itemContext as ExchangeActivity

        itemView.findViewById<DefaultEditText>(R.id.et_name).setText(activity.name)
        itemView.findViewById<DefaultEditText>(R.id.et_phone).setText(activity.phone)
        itemView.findViewById<DefaultEditText>(R.id.et_account).setText(activity.account)

        itemView.findViewById<DefaultEditText>(R.id.et_name).addTextChangedListener(watcher)
        itemView.findViewById<DefaultEditText>(R.id.et_phone).addTextChangedListener(watcher)
        itemView.findViewById<DefaultEditText>(R.id.et_account).addTextChangedListener(watcher)

        itemView.findViewById<DefaultTextView>(R.id.tv_bank).text = activity.bank
        itemView.findViewById<LinearLayout>(R.id.container_bank).setOnClickListener(ActionClickListener(this, item))
        // Called directly, because the watcher was detached while the texts were set.
        updateClearButtons()

        // The selected state mirrors the activity's policyChecked flag; code 3 goes to the policy
        // row and code 4 to its toggle text.
        itemView.findViewById<LinearLayout>(R.id.container_policy).isSelected = activity.policyChecked
        itemView.findViewById<LinearLayout>(R.id.container_policy).setOnClickListener(ExchangeClickListener(this, 3))
        itemView.findViewById<DefaultTextView>(R.id.tv_policy_toggle).setOnClickListener(ExchangeClickListener(this, 4))
    }

    /**
     * Each clear container is GONE while its field is empty and VISIBLE otherwise. For example, a
     * name of "a" with an empty phone shows the name button and hides the phone button.
     */
    fun updateClearButtons() {
        val nameEmpty = itemView.findViewById<DefaultEditText>(R.id.et_name).text.toString().isEmpty()
        val phoneEmpty = itemView.findViewById<DefaultEditText>(R.id.et_phone).text.toString().isEmpty()
        val accountEmpty = itemView.findViewById<DefaultEditText>(R.id.et_account).text.toString().isEmpty()

        itemView.findViewById<RelativeLayout>(R.id.container_clear_name).visibility = if (nameEmpty) View.GONE else View.VISIBLE
        itemView.findViewById<RelativeLayout>(R.id.container_clear_phone).visibility = if (phoneEmpty) View.GONE else View.VISIBLE
        itemView.findViewById<RelativeLayout>(R.id.container_clear_account).visibility = if (accountEmpty) View.GONE else View.VISIBLE
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
