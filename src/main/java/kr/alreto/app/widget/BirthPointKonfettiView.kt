/*
 * Overlay that starts hidden and shows a birth reward through data binding. Half a second after
 * each reward is set, it replaces its confetti view with a fresh one and fires a burst. Setting
 * the overlay to GONE cancels any pending burst and removes the confetti view, so the next
 * setResponse starts from an empty container. Nothing here makes the overlay visible again, so the
 * caller decides when it appears.
 */
package kr.alreto.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.binding.html.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.alreto.app.R
import kr.alreto.app.response.BirthCheckResponse
import nl.dionsegijn.konfetti.KonfettiView

class BirthPointKonfettiView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    private val container: ViewGroup = LayoutInflater
        .from(context)
        .inflate(R.layout.inflate_birth_point_konfetti, this, false) as ViewGroup
    
    private var binding: ViewDataBinding? = null
    var konfettiView: KonfettiView? = null
    private var burstJob: Job? = null
    var closeListener: (()->Unit)? = null

    init {
        visibility = GONE
        
        addView(container)
        // Binding to the inflated container lets setResponse push the reward into the layout.
        binding = DataBindingUtil.bind(container)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        val konfetti = konfettiView

        if (visibility == View.GONE) burstJob?.cancel()
        if (visibility == View.GONE && konfetti != null) {
            container.removeView(konfetti)
            konfettiView = null
        }
    }

    fun setResponse(birthReward: BirthCheckResponse.BirthReward) {
        binding?.setVariable(6, birthReward)
        binding?.executePendingBindings()

        // Cancelling the earlier job first means quick repeated calls give one burst, not several
        // stacked confetti views.
        burstJob?.cancel()
        burstJob = CoroutineScope(Dispatchers.Main).launch {
            delay(500)
            konfettiView?.let { container.removeView(it) }
            val konfetti = KonfettiView(context)
            konfetti.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            konfettiView = konfetti
            container.addView(konfetti)
            AppUtils.showConfettiBurst(context, konfetti)
        }
    }
}
