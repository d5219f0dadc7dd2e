/*
 * An overlay that starts GONE and shows a gifticon with a confetti burst. Init inflates and
 * data-binds the content and routes the close button to TaggedClickListener. setResponse wires the
 * enter button to ItemClickListener and passes the gifticon to setGifticon. setGifticon binds it
 * immediately, then 500 ms later on the main thread adds a new full-size KonfettiView and fires
 * the burst. Going GONE cancels a pending job and removes the confetti view.
 */
package kr.alreto.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.databinding.ViewDataBinding
import app.binding.html.AppUtils
import app.callbacks.TaggedClickListener
import app.feed.ItemClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.alreto.app.R
import kr.alreto.app.item.Gifticon
import kr.alreto.app.response.MysteryOpenResponse
import nl.dionsegijn.konfetti.KonfettiView

class MysteryGifticonKonfettiView: RelativeLayout {

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    lateinit var contentView: ViewGroup
    var binding: ViewDataBinding? = null

    init {
        visibility = View.GONE

        // Inflated against this view without attaching, so the XML layout params apply, then added
        // explicitly.
        contentView = LayoutInflater.from(context).inflate(R.layout.inflate_mystery_gifticon_konfetti, this, false) as ViewGroup

        contentView.findViewById<RelativeLayout>(R.id.container_close).setOnClickListener(TaggedClickListener(this))

        addView(contentView)
        binding = androidx.databinding.DataBindingUtil.bind(contentView)
    }

    /**
     * Only GONE triggers cleanup; INVISIBLE leaves the job and the confetti view in place.
     * changedView may be an ancestor.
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
        contentView.findViewById<LinearLayout>(R.id.container_enter).setOnClickListener(
            ItemClickListener(
                this,
                response
            )
        )
        // Throws NullPointerException when gifticonDetail is null.
        setGifticon(response.gifticonDetail!!)
    }

    fun setGifticon(gifticon: Gifticon) {
        // Runs the pending bindings now, so the gifticon shows before the confetti delay.
        binding?.setVariable(6, gifticon)
        binding?.executePendingBindings()

        // Clearing the old job and view first means repeated calls leave at most one confetti
        // view.
        konfettiJob?.cancel()
        konfettiView?.let { contentView.removeView(it) }
        konfettiView = null
        // The job is kept so a GONE change during the 500 ms delay cancels it before any view is
        // added.
        konfettiJob = CoroutineScope(Dispatchers.Main).launch {

            delay(500)

            konfettiView = KonfettiView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
            }

            contentView.addView(konfettiView)

            AppUtils.showConfettiBurst(context, konfettiView!!)
        }

    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
