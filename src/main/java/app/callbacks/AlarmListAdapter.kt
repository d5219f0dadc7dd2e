/*
 * Maps the inbox view types to holders and wires each alarm row's click listeners and impression
 * task on every bind. Binding also drives paging, asking the activity's loader for more as the
 * list nears its end. dispatch rate-limits row actions with the base adapter's request timer.
 */
package app.callbacks

import adapter.holder.BindingHolder
import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import android.view.View
import app.analytics.AnalyticsTracker
import kr.alreto.app.R
import kr.alreto.app.activity.AlarmListActivity
import kr.alreto.app.response.AlarmListResponse

/**
 * The alarm inbox: 2000 an alarm row, 2010 the empty state, 3000 the footer.
 */
class AlarmListAdapter(private val activity: AlarmListActivity) : DiffListAdapter() {

    /**
     * Runs a row action unless another ran less than 500 ms ago.
     */
    fun dispatch(action: () -> Unit) {
        if (isRequestAllowed()) {
            // The time is marked before invoking, so the window counts from the start of the
            // action.
            markRequestTime()
            action.invoke()
        }
    }

    /**
     * Logs an alarm event with the row position and the alarm's keys.
     */
    fun logEvent(eventName: String, position: Int, alarm: AlarmListResponse.Alarm) {
        AnalyticsTracker.track(
            activity,
            eventName,
            cellPosition = position.toString(),
            pushId = alarm.pushId,
            landingType = alarm.landingType,
            alarmKey = alarm.alarmKey,
            alarmId = alarm.alarmId,
            alarmType = alarm.alarmType,
            alarmSequence = alarm.sequence,
            landingId = alarm.landingId,
            landingSubId = alarm.landingSubId
        )
    }

    override fun onBindViewHolder(holder: ItemHolder<Any>, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)

        // requests the next page when the fifth-last item is bound
        if (position == itemCount - 5) {
            // Equality means a list of fewer than 5 items never loads more here; with 20 items,
            // binding position 15 does.
            activity.loader.next()
        }
    }

    /**
     * Unknown view types throw, so every type inserted into this adapter needs a case here.
     */
    override fun createHolder(viewType: Int): ItemHolder<*> = when (viewType) {
        2000 -> AlarmItemHolder(this)
        2010 -> ItemHolder<Any>(this, R.layout.holder_alarm_list_empty)
        3000 -> ItemHolder<Any>(this, R.layout.holder_separator_48)
        else -> throw ViewTypeErrors.nothingValueException(null)
    }

    inner class AlarmItemHolder(adapter: AlarmListAdapter) : BindingHolder<Any>(adapter, R.layout.holder_alarm_list) {

        override fun bind(item: Any, position: Int, payloads: List<Any>) {
            val alarm = item as AlarmListResponse.Alarm

            super.bind(alarm, position, payloads)

            // The last argument picks the action: 0 for the content area, 1 for the more button.
            itemView.findViewById<View>(R.id.container_content).setOnClickListener(AlarmItemClickListener(this@AlarmListAdapter, this, alarm, activity, 0))
            itemView.findViewById<View>(R.id.container_more).setOnClickListener(AlarmItemClickListener(this@AlarmListAdapter, this, alarm, activity, 1))

            // Runs on every bind, not once per alarm, so a row scrolled back into view runs it
            // again.
            AlarmImpressionTask(this@AlarmListAdapter, this, alarm).invoke()
        }
    }
}
