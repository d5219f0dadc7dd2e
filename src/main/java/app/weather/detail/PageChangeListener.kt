/*
 * On each page selection, resets the WeatherDetailAdapter's pageIndex to 0, then has the owner
 * update its map page and AM/PM state.
 */
package app.weather.detail

import androidx.viewpager.widget.ViewPager

class PageChangeListener(val owner: WeatherNationwideHolder) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        (owner.adapter as WeatherDetailAdapter).pageIndex = 0

        owner.updateMapPage(position)
        owner.updateAmPmState()
    }
}
