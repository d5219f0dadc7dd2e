/*
 * Builds a three-reel slot machine screen that starts hidden, filling each WheelView with the same
 * three images in a shifted order. Close and enter clicks go to listener objects tagged 0 and 1.
 * cancelAnimation stops whatever animator was assigned to kongdakAnimator and puts the enter
 * button back at its resting position.
 */
package kr.alreto.app.widget

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.widget.anim.RewardMachineClickListener
import kr.alreto.app.R
import kr.alreto.app.widget.slotmachine.WheelView
import app.scroll.Index

class RewardMachineView(context: Context, attributeSet: AttributeSet) : RelativeLayout(context, attributeSet) {
    var enterListener: (() -> Unit)? = null
    var finishListener: ((Boolean) -> Unit)? = null
    var closeListener: (() -> Unit)? = null
    private val contentView: View
    val wheelViews = ArrayList<WheelView>()
    var kongdakAnimator: Animator? = null

    init {
        visibility = GONE

        contentView = LayoutInflater.from(context).inflate(R.layout.inflate_reward_machine, this, false)

        wheelViews.add(contentView.findViewById(R.id.wheel_view_1))
        wheelViews.add(contentView.findViewById(R.id.wheel_view_2))
        wheelViews.add(contentView.findViewById(R.id.wheel_view_3))

        val resources = arrayOf(
            R.drawable.img_slot_lose_a,
            R.drawable.img_slot_lose_b,
            R.drawable.img_slot_win
        )

        for ((colIndex, wheelView) in wheelViews.withIndex()) {
            val items = ArrayList<Index>()
            for (i in resources.indices) {
                // Each reel's list is rotated by its column. Reel 1 gets lose_a, lose_b, win; reel
                // 2 gets lose_b, win, lose_a; reel 3 gets win, lose_a, lose_b.
                val index = (colIndex + i) % resources.size
                items.add(Index(resources[index]))
            }
            wheelView.setItems(items)
        }

        contentView.findViewById<RelativeLayout>(R.id.container_close).setOnClickListener(RewardMachineClickListener(this, 0))
        contentView.findViewById<LinearLayout>(R.id.container_enter).setOnClickListener(RewardMachineClickListener(this, 1))

        // kongdakAnimator is still null here, so this call only zeroes the enter button's
        // translationY.
        cancelAnimation()
        addView(contentView)
    }

    fun cancelAnimation() {
        // Listeners are dropped first so that cancelling does not run their end callbacks.
        kongdakAnimator?.removeAllListeners()
        kongdakAnimator?.cancel()
        contentView.findViewById<LinearLayout>(R.id.container_enter).translationY = 0F
    }
}
