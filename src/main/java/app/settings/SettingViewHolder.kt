/*
 * Binds one settings row. It shows a divider only when the previous row is also a Setting, and it
 * wires long-press and click listeners that share one IntRef. For the in-webview related-article
 * row, it also syncs a switch with the stored preference.
 */
package app.settings

import android.view.View
import adapter.holder.BindingHolder
import adapter.holder.DiffListAdapter
import androidx.appcompat.widget.SwitchCompat
import app.callbacks.BlockClickListener
import app.prefs.AppPrefs
import kotlin.jvm.internal.Ref.IntRef
import kr.alreto.app.R
import kr.alreto.app.item.Setting
import calrito.LongPressListener

open class SettingViewHolder(adapter: DiffListAdapter) : BindingHolder<Any?>(adapter, R.layout.holder_setting) {

    override fun bind(item: Any?, position: Int, payloads: List<Any>) {
        val setting = item as Setting
        super.bind(setting, position, payloads)

        itemView.findViewById<View>(R.id.v_divider).visibility = when {
            // At position 0 this looks up index -1, and any result that is not a Setting hides the
            // divider.
            adapter.getItem(position - 1) is Setting -> View.VISIBLE
            else -> View.GONE
        }

        // A new counter is created on each bind and passed to both listeners, so they share one
        // state.
        val longPressState = IntRef()
        itemView.setOnLongClickListener(LongPressListener(longPressState, this))

        if (setting.target === Setting.Target.RELATE_ARTICLE_INNER_WEBVIEW) {
            // The listener is detached before isChecked is set, so restoring the saved value does
            // not trigger SettingSwitchListener.
            itemView.findViewById<SwitchCompat>(R.id.switch_enable).setOnCheckedChangeListener(null)
            itemView.findViewById<SwitchCompat>(R.id.switch_enable).isChecked =
                AppPrefs.getInstance(itemContext).isRelativeWidget()
            itemView.findViewById<SwitchCompat>(R.id.switch_enable).setOnCheckedChangeListener(SettingSwitchListener(this))
        }

        itemView.setOnClickListener(BlockClickListener(setting, longPressState, this))
    }

    companion object {
        const val VIEW_TYPE_SETTING = 0
    }
}
