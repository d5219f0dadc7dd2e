/*
 * Lets a timer container in YoutubeViewActivity be dragged. On release it snaps to the left or
 * right screen edge with Y clamped to minY..maxY, is saved in AppPrefs and animates there. State
 * recorded on ACTION_DOWN decides on ACTION_UP whether the gesture was a tap, which triggers
 * performClick, or a drag. While the tooltip is visible, dragging is frozen and release returns
 * the timer to its saved position.
 */
package app.callbacks

import android.view.MotionEvent
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.RelativeLayout
import app.util.getScreenWidth
import kr.alreto.app.R
import kr.alreto.app.activity.YoutubeViewActivity
import kr.alreto.app.widget.RippleLayout
import app.prefs.AppPrefs

class DraggableTimerTouchListener(
    private val activity: YoutubeViewActivity,
    private val viewSize: Int,
    private val minY: Float,
    private val maxY: Float,
    private val parentSize: Float
) : View.OnTouchListener {
    var moved = false
    var downX = 0f;
    var downY = 0f;

    /**
     * The drag threshold is 1% of screen width, for example 10.8 px on a 1080 px screen.
     */
    var touchSlop = activity.getScreenWidth() * 0.01f

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when(event?.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y

                moved = false
            }
            // Distance from the down point is measured as dx plus dy and latches. With a 10.8 px
            // slop, dx 6 and dy 6 (12 px) mark a drag, and moving back does not unset it.
            MotionEvent.ACTION_MOVE -> {
                if (activity.findViewById<RippleLayout>(R.id.container_tooltip).visibility != View.VISIBLE) {
                    activity.findViewById<RelativeLayout>(R.id.container_timer).translationX += event.x - downX
                    activity.findViewById<RelativeLayout>(R.id.container_timer).translationY += event.y - downY
                }

                // 이동 거리가 기준을 넘으면 드래그로 처리
                moved = moved || Math.abs(event.x - downX) + Math.abs(event.y - downY) > touchSlop
            }

            MotionEvent.ACTION_UP -> {
                val parentOffset = minY

                // Snaps by the view centre. On a 1080 px screen with viewSize 200, translationX
                // 300 gives centre 400 < 540 and goes to 0, while 450 gives 550 and goes to 880.
                var translationX = if (
                    activity.findViewById<RelativeLayout>(R.id.container_timer).translationX + viewSize / 2 < activity.getScreenWidth() / 2
                )
                    0f
                else
                    activity.getScreenWidth() - viewSize.toFloat()

                // Clamped into [minY, maxY]; for example, 1700 with maxY 1500 becomes 1500.
                var translationY = Math.max(
                    parentOffset,
                    Math.min(
                        maxY,
                        activity.findViewById<RelativeLayout>(R.id.container_timer).translationY,
                    )
                )

                if (activity.findViewById<RippleLayout>(R.id.container_tooltip).visibility == View.VISIBLE) {
                    val position = AppPrefs.getInstance(activity).getTimerPosition()
                    val positionX = 0f
                    val positionY = parentSize - viewSize

                    // A saved position of (-1, -1) means none is stored, so X falls back to 0 and
                    // Y to parentSize - viewSize, still clamped.
                    val jsSize = position[0] == -1f && position[1] == -1f

                    // Both branches restore the same position; only a tap also clicks the timer.
                    if (!moved) {
                        translationX = if (!jsSize) position[0] else positionX
                        translationY = Math.max(
                            parentOffset,
                            Math.min(
                                maxY,
                                if (!jsSize) position[1] else positionY,
                            )
                        )

                        activity.findViewById<RelativeLayout>(R.id.container_timer).performClick()
                    } else {
                        translationX = if (!jsSize) position[0] else positionX
                        translationY = Math.max(
                            parentOffset,
                            Math.min(
                                maxY,
                                if (!jsSize) position[1] else positionY,
                            )
                        )
                    }
                } else {
                    if (!moved) {
                        activity.findViewById<RelativeLayout>(R.id.container_timer).performClick()
                    }
                }

                // Saved on every release, so the tooltip branch reads this value next time.
                AppPrefs.getInstance(activity).setTimerPosition(floatArrayOf(
                    translationX,
                    translationY,
                ))

                activity.findViewById<RelativeLayout>(R.id.container_timer)
                    .animate()
                    .translationX(translationX)
                    .translationY(translationY)
                    .setDuration(250)
                    .setInterpolator(OvershootInterpolator())
                    .start()
            }

            else -> {}
        }

        // Consuming every event keeps MOVE and UP coming to this listener, so clicks go through
        // performClick by hand.
        return true
    }
}
