/*
 * One callable that takes a vertical delta serves two views. Built with a RewardCardSelectView, it
 * starts the card-selection animation; built with a WheelView, it scrolls the wheel's items. The
 * private type tag set by the constructor chooses the branch in invoke and the type that v is cast
 * to.
 */
package app.widget.anim

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import app.util.dpToPx
import java.util.Collections
import kr.alreto.app.R
import kr.alreto.app.widget.RewardCardSelectView
import kr.alreto.app.widget.slotmachine.WheelView

internal class RewardCardEnterAction private constructor(private val type:Int, private val v:Any) : (Int) -> Unit{
        constructor(v:RewardCardSelectView) : this(0, v)
        constructor(w:WheelView) : this(1, w)
        override fun invoke(deltaY: Int) {
            when(type){
                0 -> enterView(deltaY)
                else -> startProgress(deltaY)
            }
        }
        private fun enterView(deltaY: Int){
            (v as RewardCardSelectView).apply {
                // Runs once per enterListener: clearing it below makes later calls return early
                // until it is set again.
                if (enterListener == null || contentView == null) return
                enterListener?.invoke()
                enterListener = null
                resetCards()
                pendingState = deltaY
                // A deltaY of 0 selects the left card: the right image fades to 0.24 alpha and the
                // left container pulses. Any other value does the opposite.
                val excIv = contentView!!.findViewById<ImageView>(if (deltaY == 0) R.id.iv_card_right else R.id.iv_card_left)
                ObjectAnimator.ofFloat(excIv, View.ALPHA, excIv.alpha, .24f).setDuration(200).start()
                val cv = contentView!!.findViewById<RelativeLayout>(if (deltaY == 0) R.id.container_card_left else R.id.container_card_right)
                val set = AnimatorSet()
                val maxElevation = context.dpToPx(3f)
                set.playTogether(
                        ValueAnimator.ofFloat(0f, 1f, 0f, -1f, 0f)
                                .apply {
                                    addUpdateListener {
                                        val animatedValue = it.animatedValue as Float
                                        cv.elevation = animatedValue * maxElevation
                                    }
                                    repeatCount = ValueAnimator.INFINITE
                                    duration = 200L
                                }
                )
                set.start()
                // Stored so that CardSelectFinishListener reports only while this set is still the
                // current animator.
                animator = set
            }

        }
        private fun startProgress(deltaY: Int){
            (v as WheelView).apply {
                val scrollingUp = deltaY < 0
                items.forEach {
                    it.offsetY -= deltaY
                }
                // Scrolling up rotates once the item before centerIndex passes the bottom edge;
                // scrolling down rotates once the first item is a full itemHeight above the top.
                if ((scrollingUp && items[centerIndex - 1].offsetY >= measuredHeight) ||
                        (!scrollingUp && items[0].offsetY <= -itemHeight)) {

                    // Adjacent swaps from the front move the first item to the end, which rotates
                    // the list left by one before it is laid out again.
                    for (i in 1 until items.size) Collections.swap(items, i - 1, i)
                    positionItems(scrollingUp)
                }
                invalidate()
            }
        }
    }
