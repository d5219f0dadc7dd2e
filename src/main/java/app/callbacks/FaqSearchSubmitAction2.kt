/*
 * Submits the search box text from an FAQ search list. Non-blank text that differs from the
 * current keyword drops focus, hides the keyboard and opens a new FaqSearchActivity with that
 * text. The current screen's box is then reset to its own keyword, so returning to it shows the
 * search it actually holds.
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

class FaqSearchSubmitAction2(
    private val holder: FaqSearchAdapter.SearchHolder,
    private val activity: FaqSearchActivity
) : () -> Unit {
    override fun invoke() {
        holder.itemView.findViewById<DefaultEditText>(R.id.et_search).let {
            val text = it.text.toString()
            val trim = text.trim().toString() // 앞뒤 공백 제거
            // Whitespace-only input does nothing. The keyword check and the extra passed on both
            // use the raw text, so surrounding spaces are kept.
            if (trim.isNotEmpty() && text != activity.keyword) {
                // 현재 검색어와 같은 키워드는 제외
                it.clearFocus()
                // 키보드 숨기기
                val inputManager =
                    it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(it.windowToken, 0)
                // 검색화면으로 이동
                holder.itemContext.startActivity(
                    Intent(holder.itemContext, FaqSearchActivity::class.java)
                        .putExtra("keyword", text)
                )
                // Posting to the main dispatcher runs the reset after the current click handling
                // returns rather than inside it.
                CoroutineScope(Dispatchers.Main).launch {
                    // 검색창을 현재 검색어로 되돌리기
                    holder.itemView.findViewById<DefaultEditText>(R.id.et_search)
                        .setText(activity.keyword)
                }
            }
        }
    }
}
