/*
 * Animator listener that, when the animation starts, fills the layout's first TextView with the
 * HTML nickname and bold reward line and the second with agoTime. Both children must be TextViews.
 */
package app.point.prize

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.text.Html
import android.widget.LinearLayout
import android.widget.TextView
import kr.alreto.app.item.PrizeRecentUser

class RecentPrizeAnimator(val user: PrizeRecentUser, val layout: LinearLayout) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        val description = "${user.nickname}님이 <b>${user.rewardName}</b> 당첨되었어요"
        (layout.getChildAt(0) as TextView).text = Html.fromHtml(description)
        (layout.getChildAt(1) as TextView).text = user.agoTime
    }
} // class RecentPrizeAnimator
