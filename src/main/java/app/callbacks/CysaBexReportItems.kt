/*
 * Builds holders for the report screen's rows, which CysaBexReportLoader supplies as plain maps
 * under shared view types. Content and reason rows read their text from the "label" and "content"
 * keys. Selection state and free text are not kept in the holders. They live in
 * activity.reportSubject and activity.reportContent, and binding reads them back from there.
 */
package app.callbacks

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import androidx.collection.ArrayMap
import app.util.getStatusBarHeight
import kr.alreto.app.R
import kr.alreto.app.activity.CysaBexReportActivity
import kr.alreto.app.widget.font.DefaultEditText
import kr.alreto.app.widget.font.DefaultTextView
import app.util.ViewUtils

/**
 * Adapter for reply report detail: headline, content rows, and report type selection.
 */
class CysaBexReportItems(val activity: CysaBexReportActivity) : DiffListAdapter() {

    /**
     * These view types must match those in CysaBexReportLoader, which adds the rows this adapter
     * binds.
     */
    private companion object {
        const val TYPE_HEADLINE = 1000
        const val TYPE_CONTENT = 2000
        const val TYPE_REPORT_HEADLINE = 3000
        const val TYPE_REPORT_TYPE = 3010
    }

    /**
     * Maps each view type to a holder. Any type not listed throws, so a type the loader adds must
     * also be handled here.
     */
    override fun createHolder(viewType: Int): ItemHolder<*> {
        return when (viewType) {
            TYPE_HEADLINE -> ReplyHeadlineHolder(activity, this)

            TYPE_REPORT_TYPE -> ReplyTypeHolder(activity, this)

            // The report section headline binds no data; it only inflates its layout.
            TYPE_REPORT_HEADLINE -> ItemHolder<Any>(this, R.layout.holder_reply_report_type_headline)

            TYPE_CONTENT -> object : ItemHolder<ArrayMap<String, Any?>>(this, R.layout.holder_reply_report_content) {
                override fun bindItem(item: ArrayMap<String, Any?>, position: Int, payloads: MutableList<Any>) {
                    super.bindItem(item, position, payloads)

                    // Padding appears only under the last of a run of content rows. For example,
                    // with content at positions 1 and 2 and the report headline at 3, only
                    // position 2 shows it.
                    val isLastChild = itemTypeAt(position + 1) != TYPE_CONTENT
                    ViewUtils.setVisible(itemView.findViewById<View>(R.id.v_last_child_padding), isLastChild)

                    itemView.findViewById<DefaultTextView>(R.id.tv_label).text = item.get("label") as CharSequence?
                    itemView.findViewById<DefaultTextView>(R.id.tv_content).text = item.get("content") as CharSequence?
                }
            }

            else -> throw ViewTypeErrors.nothingValueException(null)
        }
    }

    /**
     * Holder for the top headline row, which binds no item.
     */
    class ReplyHeadlineHolder(
        activity: CysaBexReportActivity,
        owner: CysaBexReportItems,
    ) : ItemHolder<Any>(owner, R.layout.holder_reply_report_headline) {

        init {
            // Push the headline below the status bar when drawing edge to edge
            if (ViewUtils.isTranslucentStatusBar(itemContext)) {
                val statusBarHeight = activity.getStatusBarHeight()
                // Adds the status bar height on top of the existing top padding. This runs in
                // init, once per holder instance, so rebinding does not add it again.
                itemView.setPadding(
                    itemView.paddingLeft,
                    itemView.paddingTop + statusBarHeight,
                    itemView.paddingRight,
                    itemView.paddingBottom
                )
            }
        }
    }

    /**
     * Holder for one report reason row. It is drawn as selected when the row's code matches the
     * activity's current subject.
     */
    class ReplyTypeHolder(
        val activity: CysaBexReportActivity,
        val owner: CysaBexReportItems,
    ) : ItemHolder<Any>(owner, R.layout.holder_reply_report_type) {

        /**
         * A single watcher per holder, kept in a field so the same instance can be removed and
         * re-added on every bind.
         */
        val textWatcher = ReplyTypeTextWatcher(activity, this)

        override fun bindItem(item: Any, position: Int, payloads: MutableList<Any>) {
            @Suppress("UNCHECKED_CAST")
            val map = item as ArrayMap<String, Any?>
            super.bindItem(map, position, payloads)

            // The row is selected when its "content" code (for example "2") equals
            // activity.reportSubject; each rebind recomputes this from the activity.
            val isSelected = activity.reportSubject == map.get("content")
            itemView.findViewById<View>(R.id.v_radio).isSelected = isSelected

            itemView.findViewById<DefaultTextView>(R.id.tv_label).text = map.get("label") as CharSequence?

            itemView.setOnClickListener(ClickHandler(map as ArrayMap<String, String>, activity, this, owner, position))

            // Only the "other" report type takes free text
            val showEditText = map.get("content") == "4"
            // Visibility is set in both directions because holders are reused, so a non-"4" row
            // never keeps a visible text field.
            ViewUtils.setVisible(itemView.findViewById<DefaultEditText>(R.id.et_text), showEditText)
            ViewUtils.setVisible(itemView.findViewById<View>(R.id.v_et_divider), showEditText)

            if (showEditText) {
                // Removing the watcher first keeps exactly one listener attached across rebinds,
                // and stops setText from firing it.
                itemView.findViewById<DefaultEditText>(R.id.et_text).removeTextChangedListener(textWatcher)
                itemView.findViewById<DefaultEditText>(R.id.et_text).setText(activity.reportContent)
                // Puts the cursor at the end of the restored text.
                itemView.findViewById<DefaultEditText>(R.id.et_text)
                    .setSelection(itemView.findViewById<DefaultEditText>(R.id.et_text).text!!.length)
                itemView.findViewById<DefaultEditText>(R.id.et_text).addTextChangedListener(textWatcher)
            }
        }

        /**
         * Copies the edit field's full text into activity.reportContent on every change, so the
         * activity always holds the latest free text for the "4" row.
         */
        class ReplyTypeTextWatcher(
            val activity: CysaBexReportActivity,
            val holder: ReplyTypeHolder,
        ) : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                activity.reportContent = holder.itemView.findViewById<DefaultEditText>(R.id.et_text).text.toString()
            }

            override fun afterTextChanged(s: Editable?) {}
        }

        companion object {
            const val DEFAULT_TYPE = 0
        }
    }
}
