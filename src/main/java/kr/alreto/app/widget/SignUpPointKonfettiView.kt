/*
 * An overlay that shows sign-up reward data through data binding and, half a second after each
 * bind, fires a confetti burst in a newly created KonfettiView. The pending burst job and the
 * confetti view are both dropped when the view becomes GONE, and a new bind cancels the previous
 * job first, so no more than one burst is pending. The view starts GONE.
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
import nl.dionsegijn.konfetti.KonfettiView
import app.util.ViewUtils
import app.util.getStatusBarHeight
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.alreto.app.R
import kr.alreto.app.response.UserRegisterResponse
import kr.alreto.app.widget.font.DefaultTextView

class SignUpPointKonfettiView(context:Context?, attrs: AttributeSet?): RelativeLayout(context, attrs) {
    private val container:ViewGroup
    private var confettiView: KonfettiView? = null
    private var confettiJob: Job? = null
    private var binding: ViewDataBinding? = null
    var closeListener: (() -> Unit)? = null

    init {
        visibility = View.GONE
        container = LayoutInflater.from(getContext()).inflate(R.layout.inflate_sign_up_point_konfetti, this, false) as ViewGroup
        // With a translucent status bar the layout draws under it, so the headline is pushed down
        // by the status bar height.
        if(ViewUtils.isTranslucentStatusBar(getContext())){
            container.findViewById<DefaultTextView>(R.id.tv_headline)?.let {
                val topMargin = ViewUtils.getTopMargin(it)
                ViewUtils.setTopMargin(it, topMargin + it.context.getStatusBarHeight())
            }
        }

        addView(container)
        binding = DataBindingUtil.bind<ViewDataBinding>(container)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        // The job is launched in a standalone scope not tied to any lifecycle, so this and the
        // next setResponse are the only places it is cancelled here.
        if (visibility == View.GONE) {
            confettiJob?.cancel()
            confettiJob = null
        }
        confettiView?.takeIf { visibility == View.GONE }?.let{
            container.removeView(it)
            confettiView = null
        }
    }

    fun setResponse(response: UserRegisterResponse){
        binding?.setVariable(6, response)
        binding?.executePendingBindings()
        confettiJob?.cancel()
        // The 500 ms delay runs on the main dispatcher, so the view changes below happen on the UI
        // thread.
        confettiJob = CoroutineScope(Dispatchers.Main).launch{
            delay(500)
            confettiView?.let { container.removeView(it) }
            // A fresh KonfettiView replaces the old one on each run; it is added last, so it is
            // drawn above the container's other children.
            confettiView = KonfettiView(context).apply{
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }.also{
                container.addView(it)
                AppUtils.showConfettiBurst(context, it)
            }
        }
    }
}
