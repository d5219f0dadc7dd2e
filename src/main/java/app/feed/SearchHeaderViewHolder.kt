/*
 * Binds the search box header. It shows the given text with the cursor at its end and hides the
 * clear button while the field is empty. Taps on the clear and search containers, and editor
 * actions, go to listeners that receive this holder. The text watcher and clear listener are set
 * once at creation, while the search and editor action listeners are replaced on each bind.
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

open class SearchHeaderViewHolder(adapter: DiffListAdapter): ItemHolder<String>(adapter, R.layout.holder_search_header) {
    companion object {
        const val VIEW_TYPE = 0
    }

    init {
        // Updating after every edit keeps the clear button in step with typed text, not only with
        // bound text.
        itemView.findViewById<DefaultEditText>(R.id.et_search).addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable) {
                updateClearVisibility()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // The clear container passes 1 and the search container 0 to the same listener type.
        itemView.findViewById<RelativeLayout>(R.id.container_clear).setOnClickListener(
                SearchViewClickListener(this, 1)
        )
    }

    override fun bindItem(item: String, position: Int, payloads: MutableList<Any>) {
        super.bindItem(item, position, payloads)

        itemView.findViewById<RelativeLayout>(R.id.container_search).setOnClickListener(
                SearchViewClickListener(this, 0)
        )

        itemView.findViewById<DefaultEditText>(R.id.et_search).setText(item)
        // setText already fires the watcher and updates the clear button. The selection then
        // places the cursor after the last character.
        itemView.findViewById<DefaultEditText>(R.id.et_search).setSelection(
                itemView.findViewById<DefaultEditText>(R.id.et_search).text.toString().length
        )
        itemView.findViewById<DefaultEditText>(R.id.et_search).setOnEditorActionListener(
                SearchEditorActionListener(this)
        )

        updateClearVisibility()
    }

    /**
     * isNullOrEmpty treats null text as empty. GONE also removes the button's space from the
     * layout, unlike INVISIBLE.
     */
    fun updateClearVisibility() {
        itemView.findViewById<RelativeLayout>(R.id.container_clear).visibility =
                if (itemView.findViewById<DefaultEditText>(R.id.et_search).text.isNullOrEmpty()) View.GONE
                else View.VISIBLE
    }
}
