/*
 * When a bank is picked, stores its string on the ExchangeActivity behind the holder and shows it
 * in the holder's bank text; dismiss does nothing.
 */
package app.exchange

import app.bottomsheet.BottomSheet
import kr.alreto.app.R
import kr.alreto.app.activity.ExchangeActivity
import kr.alreto.app.widget.font.DefaultTextView

class BankSelectListener(private val owner: ExchangeEnterHolder) : BottomSheet.ItemSelectListener {

    override fun onItemSelected(item: Any?, position: Int) {
        (owner.itemContext as ExchangeActivity).bank = item.toString()
        owner.itemView.findViewById<DefaultTextView>(R.id.tv_bank).text = (owner.itemContext as ExchangeActivity).bank
    }

    override fun dismiss() {}
}
