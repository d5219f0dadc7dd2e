/*
 * Click action for a purchasable gifticon. When the check flag is set, it shows a cancelable
 * CheckDialog built from checkDetail's title and time. Otherwise it runs the point-mall purchase
 * with the clicked view.
 */
package app.point.prize

import android.view.View
import app.dialog.CheckDialog
import kr.alreto.app.item.Gifticon

class GifticonPurchaseClick(val gifticon: Gifticon,
                            val holder: PurchaseHeadlineHolder.GifticonPurchaseAdapter.GifticonPurchaseHolder,
                            val view: View) : () -> Unit {

    override fun invoke() {
        if (gifticon.check) {
            CheckDialog(holder.itemContext, gifticon.checkDetail?.title, checkTime = gifticon.checkDetail?.checkTime, positiveText = "확인", cancelable = true).show()
        } else {
            gifticon.pointMallPurchase(view)
        }
    }

} // class GifticonPurchaseClick
