/*
 * Shows a two-card pick screen that starts hidden; after initAnimator, the card containers take
 * turns wiggling in short bursts separated by one-second pauses. Clicks on the close area and on
 * each card go to listener objects built around this view, with codes 4 and 5 telling the two
 * cards apart. The animator field is the one handle shared by the first delayed start, the
 * end-of-burst restart and resetCards. Each delayed start runs only if the field still holds the
 * same animator, so resetCards, called on detach and whenever the view stops being visible, ends
 * the cycle.
 */
package kr.alreto.app.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import app.widget.anim.RewardCardEnterAction
import app.widget.anim.RewardCardSlideUpdater
import app.callbacks.TaggedClickListener
import app.callbacks.UnitClickListener
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.alreto.app.R
import app.util.dpToPx

class RewardCardSelectView(context: Context, attributeSet: AttributeSet) : RelativeLayout(context, attributeSet) {
    var enterListener: (() -> Unit)? = null
    var finishListener: ((Boolean) -> Unit)? = null
    var closeListener: (() -> Unit)? = null
    /**
     * Current burst animator. initAnimator replaces it and resetCards sets it to null, which is
     * how pending delayed starts learn they are stale.
     */
    var animator: Animator? = null
    // Still null when the initial visibility change resets the cards
    var contentView: View? = null
    // The card picked by the user: 0 left, 1 right
    var pendingState = 0

    init {
        visibility = GONE

        contentView = LayoutInflater.from(context).inflate(R.layout.inflate_reward_card_select, this, false)

        contentView!!.findViewById<RelativeLayout>(R.id.container_close).setOnClickListener(TaggedClickListener(this))
        val cardClickAction = RewardCardEnterAction(this)
        // Both cards share one action object, so the codes 4 and 5 are the only thing that
        // separates a left click from a right click.
        contentView!!.findViewById<RelativeLayout>(R.id.container_card_left).setOnClickListener(UnitClickListener(cardClickAction, 4))
        contentView!!.findViewById<RelativeLayout>(R.id.container_card_right).setOnClickListener(UnitClickListener(cardClickAction, 5))

        addView(contentView)
    }

    fun resetCards() {
        // Listeners are removed before cancel because cancel still delivers onAnimationEnd, whose
        // handler would otherwise schedule another start.
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null

        // Every lookup goes through ?. so this can run before contentView is inflated.
        contentView?.findViewById<RelativeLayout>(R.id.container_card_left)?.scaleX = 1f
        contentView?.findViewById<RelativeLayout>(R.id.container_card_right)?.scaleY = 1f
        contentView?.findViewById<RelativeLayout>(R.id.container_card_left)?.rotationY = 0f
        contentView?.findViewById<RelativeLayout>(R.id.container_card_right)?.rotationY = 0f
        contentView?.findViewById<RelativeLayout>(R.id.container_card_left)?.translationX = 0f
        contentView?.findViewById<RelativeLayout>(R.id.container_card_right)?.translationX = 0f
    }

    fun initAnimator() {
        resetCards()
        elevation = 1f
        contentView?.findViewById<ImageView>(R.id.iv_card_left)?.setImageResource(R.drawable.img_card_red)
        contentView?.findViewById<ImageView>(R.id.iv_card_right)?.setImageResource(R.drawable.img_card_blue)
        contentView?.findViewById<ImageView>(R.id.iv_card_left)?.alpha = 1f
        contentView?.findViewById<ImageView>(R.id.iv_card_right)?.alpha = 1f

        val slideDistance = context.dpToPx(3f)

        // Mutable holder shared by the update listener and the end listener. The cycle starts on
        // the left card, and swapping the element in onAnimationEnd changes which container the
        // next burst is given.
        val activeContainer = Ref.ObjectRef<RelativeLayout?>()
        activeContainer.element = contentView?.findViewById<RelativeLayout>(R.id.container_card_left)

        // One pass runs 0 → 1 → 0 → -1 → 0 in 150 ms. With repeatCount 4 there are five passes, so
        // a burst lasts 750 ms before onAnimationEnd fires once.
        val cardAnimator = ValueAnimator.ofFloat(0f, 1f, 0f, -1f, 0f).apply {
            addUpdateListener(RewardCardSlideUpdater(activeContainer, slideDistance))
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    // Alternate the cards: left becomes right, and anything else, including null,
                    // becomes left.
                    activeContainer.element = if (activeContainer.element == contentView?.findViewById<RelativeLayout>(R.id.container_card_left)) {
                        contentView?.findViewById<RelativeLayout>(R.id.container_card_right)
                    } else {
                        contentView?.findViewById<RelativeLayout>(R.id.container_card_left)
                    }

                    // Restart the same animator after a one-second pause, but only if it is still
                    // the current one. After resetCards or a newer initAnimator the check fails
                    // and the cycle ends.
                    CoroutineScope(Dispatchers.Main).launch {
                        delay(1000L)
                        if (animator == animation) {
                            animation?.start()
                        }
                    }
                }
            })
            repeatCount = 4
            duration = 150
        }
        animator = cardAnimator

        // The first burst also waits one second, guarded the same way, so a reset within that
        // second prevents it from starting.
        CoroutineScope(Dispatchers.Main).launch {
            delay(1000L)
            if (animator == cardAnimator) {
                animator?.start()
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Pending restarts then see a null animator, so nothing restarts after the view leaves the
        // window.
        resetCards()
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Both INVISIBLE and GONE stop the animation, and initAnimator must be called again to
        // restart it once the view is shown.
        if (visibility != VISIBLE) {
            resetCards()
        }
    }

    companion object {
        const val defaultValue = 0
    }
}
