/*
 * Click action for a prize. It first logs a POINT_MAIN_PRIZE_CLICK event with the prize id and the
 * position as its content type. It then opens PrizeEnterActivity with the prize id under
 * "prize_id".
 */
package app.point.prize

import android.content.Intent
import kr.alreto.app.activity.PrizeEnterActivity
import kr.alreto.app.item.Prize
import app.analytics.AnalyticsTracker

class PrizeEnterClickAction(private val owner:DueDateHolder, private val prize:Prize, private val position:Int):() -> Unit{
    override fun invoke() {
        AnalyticsTracker.track(owner.itemContext,"POINT_MAIN_PRIZE_CLICK",prizeId = prize.prizeId, contentType = position.toString())
        owner.itemContext.startActivity(Intent(owner.itemContext, PrizeEnterActivity::class.java).putExtra("prize_id",prize.prizeId))
    }
}
