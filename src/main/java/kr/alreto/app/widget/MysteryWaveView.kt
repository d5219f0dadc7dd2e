/*
 * A wave overlay that starts GONE. Init inflates the wave layout, keeps it and its bg_wave child
 * in fields, and adds it as the only child.
 */
package kr.alreto.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import kr.alreto.app.R

class MysteryWaveView: RelativeLayout {

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    init {
        visibility = View.GONE

        // The lateinit fields are assigned here, above their declarations. They have no
        // initializers, so the later declarations do not reset them.
        waveLayout = LayoutInflater.from(context).inflate(R.layout.inflate_mystery_wave, this, false)
        waveLayout.findViewById<LinearLayout>(R.id.container_bubble)
        waveBackground = waveLayout.findViewById<View>(R.id.bg_wave)
        addView(waveLayout)


    }

    lateinit var waveLayout: View

    lateinit var waveBackground: View

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

    }

}
