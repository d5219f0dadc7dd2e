/*
 * Submits the FAQ search typed into a holder's search field. Blank input is ignored. Otherwise the
 * field loses focus, the soft keyboard is hidden and FaqSearchActivity is opened with the keyword,
 * and the field is emptied shortly afterwards.
 */
package app.callbacks

import android.content.Context
import android.content.Intent
import android.view.inputmethod.InputMethodManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.alreto.app.R
import kr.alreto.app.activity.FaqSearchActivity
import kr.alreto.app.widget.font.DefaultEditText

internal class FaqSearchSubmitAction(private val holder: FaqViewHolder) : () -> Unit {
    override fun invoke() {
        val keyword = holder.itemView.findViewById<DefaultEditText>(R.id.et_search).text.toString()
        keyword.trim().toString().let { it ->
            if (it.isEmpty()) return

            holder.itemView.findViewById<DefaultEditText>(R.id.et_search).let {
                it.clearFocus()

                val imm =
                    it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(it.windowToken, 0)
            }

            holder.itemContext.startActivity(
                Intent(holder.itemContext, FaqSearchActivity::class.java).putExtra(
                    "keyword",
                    keyword
                )
            )

            // SearchClearCoroutine waits before clearing, so the field empties only after the new
            // activity has been started.
            CoroutineScope(Dispatchers.Main).launch { SearchClearCoroutine(holder).run() }
        }
    }
}
