/*
 * Handles a tap on the additional-point encouragement block. It first records an analytics event
 * naming the block and the container that was tapped, then opens the screen that matches that
 * container.
 */
package app.block

import android.content.Intent
import android.view.View
import app.analytics.AnalyticsTracker
import kr.alreto.app.R
import kr.alreto.app.activity.InvitationActivity
import kr.alreto.app.activity.MissionActivity
import kr.alreto.app.activity.PollListActivity
import kr.alreto.app.item.Block

/**
 * Implements () -> Unit, so it runs when invoked with no arguments. owner supplies the context for
 * both tracking and starting activities, and block supplies the logged group, type, position and
 * section.
 */
class AdditionalPointClick(private val owner: BlockPointEncouragementHolder, private val block: Block, private val view: View) : () -> Unit {
    override fun invoke() {
        AnalyticsTracker.track(owner.itemContext, "ADDITIONAL_POINT_ENCOURAGEMENT_CLICK",
            block.groupId,
            block.type,
            block.position.toString(),
            when (view.id) {
                // The tapped container is encoded as "1", "2" or "3". Any other view is still
                // logged, with "0", but the when below opens nothing for it.
                R.id.container_invitation -> "1"
                R.id.container_mission -> "2"
                R.id.container_poll -> "3"
                else -> "0"
            },
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            block.section?.sectionId)

        when (view.id) {
            R.id.container_invitation -> owner.itemContext.startActivity(Intent(owner.itemContext, InvitationActivity::class.java))
            R.id.container_mission -> owner.itemContext.startActivity(Intent(owner.itemContext, MissionActivity::class.java))
            R.id.container_poll -> owner.itemContext.startActivity(Intent(owner.itemContext, PollListActivity::class.java))
        }
    }
}
