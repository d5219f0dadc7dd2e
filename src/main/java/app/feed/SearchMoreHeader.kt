/*
 * Header row of the search-more screen, bound to the query string. A non-empty query shows the
 * search box filled with that query, and an empty one hides the search container. A section title
 * taken from the SearchMoreActivity title is shown when that title is non-empty. A TextWatcher
 * added once in init keeps the clear button visible only while the field has text. Binding re-runs
 * the same check at the end, so the button state is right even when the text was not changed.
 */
package app.feed

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import app.callbacks.SearchEditorActionListener
import kr.alreto.app.R
import kr.alreto.app.activity.SearchMoreActivity
import kr.alreto.app.widget.font.DefaultEditText
import kr.alreto.app.widget.font.DefaultTextView

class SearchMoreHeader(adapter: DiffListAdapter) : ItemHolder<Any>(adapter, R.layout.holder_search_more_header) {

    /**
     * Registered in the constructor rather than in bindItem, so recycling the holder does not
     * stack extra watchers on the field.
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

    override fun bindItem(item: Any, position: Int, payloads: MutableList<Any>) {
        item as String
        super.bindItem(item, position, payloads)
        // Only a non-empty query updates the field and its listeners; an empty one hides the
        // container and leaves the field as it was.
        when {
            item.isNotEmpty() -> {
                (itemView.findViewById(R.id.container_header) as LinearLayout).visibility = View.VISIBLE
                (itemView.findViewById(R.id.container_search) as RelativeLayout).setOnClickListener(
                    SearchViewClickListener(this, 0))
                (itemView.findViewById(R.id.et_search) as DefaultEditText).setText(item)
                (itemView.findViewById(R.id.et_search) as DefaultEditText).setSelection(
                    (itemView.findViewById(R.id.et_search) as DefaultEditText).text.toString().length)
                (itemView.findViewById(R.id.et_search) as DefaultEditText).setOnEditorActionListener(
                    SearchEditorActionListener(this))
            }

            else -> {
                (itemView.findViewById(R.id.container_header) as LinearLayout).visibility = View.GONE
            }
        }


        // The cast requires the host to be SearchMoreActivity.
        val headerTitle = (itemContext as SearchMoreActivity).title
        // A null or empty title hides both the separator and the section header, whatever the
        // query.
        when (headerTitle.isNullOrEmpty()) {
            true -> {
                itemView.findViewById<View>(R.id.v_article_header_separator).visibility = View.GONE
                (itemView.findViewById(R.id.container_article_header) as RelativeLayout).visibility = View.GONE
            }

            else -> {
                // With a title present the separator shows only when the query is also non-empty:
                // query "abc" shows it, query "" hides it.
                itemView.findViewById<View>(R.id.v_article_header_separator).visibility =
                    if (item.isNotEmpty()) View.VISIBLE else View.GONE
                (itemView.findViewById(R.id.container_article_header) as RelativeLayout).visibility = View.VISIBLE
                (itemView.findViewById(R.id.tv_article_header) as DefaultTextView).text = headerTitle
            }
        }
        // setText already fires the watcher, but the empty-query branch never calls setText, so
        // the check is repeated here.
        updateClearButton()

    }

    /**
     * Hidden when the field is empty, shown as soon as it holds any character.
     */
    private fun updateClearButton() {
        (itemView.findViewById(R.id.container_clear) as RelativeLayout).visibility =
            if ((itemView!!.findViewById(R.id.et_search) as DefaultEditText).text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        const val NONE = 0
    }
}
