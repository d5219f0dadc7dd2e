package callback

import kr.alreto.app.widget.slotmachine.WheelView

/**
 * Called by the wheel's AutoScroller when a spin has come to rest: the wheel stops counting as
 * scrolling and reports its finish position.
 */
class ScrollCallback(private val wheel: WheelView) : () -> Unit {
    override fun invoke() {
        wheel.scrolling = false
        wheel.scrollFinishedListener?.invoke(wheel.finishPosition)
    }
}
