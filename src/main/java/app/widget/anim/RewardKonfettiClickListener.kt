package app.widget.anim

import android.content.Intent
import android.view.View
import kr.alreto.app.activity.GifticonListActivity
import kr.alreto.app.widget.RewardKonfettiView

/**
 * Clicks on the win overlay: kind 0 closes it, kind 1 (the won gifticon) closes it and opens the
 * gifticon storage.
 */
class RewardKonfettiClickListener(private val view: RewardKonfettiView, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.closeListener?.invoke()
        if (kind == 1) {
            view.context.startActivity(Intent(view.context, GifticonListActivity::class.java))
        }
    }
}
