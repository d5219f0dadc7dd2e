package app.callbacks

import android.animation.ObjectAnimator
import app.analytics.AnalyticsTracker
import kr.alreto.app.activity.LoginActivity

/** Runs once when the first tutorial page is shown on the login screen. */
class FirstPageCallback(private val activity: LoginActivity) : () -> Unit {
    override fun invoke() {
        AnalyticsTracker.track(activity, "TUTORIAL_1_OPEN")
    }
}

/** Runs once when the second tutorial page is shown. */
class SecondPageCallback(private val activity: LoginActivity) : () -> Unit {
    override fun invoke() {
        AnalyticsTracker.track(activity, "TUTORIAL_2_OPEN")
    }
}

/** Runs once when the third tutorial page is shown. */
class ThirdPageCallback(private val activity: LoginActivity) : () -> Unit {
    override fun invoke() {
        AnalyticsTracker.track(activity, "TUTORIAL_3_OPEN")
    }
}

/** The tutorial's slide, as AnimatorUtils sets it up. */
fun ObjectAnimator.setupAnimator(duration: Long) = AnimatorUtils.setupAnimator(this, duration)
