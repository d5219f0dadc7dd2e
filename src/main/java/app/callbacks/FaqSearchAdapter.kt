/*
 * Creates the holders for an FAQ search list from view-type codes and ties them to the activity's
 * search state. The search row keeps its field in step with the activity's keyword and shows a
 * clear button only while text is present. FAQ rows mark the selected entry by comparing their
 * position with the activity's selectedPosition. The detail row renders an HTML answer in a
 * WebView, and the empty row offers a feedback action. Several click listeners receive the adapter
 * itself along with the holder.
 */
package app.callbacks

import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.view.isGone
import adapter.holder.BindingHolder
import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import app.util.setVisible
import kr.alreto.app.R
import kr.alreto.app.activity.FaqSearchActivity
import kr.alreto.app.item.FaqList
import kr.alreto.app.response.FaqDetailResponse
import kr.alreto.app.widget.font.DefaultEditText
import kr.alreto.app.widget.webview.NewspicFaqWebView

class FaqSearchAdapter(val activity: FaqSearchActivity) : DiffListAdapter() {

    /**
     * Time in ms of the last accepted click; 0 means no click yet, which lets the first call
     * through.
     */
    var lastClickTime: Long = 0

    // Runs the action at most once every 500 ms.
    fun throttleClick(action: () -> Unit) {
        // If a click was accepted at t=1000, a call at t=1500 is dropped because 1000 < 1000 is
        // false, while a call at t=1501 runs and resets the time.
        if (lastClickTime == 0L || lastClickTime < System.currentTimeMillis() - 500) {
            lastClickTime = System.currentTimeMillis()
            action()
        }
    }

    override fun createHolder(viewType: Int): ItemHolder<*> {
        return when (viewType) {
            // The headline and separator rows use a plain ItemHolder with only a layout and no
            // custom binding.
            ViewType.FAQ_HEADLINE -> ItemHolder<Any>(this, R.layout.holder_faq_headline)

            ViewType.FAQ_SEARCH -> SearchHolder(activity, this)

            ViewType.SEPARATOR -> ItemHolder<Any>(this, R.layout.holder_attendance_separator)

            ViewType.FAQ_ITEM -> FaqItemHolder(activity, this)

            ViewType.FAQ_DETAIL -> object : ItemHolder<Any>(this, R.layout.holder_faq_detail) {
                override fun bind(item_: Any, position: Int, payloads: List<Any>) {
                    val item = item_ as FaqDetailResponse

                    super.bind(item, position, payloads)

                    // The answer must be non-null, or the !! throws during binding.
                    val answer = item.answer!!
                    // Base64 encoding the HTML and passing "base64" to loadData makes the WebView
                    // decode the bytes itself rather than read the text as URL-escaped data.
                    val base64 = Base64.encodeToString(answer.toByteArray(), Base64.NO_PADDING)

                    itemView.findViewById<NewspicFaqWebView>(R.id.webview).loadData(base64, "text/html", "base64")
                }
            }

            ViewType.FAQ_EMPTY -> object : FaqSearchHolder(this@FaqSearchAdapter, R.layout.holder_faq_empty) {
                override fun bind(item: Any, position: Int, payloads: List<Any>) {
                    super.bind(item, position, payloads)

                    itemView.findViewById<LinearLayout>(R.id.container_feedback).setOnClickListener(ActionClickListener(this@FaqSearchAdapter, this))
                }
            }

            else -> throw ViewTypeErrors.nothingValueException(null)
        }
    }

    object ViewType {
        const val FAQ_HEADLINE = 1000
        const val FAQ_SEARCH = 1010
        const val SEPARATOR = 1030

        const val FAQ_ITEM = 2000
        const val FAQ_DETAIL = 2010

        const val FAQ_EMPTY = 3000
    }

    class SearchHolder(private val activity: FaqSearchActivity, private val faqAdapter: FaqSearchAdapter) : ItemHolder<Any>(faqAdapter, R.layout.holder_faq_search) {

        init {
            // The watcher is attached once per holder, so the clear button follows every edit,
            // including the setText in bind.
            itemView.findViewById<DefaultEditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    updateClearButton()
                }
            })
            // The clear listener is also set once here, while the search and editor-action
            // listeners are set again on each bind.
            itemView.findViewById<RelativeLayout>(R.id.container_clear).setOnClickListener(TaggedClickListener(this))
        }

        override fun bind(item: Any, position: Int, payloads: List<Any>) {
            super.bind(item, position, payloads)

            itemView.findViewById<RelativeLayout>(R.id.container_search).setOnClickListener(BlockClickListener(faqAdapter, this, activity))
            // Each rebind restores the activity's keyword, so a recycled row shows the current
            // query.
            itemView.findViewById<DefaultEditText>(R.id.et_search).setText(activity.keyword)
            // Puts the cursor at the end of the restored text, so further typing appends to it.
            itemView.findViewById<DefaultEditText>(R.id.et_search).setSelection(itemView.findViewById<DefaultEditText>(R.id.et_search).text.toString().length)
            itemView.findViewById<DefaultEditText>(R.id.et_search).setOnEditorActionListener(SearchEditorActionListener(this))

            updateClearButton()
        }

        fun updateClearButton() {
            // Gone while the field is null or empty, shown otherwise.
            itemView.findViewById<RelativeLayout>(R.id.container_clear).isGone = itemView.findViewById<DefaultEditText>(R.id.et_search).text.isNullOrEmpty()
        }

        companion object {

            const val viewType = 0
        }
    }

    class FaqItemHolder(private val activity: FaqSearchActivity, private val faqAdapter: FaqSearchAdapter) : BindingHolder<Any>(faqAdapter, R.layout.holder_faq_list) {

        override fun bind(item_: Any, position: Int, payloads: List<Any>) {
            val item = item_ as FaqList

            super.bind(item, position, payloads)

            // The divider shows only when nextPosition equals the FAQ_ITEM code.
            itemView.findViewById<View>(R.id.v_divider).setVisible(nextPosition == FaqSearchAdapter.ViewType.FAQ_ITEM)
            // The comparison uses position + 1, so a selectedPosition of 3 marks the row at
            // position 2; exactly one of the two chevrons is visible.
            itemView.findViewById<View>(R.id.v_chevron_normal).setVisible(position + 1 != activity.selectedPosition)
            itemView.findViewById<View>(R.id.v_chevron_selected).setVisible(position + 1 == activity.selectedPosition)
            // A new listener is set on each bind so that it carries the item currently bound to
            // this holder.
            itemView.setOnClickListener(ItemClickListener(faqAdapter, this, activity, item))
        }

        companion object {
            const val viewType = 0
        }
    }
}
