/*
 * Click action for a headline gifticon. A gifticon whose check flag is set shows a cancelable
 * CheckDialog with its check title and time. Any other gifticon starts the point-mall entry with
 * the clicked view.
 */
package app.point.prize

import android.view.View
import app.dialog.CheckDialog
import kr.alreto.app.item.Gifticon
import app.point.prize.HeadlineGifticonAdapter.HalfGifticonHolder

class GifticonEnterClick(val gifticon: Gifticon, val holder: HalfGifticonHolder, val view: View) : () -> Unit {

    override fun invoke() {
        if (gifticon.check) {
            CheckDialog(holder.itemContext, gifticon.checkDetail?.title, checkTime = gifticon.checkDetail?.checkTime, positiveText = "확인", cancelable = true).show()
        } else {
            gifticon.pointMallEnter(view)
        }
    }

} // class GifticonEnterClick
