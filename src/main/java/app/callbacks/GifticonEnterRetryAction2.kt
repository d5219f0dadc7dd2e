package app.callbacks

import kr.alreto.app.activity.GifticonEnterActivity

class GifticonEnterRetryAction2(val activity: GifticonEnterActivity) :
    () -> Unit {
    /**
     * Used as a no-argument callback that only calls hideMachine on the activity.
     */
    override fun invoke() {
        activity.hideMachine()
    }
}
