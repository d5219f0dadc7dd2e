/*
 * Drives the weather detail list. createHolder maps numeric view types to holders, insertItem also
 * records each Article in articles with its index, and clear resets that list together with the
 * tab, category and page state. The selectedTab and category setters send analytics only on an
 * actual change to 1 or to DUST.
 */
package app.weather.detail

import app.analytics.AnalyticsTracker
import app.callbacks.ViewTypeErrors
import app.holder.TypedHolder
import kr.alreto.app.R
import kr.alreto.app.item.Article
import adapter.holder.ItemHolder
import adapter.holder.SelectionAdapter

class WeatherDetailAdapter : SelectionAdapter() {

    val articles = ArrayList<Article>()
    var locationHolder: LocationHolder? = null

    var selectedTab = 0
        set(value) {
            if (field != value) {
                field = value

                if (value == 1) {
                    // recyclerView must be attached here, or !! throws.
                    AnalyticsTracker.track(recyclerView!!.context, "WEATHER_DETAIL_WEEKLY_FINE_DUST_CLICK")
                }
            }
        }

    var category = "WEATHER"
        set(value) {
            if (field != value) {
                field = value

                if (value == "DUST") {
                    AnalyticsTracker.track(recyclerView!!.context, "WEATHER_DETAIL_ENTIRE_REGION_FINE_DUST_CLICK")
                }
            }
        }

    var pageIndex = 0

    override fun insertItem(index: Int, item: Any?, mode: Int) {
        super.insertItem(index, item, mode)

        when (item) {
            is Article -> item.apply {
                // Numbered before the add, so indexes are 0-based in insertion order: the third
                // Article gets 2.
                position = articles.size
                articles.add(this)
            }
        }
    }

    override fun clear() {
        super.clear()

        articles.clear()

        // These resets go through the setters, but neither 0 nor WEATHER sends an event.
        selectedTab = 0
        category = "WEATHER"

        pageIndex = 0
    }

    override fun onBindViewHolder(holder: ItemHolder<Any>, position: Int, payloads: MutableList<Any>) {
        // Delegates to the two-argument bind, so payloads are ignored. A LocationHolder bound at
        // position 0 is kept in locationHolder.
        onBindViewHolder(holder, position)

        if (position == 0 && holder is LocationHolder) {
            locationHolder = holder
        }
    }

    override fun createHolder(viewType: Int): ItemHolder<*> = when (viewType) {
        1000 -> LocationHolder(this)
        4000 -> ItemHolder<Any>(this, R.layout.holder_separator_48)
        2000 -> HourlyHolder(this)
        2001 -> WeatherWeeklyHolder(this)
        2002 -> WeatherNationwideHolder(this)
        3000 -> TypedHolder(this, 6)
        3001, 3002 -> ArticleHolder(this)
        else -> throw ViewTypeErrors.nothingValueException(null)
    }

}
