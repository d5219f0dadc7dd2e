/*
 * Rolls an issue keyword row to its next keyword on each timed call. step holds the last tick time
 * in milliseconds and is shared by reference with the caller, so this task and its caller see the
 * same clock.
 */
package app.block

import android.widget.LinearLayout
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kr.alreto.app.R
import app.util.isVisible
import kr.alreto.app.item.Block

class KeywordRollTask(
    private val step: Ref.LongRef,
    private val holder: IssueKeywordHolder,
    private val block: Block
) : () -> Unit {

    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // A zero or stale stamp, 5000 ms or more away, only restarts the clock, so the first call
        // after a pause never rolls.
        if(step.element == 0L || abs(currentTime - step.element) >= 5000) {
            step.element = System.currentTimeMillis()
        } else {
            // While the collapsed container is hidden the clock keeps restarting, so a roll needs
            // a full 3500 ms of visibility.
            if (holder.itemView.findViewById<LinearLayout>(R.id.container_collapsed).isVisible()) {
                if (step.element > 0 && abs(currentTime - step.element) >= 2000 + 1500) {
                    // TODO: #issueKeywordList 가 0이 될수 있을지??
                    val nextIndex =
                        (block.issueKeywordRollingIndex + 1) % block.issueKeywordList!!.size
                    // The index wraps: with 5 keywords, index 4 becomes 0. With a single keyword
                    // it stays 0, so the view is not redrawn.
                    if (block.issueKeywordRollingIndex != nextIndex) {
                        block.issueKeywordRollingIndex = nextIndex
                        holder.showRollingKeyword(false)
                    }
                    step.element = currentTime
                }
            } else {
                step.element = System.currentTimeMillis()
            }
        }
    }
}
