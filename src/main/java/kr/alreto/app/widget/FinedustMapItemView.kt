/*
 * Shows one map marker with a fine-dust grade and a place name, built from an inflated layout that
 * is added as this RelativeLayout's only child. Assigning weather fills both views from its pmg
 * and dnm fields. prepareAnimation puts the grade box and the name into a shrunken, transparent
 * starting state, which FinedustMapView later animates back to full size and opacity. Every lookup
 * goes through itemView with findViewById, so no child views are cached.
 */
package kr.alreto.app.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout

import kr.alreto.app.R
import kr.alreto.app.item.Weather
import kr.alreto.app.widget.font.DefaultTextView

class FinedustMapItemView(context: Context?, attrs: AttributeSet?): RelativeLayout(context, attrs) {
    /**
     * Inflated without attaching so that init can add it explicitly; tv_grade, container_grade and
     * tv_dnm are all looked up inside it.
     */
    var itemView = LayoutInflater.from(getContext()).inflate(R.layout.inflate_finedust_map_item, this, false) as ViewGroup
    var weather: Weather? = null
        set(value) {
            field = value

            // Only the four codes "1" to "4" change the grade label and background colour; a null
            // weather, a null pmg or any other code leaves whatever grade the view showed before.
            when (value?.pmg) {
                "1" -> {
                    itemView.findViewById<DefaultTextView>(R.id.tv_grade).text = "좋음"
                    itemView.findViewById<RelativeLayout>(R.id.container_grade).setBackgroundColor(Color.parseColor("#3884e4"))
                }
                "2" -> {
                    itemView.findViewById<DefaultTextView>(R.id.tv_grade).text = "보통"
                    itemView.findViewById<RelativeLayout>(R.id.container_grade).setBackgroundColor(Color.parseColor("#00c828"))
                }
                "3" -> {
                    itemView.findViewById<DefaultTextView>(R.id.tv_grade).text = "나쁨"
                    itemView.findViewById<RelativeLayout>(R.id.container_grade).setBackgroundColor(Color.parseColor("#ff8000"))
                }
                "4" -> {
                    itemView.findViewById<DefaultTextView>(R.id.tv_grade).text = "매우나쁨"
                    itemView.findViewById<RelativeLayout>(R.id.container_grade).setBackgroundColor(Color.parseColor("#d0021b"))
                }
            }

            // The name is written on every assignment, even when the grade above was left
            // unchanged.
            itemView.findViewById<DefaultTextView>(R.id.tv_dnm).text = field?.dnm
        }

    init {
        addView(itemView)
    }

    // Shrinks and hides the grade and name so the show animation can start from there
    fun prepareAnimation() {
        itemView.findViewById<RelativeLayout>(R.id.container_grade).scaleX = 0.5f
        itemView.findViewById<RelativeLayout>(R.id.container_grade).scaleY = 0.5f
        itemView.findViewById<RelativeLayout>(R.id.container_grade).alpha = 0f
        itemView.findViewById<DefaultTextView>(R.id.tv_dnm).scaleX = 0.5f
        itemView.findViewById<DefaultTextView>(R.id.tv_dnm).scaleY = 0.5f
        itemView.findViewById<DefaultTextView>(R.id.tv_dnm).alpha = 0f
    }


}
