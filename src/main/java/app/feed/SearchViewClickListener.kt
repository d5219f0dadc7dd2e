package app.feed

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import kr.alreto.app.R
import kr.alreto.app.activity.SearchActivity
import kr.alreto.app.widget.font.DefaultEditText

/**
 * Clicks in a search box header (et_search): mode 0 searches the typed text in SearchActivity,
 * mode 1 clears the field.
 */
class SearchViewClickListener(private val holder: RecyclerView.ViewHolder, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val editText = holder.itemView.findViewById<DefaultEditText>(R.id.et_search)
        when (mode) {
            0 -> {
                // Blank input does nothing; the trimmed text is sent as "search".
                val keyword = editText.text.toString().trim()
                if (keyword.isEmpty()) return
                editText.clearFocus()
                val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(editText.windowToken, 0)
                editText.context.startActivity(Intent(editText.context, SearchActivity::class.java).putExtra("search", keyword))
            }
            else -> editText.setText("")
        }
    }
}
