/*
 * Header row of the main search screen, always showing the search box filled with the bound query
 * string. A TextWatcher added once in init shows the clear button only while the field has text.
 * Each bind sets the text, puts the cursor at the end, attaches the click and editor action
 * listeners again and rechecks the clear button.
 */
package app.feed

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.RelativeLayout
import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import app.callbacks.SearchEditorActionListener
import kr.alreto.app.R
import kr.alreto.app.widget.font.DefaultEditText

class SearchViewHeader(adapter: DiffListAdapter) : ItemHolder<Any>(adapter, R.layout.holder_search_view_header) {

    /**
     * Added in the constructor so rebinding a recycled holder does not attach more watchers.
     */
    init {
        (itemView.findViewById(R.id.et_search) as DefaultEditText).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateClearButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
        (itemView.findViewById(R.id.container_clear) as RelativeLayout).setOnClickListener(SearchViewClickListener(this, 1))
    }

    /**
     * Unlike the search-more header, an empty query still sets the field, so binding "" clears the
     * old text.
     */
    override fun bindItem(item: Any, position: Int, payloads: MutableList<Any>) {
        item as String
        super.bindItem(item, position, payloads)
        (itemView.findViewById(R.id.container_search) as RelativeLayout).setOnClickListener(
            SearchViewClickListener(this, 0))
        (itemView.findViewById(R.id.et_search) as DefaultEditText).setText(item)
        (itemView.findViewById(R.id.et_search) as DefaultEditText).setSelection(
            (itemView.findViewById(R.id.et_search) as DefaultEditText).text.toString().length)
        (itemView.findViewById(R.id.et_search) as DefaultEditText).setOnEditorActionListener(
            SearchEditorActionListener(this))

        // Repeated after setText so the button state is right even when the new text equals the
        // old one.
        updateClearButton()
    }

    private fun updateClearButton() {
        (itemView.findViewById(R.id.container_clear) as RelativeLayout).visibility =
            if ((itemView!!.findViewById(R.id.et_search) as DefaultEditText).text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        const val NONE = 0
    }
}
