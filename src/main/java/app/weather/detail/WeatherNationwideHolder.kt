/*
 * Shows a nationwide map in either weather or fine-dust mode, picked by the category string stored
 * on the WeatherDetailAdapter. Each bind hides and clears both maps and then does one of two
 * things. If WeatherDetailActivity already holds a non-empty list for that category, it builds a
 * pager over the list and draws page 0. Otherwise it asks the API service for the list, with a
 * WeatherDetailResponseHandler2 handling the reply. Category and AM/PM page index live on the
 * shared adapter: setWeatherType rebinds the whole item, while selectAmPm only redraws the current
 * page.
 */
package app.weather.detail

import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import android.view.ViewGroup
import api.ApiServiceProvider
import api.ResponseHandler
import app.callbacks.ViewTypeErrors
import app.callbacks.WeatherDetailResponseHandler2
import app.util.setVisible
import kotlinx.android.synthetic.main.holder_weather_detail_nationwide.view.*
import kr.alreto.app.R
import kr.alreto.app.activity.WeatherDetailActivity

class WeatherNationwideHolder(adapter: DiffListAdapter)
    : ItemHolder<Any>(adapter, R.layout.holder_weather_detail_nationwide) {

    private val pageChangeListener = PageChangeListener(this)

    /**
     * Negative margins equal to the RecyclerView's side padding let this item reach the full width
     * past that padding; the adapter must already be attached to a RecyclerView, and the layout
     * params must be MarginLayoutParams, or construction throws.
     */
    init {
        itemView.layoutParams.run {
            this as ViewGroup.MarginLayoutParams
            leftMargin = -adapter.recyclerView!!.paddingLeft
            rightMargin = -adapter.recyclerView!!.paddingRight
        }
    }

    override fun bindItem(item: Any, position: Int, payloads: MutableList<Any>) {
        super.bindItem(item, position, payloads)

        val category = (adapter as WeatherDetailAdapter).category
        itemView.tv_weather.isSelected = (category == "WEATHER")
        itemView.tv_finedust.isSelected = (category == "DUST")

        // Both tab views get the same listener type, built with this holder and a distinct index,
        // on every bind.
        itemView.tv_weather.setOnClickListener(TabClickListener(this, 0))
        itemView.tv_finedust.setOnClickListener(TabClickListener(this, 1))

        itemView.tv_am.setOnClickListener(TabClickListener(this, 2))
        itemView.tv_pm.setOnClickListener(TabClickListener(this, 3))

        // Setting nationwide to null here makes the next updateMapPage see an empty map and pass
        // animate = true for the first drawn page.
        itemView.weather_map.setVisible(false)
        itemView.weather_map.nationwide = null
        itemView.weather_map.animateItems(true)

        itemView.finedust_map.setVisible(false)
        itemView.finedust_map.nationwide = null
        itemView.finedust_map.animateItems(true)

        // Any category other than "WEATHER" or "DUST" gives null here, so it takes the request
        // branch below.
        val nationwide = when (category) {
            "WEATHER" -> (itemContext as WeatherDetailActivity).weatherNation?.list
            "DUST" -> (itemContext as WeatherDetailActivity).finedustNation?.list
            else -> null
        }
        // The pager is built only when the current category's list has at least one entry; a null
        // or empty list sends a request for that category instead.
        if ((nationwide?.size ?: 0) > 0 &&
                !((category == "WEATHER" && (itemContext as WeatherDetailActivity).weatherNation == null)  ||
                        (category == "DUST" && (itemContext as WeatherDetailActivity).finedustNation == null))) {

            val nts = when (category) {
                "WEATHER" -> (itemContext as WeatherDetailActivity).weatherNation!!.list!!
                "DUST" -> (itemContext as WeatherDetailActivity).finedustNation!!.list!!
                else -> throw ViewTypeErrors.nothingValueException(null)
            }
            val pagerAdapter = NationwidePagerAdapter(nts, this)
            itemView.pager_map.adapter = pagerAdapter
            itemView.weather_indicator.setItems(nts)
            itemView.weather_indicator.setPager(itemView.pager_map)
            // Removing before adding keeps a single registration of this holder's listener across
            // repeated binds.
            itemView.pager_map.removeOnPageChangeListener(pageChangeListener)
            itemView.pager_map.addOnPageChangeListener(pageChangeListener)
            updateMapPage(0)

        } else {
            // The request result is handled by WeatherDetailResponseHandler2 with this activity
            // and category, not by this holder.
            val activity = itemContext as WeatherDetailActivity
            val api = ApiServiceProvider.getApiService(activity)
            api.getWeatherNation(category)
                    .enqueue(ResponseHandler(WeatherDetailResponseHandler2(activity, category)))
        }

        updateAmPmState()
    }

    internal fun selectAmPm(pageIndex: Int) {
        // Choosing the page index that is already active returns early, so no redraw happens.
        if ((adapter as WeatherDetailAdapter).pageIndex == pageIndex) {
            return
        }
        (adapter as WeatherDetailAdapter).pageIndex = pageIndex
        // The current pager page is redrawn with the new index; since its map already holds data,
        // animate is false then.
        updateMapPage(itemView.pager_map.currentItem)
        updateAmPmState()
    }

    internal fun setWeatherType(category: String) {
        if ((adapter as WeatherDetailAdapter).category == category)
            return

        (adapter as WeatherDetailAdapter).category = category
        // notifyItemChanged leads back to bindItem, which resets both maps and chooses the list
        // for the new category.
        adapter.notifyItemChanged(currentPosition)
    }

    internal fun updateAmPmState() {
        val page = (adapter as WeatherDetailAdapter).pageIndex
        itemView.tv_am.isSelected = (page == 0)
        itemView.tv_pm.isSelected = (page == 1)

        val category = (adapter as WeatherDetailAdapter).category
        // Elvis binds tighter than '>', so this reads (count ?: 0) > 0: the AM/PM row shows only
        // on the weather category with at least one page, and a missing pager adapter counts as
        // zero.
        val shouldShow = category == "WEATHER" && itemView.pager_map.adapter?.count ?: 0 > 0
        itemView.container_weather_am_pm.run {
            setVisible(shouldShow)
        }
    }

    /**
     * i is an index into the activity's list for the current category; only the weather map
     * receives the AM/PM index.
     */
    fun updateMapPage(i: Int) {
        // Any throw inside, such as get(i) out of range or a null list under '!!', ends up in the
        // empty catch; on both branches get(i) runs before setVisible, so such a failure leaves
        // that map as it was.
        try {
            val category = (adapter as WeatherDetailAdapter).category
            when (category) {
                "WEATHER" -> {
                    val nationwide = (itemContext as WeatherDetailActivity).weatherNation!!.list!!.get(i)

                    itemView.weather_map.setVisible(true)
                    itemView.weather_map.amPm = (adapter as WeatherDetailAdapter).pageIndex

                    // Animation runs only when the map held no data, which after a bind means the
                    // first page drawn.
                    val animate = (itemView.weather_map.nationwide == null)
                    itemView.weather_map.nationwide = nationwide
                    itemView.weather_map.animateItems(animate)
                }
                "DUST" -> {
                    val nationwide = (itemContext as WeatherDetailActivity).finedustNation!!.list!!.get(i)
                    val config = (itemContext as WeatherDetailActivity).finedustNation!!.list!!
                    itemView.finedust_map.setVisible(true)

                    val animate = (itemView.finedust_map.nationwide == null)
                    itemView.finedust_map.nationwide = nationwide
                    itemView.finedust_map.animateItems(animate)
                }
                else -> null!!
            }
        } catch (t: Throwable) {
        }
    }

}
