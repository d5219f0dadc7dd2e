/*
 * A point-reward overlay that starts GONE. setResponse binds the response immediately and, 500 ms
 * later on the main thread, swaps in a new full-size KonfettiView and fires a confetti burst.
 * Going GONE cancels a pending job and removes the current confetti view.
 */
package kr.alreto.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.ViewDataBinding
import app.binding.html.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.alreto.app.R
import kr.alreto.app.response.MysteryOpenResponse
import nl.dionsegijn.konfetti.KonfettiView

class MysteryPointKonfettiView: RelativeLayout {

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    lateinit var contentView: ViewGroup
    var binding: ViewDataBinding? = null

    init {
        visibility = View.GONE

        contentView = LayoutInflater.from(context).inflate(R.layout.inflate_mystery_point_konfetti, this, false) as ViewGroup

        addView(contentView)
        binding = androidx.databinding.DataBindingUtil.bind(contentView)
    }

    /**
     * Only GONE clears state. changedView may be an ancestor rather than this view.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        if (visibility == View.GONE) {
            konfettiJob?.cancel()
            konfettiJob = null
            konfettiView?.let {
                contentView.removeView(it)
                konfettiView = null
            }
        }

    }

    var konfettiView: KonfettiView? = null

    private var konfettiJob: Job? = null

    var closeListener: (()->Unit)? = null

    fun setResponse(response: MysteryOpenResponse) {
        binding?.setVariable(6, response)
        binding?.executePendingBindings()

        konfettiJob?.cancel()
        // Unlike the gifticon overlay, the old confetti view stays on screen through the delay and
        // is removed only just before the new one is added. Cancelling a previous job during its
        // delay therefore leaves its earlier view for this job to remove.
        konfettiJob = CoroutineScope(Dispatchers.Main).launch {

            delay(500)

            konfettiView?.let { contentView.removeView(it) }

            konfettiView = KonfettiView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
            }

            contentView.addView(konfettiView)

            // The non-null assertion holds because the view was assigned two lines above on the
            // same thread.
            AppUtils.showConfettiBurst(context, konfettiView!!)
        }

    }

}
