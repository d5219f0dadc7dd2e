/*
 * Shows a fine-dust grade icon, chosen from a grade code string, in a center-cropped image view.
 */
package kr.alreto.app.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import kr.alreto.app.R

class FinedustImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    init {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    /**
     * The setter maps the codes "1" to "4" to the good, normal, bad and worst icons; null or any
     * other code keeps the image already shown.
     */
    var grade: String? = null
        set(value) {
            field = value
            grade?.let {
                when (grade) {
                    "1" -> setImageResource(R.drawable.ico_finedust_good_20)
                    "2" -> setImageResource(R.drawable.ico_finedust_normal_20)
                    "3" -> setImageResource(R.drawable.ico_finedust_bad_20)
                    "4" -> setImageResource(R.drawable.ico_finedust_worst_20)
                    else -> {}
                }
            }
        }
}
