/*
 * Click handler for one gifticon. When its check flag is set, it shows a cancelable dialog with
 * the check detail's title and time. Otherwise it calls enter on the clicked view.
 */
package app.point.prize

import android.view.View
import kr.alreto.app.item.Gifticon
import app.dialog.CheckDialog

class GifticonClickAction(private val gifticon:Gifticon, private val holder:GifticonHeadlineAdapter.GifticonHolder, private val view:View): () -> Unit {
    override fun invoke() {
        if(gifticon.check){
            val checkDialog = CheckDialog(holder.itemContext,gifticon.checkDetail?.title,checkTime = gifticon.checkDetail?.checkTime,positiveText = "확인",cancelable = true)
            checkDialog.show()
        }else{
            gifticon.enter(view)
        }
    }
}
