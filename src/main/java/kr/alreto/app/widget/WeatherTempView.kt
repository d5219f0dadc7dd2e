/*
 * Draws a vertical temperature scale, placing a high and a low label inside the view's height in
 * proportion to where they fall between min and max. Int.MAX_VALUE marks any of the four values as
 * unset. Each setter lays out again only on a real change, and nothing is done until both max and
 * min are set.
 */
package kr.alreto.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout

import kotlinx.android.synthetic.main.inflate_weather_temp.view.*

import kr.alreto.app.R

import app.util.isVisible
import app.util.setVisible

class WeatherTempView : RelativeLayout {

    var itemView: ViewGroup

    var high: Int = Int.MAX_VALUE
        set(value) {
            if (field != value) {
                field = value
                updateLayout()
            }
        }

    var low: Int = Int.MAX_VALUE
        set(value) {
            if (field != value) {
                field = value
                updateLayout()
            }
        }

    var max: Int = Int.MAX_VALUE
        set(value) {
            if (field != value) {
                field = value
                updateLayout()
            }
        }

    var min: Int = Int.MAX_VALUE
        set(value) {
            if (field != value) {
                field = value
                updateLayout()
            }
        }

    constructor(context: Context?, attributeSet: AttributeSet?) : super(context, attributeSet) {
        itemView = LayoutInflater.from(this.context)
            .inflate(R.layout.inflate_weather_temp, this, false) as ViewGroup
        addView(itemView)
    }

    fun updateLayout() {
        if (max != Int.MAX_VALUE && min != Int.MAX_VALUE) {
            itemView.tv_high.setVisible(high != Int.MAX_VALUE)
            itemView.tv_low.setVisible(low != Int.MAX_VALUE)

            // Height per degree between min and max, used to place the labels vertically
            var availHeight = layoutParams.height.toFloat() - itemView.tv_high.layoutParams.height - itemView.container_high.paddingBottom
            if (itemView.tv_low.isVisible()) {
                availHeight -= itemView.container_low.paddingTop
            }
            // layoutParams must hold a fixed pixel height. A 300 px height minus a 40 px label and
            // 20 px padding leaves 240, so max 30 and min 10 give 12 px per degree. High 25 then
            // gets a top padding of 60, and low 15 gets a bottom padding of 60.
            val perTemp = availHeight / (max - min)

            if (itemView.tv_high.isVisible()) {
                itemView.tv_high.text = high.toString() + "°"
                itemView.container_high.setPadding(0, ((max - high) * perTemp).toInt(), 0, paddingBottom)
            }
            if (itemView.tv_low.isVisible()) {
                itemView.tv_low.text = low.toString() + "°"
                itemView.container_low.setPadding(0, paddingTop, 0, (perTemp * (low - min)).toInt())
            }
        }
    }

}
