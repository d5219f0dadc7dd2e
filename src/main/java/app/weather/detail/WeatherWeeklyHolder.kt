/*
 * Shows a week of days in a horizontal nested list, with a weather and a fine-dust tab. The bound
 * item is an ArrayMap whose "weather" or "finedust" entry holds the Weather list. The chosen tab
 * is kept as selectedTab on the WeatherDetailAdapter, and selectDayType changes it and rebinds.
 * Each bind refills the nested WeeklyAdapter, which picks its day holder from the parent's
 * selectedTab, not from the item's view type. On the weather tab, every day is also tagged with
 * the week's highest and lowest temperature before it is inserted.
 */
package app.weather.detail

import adapter.holder.BindingHolder
import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import android.util.ArrayMap
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import animation.RecyclerFocusRunnable
import app.block.ViewportUtils
import app.callbacks.ViewTypeErrors
import app.util.dpToPx
import app.util.getScreenWidth
import app.util.setVisible
import kotlinx.android.synthetic.main.holder_weather_detail_weekly.view.*
import kotlinx.android.synthetic.main.holder_weather_detail_weekly_item_finedust.view.tv_week
import kotlinx.android.synthetic.main.holder_weather_detail_weekly_item_finedust.view.tv_week_for_first_child
import kotlinx.android.synthetic.main.holder_weather_detail_weekly_item_finedust.view.v_separator
import kr.alreto.app.R
import kr.alreto.app.item.Weather
import kr.alreto.app.widget.recyclerview.ScrollNormalizeLinearLayoutManager

class WeatherWeeklyHolder(adapter: DiffListAdapter)
    : ItemHolder<Any>(adapter, R.layout.holder_weather_detail_weekly) {

    /**
     * Like the nationwide holder, negative side margins cancel the parent RecyclerView's padding,
     * so an attached RecyclerView and MarginLayoutParams are required.
     */
    init {
        itemView.layoutParams.run {
            this as ViewGroup.MarginLayoutParams
            leftMargin = -adapter.recyclerView!!.paddingLeft
            rightMargin = -adapter.recyclerView!!.paddingRight
        }

        itemView.recycler_view.run {
            // INVISIBLE keeps the list laid out but hidden; bindItem posts the focus runnable only
            // while the list is not VISIBLE.
            visibility = View.INVISIBLE
            layoutManager = ScrollNormalizeLinearLayoutManager(
                    context, LinearLayoutManager.HORIZONTAL, false)

            // The nested adapter keeps the parent adapter so its holders can read selectedTab and
            // the parent RecyclerView's padding.
            this.adapter = WeeklyAdapter(adapter)
        }
    }

    override fun bindItem(item: Any, position: Int, payloads: MutableList<Any>) {
        // Only the ArrayMap type is checked at runtime; the key and value types are unchecked.
        item as ArrayMap<String, Any>
        super.bindItem(item, position, payloads)

        val selectedTab = (adapter as WeatherDetailAdapter).selectedTab
        itemView.tv_weather.isSelected = (selectedTab == 0)
        itemView.tv_finedust.isSelected = (selectedTab == 1)

        itemView.dummy_item.setVisible(selectedTab == 0)
        itemView.dummy_item_finedust.setVisible(selectedTab == 1)
        itemView.container_finedust_table.setVisible(selectedTab == 1)

        itemView.tv_weather.setOnClickListener(WeeklyTabClickListener(this, 0))
        itemView.tv_finedust.setOnClickListener(WeeklyTabClickListener(this, 1))

        // Any selectedTab other than 0 reads the "finedust" entry.
        val selectedTabKey = if (selectedTab == 0) "weather" else "finedust"
        val items = (item as ArrayMap<String, Any>).get(selectedTabKey) as ArrayList<Weather>?
        if (items == null || items.size <= 0) {
            return
        }

        // The week-wide range is computed only on the weather tab, and every tmx and tmn there
        // must be non-null. For tmx 3, 7, 5 and tmn -2, 1, 0 the range is 7 and -2. On the dust
        // tab the range stays at Int.MIN_VALUE and Int.MAX_VALUE.
        var maxTemp = Int.MIN_VALUE
        var minTemp = Int.MAX_VALUE
        if (selectedTab == 0) {
            for (weather in items) {
                maxTemp = Math.max(weather.tmx!!.toInt(), maxTemp)
                minTemp = Math.min(weather.tmn!!.toInt(), minTemp)
            }
        }

        val container = itemView.recycler_view
        // 20 dp is converted to pixels for the runnable's scroll amount.
        val scrollAmount = dpToPx(container.context, 20f)
        if (container.visibility != View.VISIBLE)
            // Posting defers the runnable to a later pass of the UI thread's message queue instead
            // of running it inside this bind.
            container.post(RecyclerFocusRunnable(container, true, scrollAmount,
                    100, 50, 500))

        // The nested list is cleared and refilled in order. The Weather objects from the map are
        // changed in place. On the dust tab they receive Int.MIN_VALUE and Int.MAX_VALUE as their
        // max and min.
        itemView.recycler_view.adapter?.update {
            it.clear()

            for (weather in items) {
                weather.tempMax = maxTemp
                weather.tempMin = minTemp
                it.insertItem(item = weather, viewType = selectedTab)
            }
        }
    }

    internal fun selectDayType(selectedTabIndex: Int) {
        if ((adapter as WeatherDetailAdapter).selectedTab == selectedTabIndex) {
            return
        }

        (adapter as WeatherDetailAdapter).selectedTab = selectedTabIndex
        // Rebinding through notifyItemChanged picks the other list and re-creates the nested
        // content.
        adapter.notifyItemChanged(currentPosition)
    }


    class WeeklyAdapter(private val parentAdapter: DiffListAdapter) : DiffListAdapter()  {
        override fun createHolder(itemViewType: Int): ItemHolder<*> {
            // Any selectedTab other than 0 or 1 throws from holder creation.
            return when ((parentAdapter as WeatherDetailAdapter).selectedTab) {
                0 -> WeeklyDayHolder(parentAdapter, this)
                1 -> FinedustDayHolder(parentAdapter, this)
                else -> throw ViewTypeErrors.nothingValueException(null)
            }
        }


        class WeeklyDayHolder(adapter: DiffListAdapter, owner: DiffListAdapter)
            : BindingHolder<Weather>(owner, R.layout.holder_weather_detail_weekly_item) {

            /**
             * In this init block, adapter is the parent constructor parameter and this.adapter is
             * the owning WeeklyAdapter, so the nested list copies the parent list's side padding.
             */
            init {
                val parentRecycler = adapter.recyclerView!!
                this.adapter.recyclerView!!.run {
                    setPadding(parentRecycler.paddingLeft, paddingTop,
                            parentRecycler.paddingRight, paddingBottom)
                }
            }

            override fun bindItem(item: Weather, position: Int, payloads: MutableList<Any>) {
                super.bindItem(item, position, payloads)

                // The first day shows the alternate week label view, and every other day shows the
                // regular one.
                itemView.tv_week_for_first_child.setVisible(position == 0)
                itemView.tv_week.setVisible(position != 0)
            }
        }

        class FinedustDayHolder(adapter: DiffListAdapter, owner: DiffListAdapter)
            : BindingHolder<Weather>(owner, R.layout.holder_weather_detail_weekly_item_finedust) {

            init {
                // The nested list is padded so that its items sit toward the right: with sw 1080,
                // padding is 180, giving a left padding of 720 and a right padding of 180.
                val sw = ViewportUtils.width(adapter)
                val padding = sw / 6
                this.adapter.recyclerView!!.run {
                    setPadding(sw - (padding * 2), paddingTop, padding, paddingBottom)
                }
            }

            override fun bindItem(item: Weather, position: Int, payloads: MutableList<Any>) {
                super.bindItem(item, position, payloads)

                // Each day gets an equal share of the space left between the paddings: with a 1080
                // screen, paddings of 720 and 180, and 7 items, width is 180 / 7 = 25 in integer
                // division. Binding only happens after items are inserted, so itemCount is at
                // least one here.
                val sw = getScreenWidth(itemContext)
                val width = (sw - adapter.recyclerView!!.paddingLeft
                        - adapter.recyclerView!!.paddingRight) / adapter.itemCount
                itemView.minimumWidth = width

                // The separator is hidden only after the last day.
                itemView.v_separator.setVisible(position != adapter.itemCount - 1)
                itemView.tv_week_for_first_child.setVisible(position == 0)
                itemView.tv_week.setVisible(position != 0)
            }
        }
    }
}
