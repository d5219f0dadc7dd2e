/*
 * Handles the answer to a like request for a reply. On success it flips likeYn between Y and N,
 * moves likeCount by one, shows a full-screen custom toast when reply.like is true, and rebinds
 * the holder's row. On failure it shows the server's message or a generic network error.
 */
package app.cysabex

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import app.binding.html.AppUtils
import kotlinx.coroutines.CoroutineScope
import app.util.isActivityAlive
import kotlinx.coroutines.launch
import app.util.toast.LikeToast
import kr.alreto.app.R
import kr.alreto.app.item.Reply
import kr.alreto.app.response.BaseResponse
import kotlinx.coroutines.Dispatchers
import app.util.showToast

class LikeReplyCallback(
    private val holder: PlaceholderHolder,
    private val reply: Reply
) : (BaseResponse?, Throwable?) -> Unit {
    override fun invoke(response: BaseResponse?, throwable: Throwable?) {
        if (!isActivityAlive(holder.itemContext)) return
        if (throwable != null) {
            holder.itemContext.showToast(R.string.default_network_error)
            return
        }
        val isOk = response?.isSuccessful == true
        if (!isOk && response?.message.isNullOrEmpty()) {
            holder.itemContext.showToast(R.string.default_network_error)
            return
        }
        if (isOk) {
            // The flag is flipped before reply.like is read below, so the count step and the toast
            // use the value read after the flip.
            reply.likeYn = if (reply.like) "N" else "Y"
            try {
                // A null or non-numeric likeCount throws here and is swallowed, which leaves the
                // count unchanged; "7" becomes "8" when reply.like is true and "6" otherwise.
                val current = reply.likeCount!!.toInt()
                val newCount = current + if (reply.like) 1 else -1
                reply.likeCount = newCount.toString()
            } catch (_: Throwable) {}
            if (reply.like) {
                // Any failure while building or showing the toast is caught by runCatching and
                // skipped.
                kotlin.runCatching {
                    val layout = Toast.makeText(holder.itemContext, "", Toast.LENGTH_SHORT)
                    val inflater = holder.itemContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    layout.view = inflater.inflate(R.layout.toast_like_view, null)
                    layout.setGravity(Gravity.FILL, 0, 0)
                    CoroutineScope(Dispatchers.Main).launch { layout.show() }
                    // An earlier stored toast is cancelled and replaced, so LikeToast.toast holds
                    // only the newest one.
                    LikeToast.toast?.let {
                        kotlin.runCatching { it.cancel() }
                        LikeToast.toast = null
                    }
                    LikeToast.toast = layout
                }
            }
            // The row is rebound on every successful response, whether or not the toast was shown.
            holder.adapter.notifyItemChanged(holder.position)
        } else if (!response?.message.isNullOrEmpty()) {
            holder.itemContext.showToast(response?.message)
        }
    }
}
