/*
 * Shows a weather icon chosen from a grade string and a night flag. Changing either one through
 * its setter picks the drawable again, and setting a property to its current value does nothing.
 */
package kr.alreto.app.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import kr.alreto.app.R

class WeatherImageView : AppCompatImageView {

    var night: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                updateIcon()
            }
        }

    var grade: String? = null
        set(value) {
            if (field != value) {
                field = value
                updateIcon()
            }
        }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    /**
     * Grades "1" and "2" have separate day and night drawables, and grades "3" to "6" ignore
     * night. For null or any other grade no image is set, so grade "7" after "3" still shows the
     * "3" icon.
     */
    fun updateIcon() {
        when (grade) {
            "1" -> setImageResource(if (!night) R.drawable.ico_weather_01_24 else R.drawable.ico_weather_02_24)
            "2" -> setImageResource(if (!night) R.drawable.ico_weather_03_24 else R.drawable.ico_weather_04_24)
            "3" -> setImageResource(R.drawable.ico_weather_08_24)
            "4" -> setImageResource(R.drawable.ico_weather_09_24)
            "5" -> setImageResource(R.drawable.ico_weather_10_24)
            "6" -> setImageResource(R.drawable.ico_weather_11_24)
        }
    }
}
