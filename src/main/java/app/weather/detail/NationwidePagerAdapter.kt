/*
 * Supplies one ViewPager page per nationwide entry. Each page is a freshly inflated item layout
 * that also serves as its own page key.
 */
package app.weather.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import kr.alreto.app.R
import kr.alreto.app.response.WeatherNationResponse

class NationwidePagerAdapter(val nationwide: ArrayList<WeatherNationResponse.Nationwide>, val owner: WeatherNationwideHolder) : PagerAdapter() {

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int = nationwide.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The view is inflated unattached and then added explicitly, so the view itself can be
        // returned as the key.
        val rootViewGroup = LayoutInflater.from(owner.itemContext).inflate(R.layout.holder_weather_detail_nationwide_item, container, false)

        container.addView(rootViewGroup, 0)

        return rootViewGroup
    }

    override fun isViewFromObject(view: View, obj: Any) = view == obj

    /**
     * POSITION_NONE makes every notifyDataSetChanged destroy and re-create all pages.
     */
    override fun getItemPosition(obj: Any) = POSITION_NONE

}
