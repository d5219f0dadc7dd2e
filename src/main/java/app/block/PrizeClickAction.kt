/*
 * Click action for a prize block that tracks the click and opens the prize entry screen, passing
 * the prize id as the prize_id extra.
 */
package app.block

import android.content.Intent
import app.analytics.AnalyticsTracker
import kr.alreto.app.activity.PrizeEnterActivity
import kr.alreto.app.item.Block

class PrizeClickAction(val block: Block, val holder: PrizeBlockHolder) : () -> Unit
{
    override fun invoke()
    {
        // blockPrizeInfo must be non-null, because both the tracking call and the intent
        // dereference it with !!.
        AnalyticsTracker.track(holder.itemContext, "PRIZE_ENCOURAGEMENT_CLICK", blockPosition =
                block.position.toString(), groupId = block.groupId, contentType = block.type, prizeId =
                block.blockPrizeInfo!!.prizeId, sectionId = block.section?.sectionId)
        holder.itemContext.startActivity(Intent(holder.itemContext, PrizeEnterActivity::class.java).putExtra("prize_id",
                block.blockPrizeInfo!!.prizeId))
    }
}
