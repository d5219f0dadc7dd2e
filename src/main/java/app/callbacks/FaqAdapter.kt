/*
 * Builds the rows of an FAQ screen from integer view types: a headline, a separator, FAQ list
 * rows, an answer shown in a web view, an empty state with a feedback button, a search field and a
 * category chip row. Rows read the activity's selectedPosition and categories at bind time. Clicks
 * are passed to listener classes that receive this adapter, and those listeners can use debounce,
 * which relies on lastClickTime shared across all rows. An unknown view type throws.
 */
package app.callbacks

import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import adapter.holder.BindingHolder
import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import kr.alreto.app.R
import kr.alreto.app.activity.FaqActivity
import kr.alreto.app.item.FaqList
import kr.alreto.app.response.FaqDetailResponse
import kr.alreto.app.widget.FlowLayout
import kr.alreto.app.widget.font.DefaultEditText
import kr.alreto.app.widget.webview.NewspicFaqWebView
import androidx.databinding.DataBindingUtil
import app.util.ViewUtils

class FaqAdapter(activity: FaqActivity?) : DiffListAdapter() {
    /**
     * The list and category holders dereference this with !!, so binding them while it is null
     * throws.
     */
    val activity: FaqActivity? = activity
    /**
     * Zero means no click has been accepted yet. Only debounce changes it.
     */
    var lastClickTime: Long = 0


    /**
     * i is the view type requested by the adapter.
     */
    override fun createHolder(i: Int): ItemHolder<*> {
        when (i) {
            1000 -> return ItemHolder<Any>(this, R.layout.holder_faq_headline)

            1030 -> return ItemHolder<Any>(this, R.layout.holder_attendance_separator)

            2000 -> return FaqListHolder(activity, this)
            2010 -> return object : ItemHolder<FaqDetailResponse>(this@FaqAdapter, R.layout.holder_faq_detail) {
                override fun bindItem(item: FaqDetailResponse, i: Int, payloads: MutableList<Any>) {
                    super.bindItem(item, i, payloads)
                    // The answer HTML is UTF-8 encoded, Base64 encoded and loaded with the
                    // "base64" encoding so the web view decodes it. A null answer throws at the
                    // !!.
                    itemView.findViewById<NewspicFaqWebView>(R.id.webview).loadData(
                        Base64.encodeToString(
                            item.answer!!.toByteArray(Charsets.UTF_8), 1), "text/html", "base64"
                    )
                }
            }
            3000 -> return object : FaqSecondHolder(this@FaqAdapter, R.layout.holder_faq_empty) {
                override fun bindItem(item: Any, i: Int, payloads: MutableList<Any>) {
                    super.bindItem(item, i, payloads)
                    // The feedback container's click goes to ActionClickListener with this adapter
                    // and this holder.
                    itemView.findViewById<LinearLayout>(R.id.container_feedback)
                        .setOnClickListener(ActionClickListener(this@FaqAdapter, this))
                }
            }
            1010 -> return object : FaqViewHolder(this@FaqAdapter, R.layout.holder_faq_search) {
                // The clear button is shown only while the search field has text.
                override fun updateClearButton() {
                    // 0 is View.VISIBLE, so the clear button appears as soon as the field holds
                    // any character.
                    itemView.findViewById<RelativeLayout>(R.id.container_clear).setVisibility(
                        if (itemView.findViewById<DefaultEditText>(R.id.et_search).text
                                .isNullOrEmpty()
                        ) View.GONE else 0
                    )
                }

                override fun bindItem(item: Any, i: Int, payloads: MutableList<Any>) {
                    super.bindItem(item, i, payloads)
                    itemView.findViewById<RelativeLayout>(R.id.container_search)
                        .setOnClickListener(ActionClickListener(this@FaqAdapter, this))
                    // Each bind puts the cursor at the end of the current text, for example
                    // position 4 for "test".
                    itemView.findViewById<DefaultEditText>(R.id.et_search).setSelection(
                        itemView.findViewById<DefaultEditText>(R.id.et_search).text.toString().length
                    )
                    itemView.findViewById<DefaultEditText>(R.id.et_search).setOnEditorActionListener(
                        SearchEditorActionListener(this)
                    )
                    updateClearButton()
                }

                // The watcher and the clear listener are added once when the holder is created.
                // Adding them in bindItem would stack another watcher on every rebind of a
                // recycled holder.
                init {
                    itemView.findViewById<DefaultEditText>(R.id.et_search)
                        .addTextChangedListener(object : TextWatcher {
                            override fun beforeTextChanged(
                                charSequence: CharSequence?,
                                i: Int,
                                i2: Int,
                                i3: Int
                            ) {
                            }

                            override fun onTextChanged(
                                charSequence: CharSequence?,
                                i: Int,
                                i2: Int,
                                i3: Int
                            ) {
                            }

                            override fun afterTextChanged(editable: Editable?) {
                                // Runs after each edit, including text cleared through the clear
                                // button, so the button hides itself once the field is empty.
                                updateClearButton()
                            }
                        })
                    itemView.findViewById<RelativeLayout>(R.id.container_clear)
                        .setOnClickListener(TaggedClickListener(this))
                }
            }
            1020 -> return FaqCategoryHolder(activity, this)
            else -> throw ViewTypeErrors.nothingValueException(null)
        }
    }

    // Runs the callback only if at least 500 ms passed since the last accepted call.
    fun debounce(callback: () -> Unit) {
        // The gap must be strictly more than 500 ms. With lastClickTime 10000, a call at 10400
        // fails 10000 < 9900 and is dropped. A call at 10600 passes 10000 < 10100 and runs.
        if (lastClickTime == 0L || lastClickTime < System.currentTimeMillis() - 500) {
            // Only accepted calls update the time, so dropped clicks do not extend the wait.
            lastClickTime = System.currentTimeMillis()
            callback.invoke()
        }
    }

    class FaqListHolder(private val activity: FaqActivity?, private val faqAdapter: FaqAdapter) :
        BindingHolder<FaqList>(faqAdapter, R.layout.holder_faq_list) {
        override fun bindItem(item: FaqList, i: Int, payloads: MutableList<Any>) {
            super.bindItem(item, i, payloads)
            // The divider shows only when nextPosition equals 2000, the type this adapter maps to
            // FaqListHolder.
            ViewUtils.setVisible(
                itemView.findViewById<View>(R.id.v_divider),
                nextPosition == 2000
            )
            // Exactly one chevron is visible. Row i counts as selected when selectedPosition is i
            // + 1, so row 3 is selected when selectedPosition is 4.
            ViewUtils.setVisible(
                itemView.findViewById<View>(R.id.v_chevron_normal),
                i + 1 != activity!!.selectedPosition
            )
            ViewUtils.setVisible(
                itemView.findViewById<View>(R.id.v_chevron_selected),
                i + 1 == activity.selectedPosition
            )
            // The listener gets the adapter, holder, activity and item, so a click can update the
            // selection and rebind.
            itemView.setOnClickListener(ItemClickListener(faqAdapter, this, activity, item))
        }

        companion object {
            const val VIEW_TYPE = 0
        }
    }

    class FaqCategoryHolder(private val activity: FaqActivity?, faqAdapter: FaqAdapter) :
        ItemHolder<Any>(faqAdapter, R.layout.holder_faq_category) {
        override fun bindItem(item: Any, i: Int, payloads: MutableList<Any>) {
            super.bindItem(item, i, payloads)
            // Old chips are removed first, so a rebind does not duplicate them. If categories is
            // null, the row stays empty.
            itemView.findViewById<FlowLayout>(R.id.flow_layout).removeAllViews()
            val categories = activity!!.categories
            if (categories == null) {
                return
            }
            for (faqCategory in categories) {
                // The chip is inflated with the flow layout as parent to get its layout params,
                // but it is not attached there until addView.
                val inflate = activity.layoutInflater.inflate(
                    R.layout.holder_faq_category_child,
                    itemView.findViewById<FlowLayout>(R.id.flow_layout),
                    false
                )
                itemView.findViewById<FlowLayout>(R.id.flow_layout).addView(inflate)
                // If bind returns null, the chip is still added and clickable, just without its
                // category data bound.
                val binding = DataBindingUtil.bind<androidx.databinding.ViewDataBinding>(inflate)
                if (binding != null) {
                    binding.setVariable(6, faqCategory)
                    binding.executePendingBindings()
                }
                inflate.setOnClickListener(BlockClickListener(faqCategory, this, activity))
            }
        }
    }
}
