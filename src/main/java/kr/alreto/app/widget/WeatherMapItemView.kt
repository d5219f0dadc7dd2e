/*
 * Inflates one map marker layout and fills its WeatherImageView and temperature label from a
 * Weather item, with amPm choosing which of the item's paired fields to read. Setting amPm or
 * weather re-renders at once, even when the value is unchanged.
 */
package kr.alreto.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout

import kotlinx.android.synthetic.main.inflate_weather_map_item.view.*

import kr.alreto.app.R
import kr.alreto.app.item.Weather

class WeatherMapItemView :
    RelativeLayout {

    var itemView: ViewGroup

    var amPm = 0
        set(value) {
            field = value
            updateContent()
        }

    var weather: Weather? = null
        set(value) {
            field = value
            updateContent()
        }

    constructor(context: Context?, attributeSet: AttributeSet?) : super(context, attributeSet) {
        itemView = LayoutInflater.from(this.context)
            .inflate(R.layout.inflate_weather_map_item, this, false) as ViewGroup
        addView(itemView)
    }

    /**
     * Sets icon and label to half scale and zero alpha, which WeatherMapView's grow-in animators
     * then read as their starting values.
     */
    fun resetAnimationState() {
        itemView.iv_weather.run {
            scaleX = .5f
            scaleY = .5f
            alpha = 0f
        }
        itemView.tv_temp.run {
            scaleX = .5f
            scaleY = .5f
            alpha = 0f
        }
    }

    /**
     * amPm 0 reads smn and tmnText, and any other value reads smx and tmxText. Night is on only
     * when nyn equals "Y" ignoring case. The label is dnm, a space and the temperature, so "A"
     * with "12" gives "A 12"; a null or empty temperature leaves dnm alone.
     */
    fun updateContent() {
        itemView.iv_weather.grade = if (amPm == 0) weather?.smn else weather?.smx
        itemView.iv_weather.night = weather?.nyn?.toUpperCase() == "Y"
        val temp = if (amPm == 0) weather?.tmnText else weather?.tmxText
        itemView.tv_temp.text = weather?.dnm + if (!temp.isNullOrEmpty()) " $temp" else ""
    }

}
