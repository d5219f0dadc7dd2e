package app.callbacks

import adapter.holder.BindingHolder
import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import androidx.appcompat.widget.SwitchCompat
import app.util.setVisible
import kr.alreto.app.R
import kr.alreto.app.activity.AlarmSettingActivity
import kr.alreto.app.response.AlarmSettingResponse
import kr.alreto.app.widget.font.DefaultTextView

/**
 * Alarm settings: 1000 the headline, 2000 one alarm kind, 2010 its app and push switches (shown
 * under an expanded 2000 row), 3000 the footer.
 */
class AlarmSettingsAdapter(private val activity: AlarmSettingActivity) : DiffListAdapter() {

    override fun createHolder(viewType: Int): ItemHolder<*> = when (viewType) {
        1000 -> ItemHolder<Any>(this, R.layout.holder_alarm_setting_headline)
        2000 -> AlarmSettingItemHolder(this)
        2010 -> AlarmSettingHolder(this)
        3000 -> ItemHolder<Any>(this, R.layout.holder_separator_48)
        else -> throw ViewTypeErrors.nothingValueException(null)
    }

    /** One alarm kind; a tap expands or collapses its switches. */
    inner class AlarmSettingItemHolder(adapter: AlarmSettingsAdapter) : BindingHolder<Any>(adapter, R.layout.holder_alarm_setting) {

        override fun bind(item: Any, position: Int, payloads: List<Any>) {
            val setting = item as AlarmSettingResponse.AlarmSetting

            super.bind(setting, position, payloads)

            val expanded = nextPosition == 2010
            itemView.findViewById<DefaultTextView>(R.id.tv_description).text = setting.description
            itemView.findViewById<android.view.View>(R.id.v_chevron_normal).setVisible(!expanded)
            itemView.findViewById<android.view.View>(R.id.v_chevron_selected).setVisible(expanded)

            itemView.setOnClickListener(ItemClickListener(this@AlarmSettingsAdapter, setting, this, activity))
        }
    }

    /** The app and push switches of one alarm kind; a channel the server does not send is hidden. */
    inner class AlarmSettingHolder(adapter: AlarmSettingsAdapter) : ItemHolder<Any>(adapter, R.layout.holder_alarm_setting_switch) {

        override fun bind(item: Any, position: Int, payloads: List<Any>) {
            super.bind(item, position, payloads)

            val setting = item as AlarmSettingResponse.AlarmSetting

            itemView.findViewById<SwitchCompat>(R.id.switch_app_alarm_enable).run {
                // The listener is detached while the stored value is shown, so binding sends nothing.
                setOnCheckedChangeListener(null)
                isChecked = setting.appAlarm
                setVisible(setting.appSend)
                setOnCheckedChangeListener(AlarmSettingCheckListener(this@AlarmSettingHolder, setting, 0))
            }

            itemView.findViewById<SwitchCompat>(R.id.switch_push_alarm_enable).run {
                setOnCheckedChangeListener(null)
                isChecked = setting.pushAlarm
                setVisible(setting.pushSend)
                setOnCheckedChangeListener(AlarmSettingCheckListener(this@AlarmSettingHolder, setting, 1))
            }
        }
    }
}
