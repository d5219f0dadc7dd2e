/*
 * Opens the gifticon list from the point mall purchase screen, with no extras and no result
 * expected.
 */
package app.callbacks

import android.content.Intent
import kr.alreto.app.activity.GifticonListActivity
import kr.alreto.app.activity.PointMallPurchaseActivity

class PointMallGifticonListAction(private val activity: PointMallPurchaseActivity) : Function0<Unit> {

    override fun invoke() {
        activity.startActivity(Intent(activity, GifticonListActivity::class.java))
    }
}
