/*
 * Runs the default splash intro. Two slogan views and the logo container start hidden, then appear
 * one after another inside a single AnimatorSet. The caller's onFinished runs once the set ends,
 * but only if the activity is still alive. startAnimation works directly on the inflated child
 * views, so the layout must already be inflated.
 */
package kr.alreto.app.widget.splash

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import app.block.ViewAnimationUpdater
import kotlinx.android.synthetic.main.inflate_splash_default.view.*
import kr.alreto.app.R
import splash.SplashBaseView
import splash.SplashSloganUpdater
import app.util.dpToPx
import app.util.isActivityAlive
import app.util.ViewUtils

class SplashDefaultView(context: Context, attrs: AttributeSet) : SplashBaseView(context, attrs) {

    companion object {
        const val START_VALUE = 0
    }

    override val inflate get() = R.layout.inflate_splash_default

    override fun startAnimation(onFinished: () -> Unit) {
        // Both slogans start this far below their place, 8 dp converted to pixels, and the slogan
        // updaters receive the same offset.
        val yPosition = context.dpToPx(8f)

        v_splash_slogan_1.alpha = 0f
        v_splash_slogan_1.translationY = yPosition

        v_splash_slogan_2.alpha = 0f
        v_splash_slogan_2.translationY = yPosition

        container_splash_logo.alpha = 0f

        ViewUtils.setVisible(this, true)

        val animatorSet = AnimatorSet()

        val sloganAnimator1 = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener(SplashSloganUpdater(this@SplashDefaultView, yPosition, 0))
            interpolator = DecelerateInterpolator()
            duration = 300L
        }

        val sloganAnimator2 = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener(SplashSloganUpdater(this@SplashDefaultView, yPosition, 1))
            interpolator = DecelerateInterpolator()
            // The startDelays stagger the group. With the set's own 300 ms delay added, slogan 1
            // plays at 300–600 ms, slogan 2 at 800–1100 ms and the logo at 1300–1600 ms.
            startDelay = 500L
            duration = 300L
        }

        val logoAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener(ViewAnimationUpdater(this@SplashDefaultView))
            startDelay = 1000L
            duration = 300L
        }

        animatorSet.playTogether(sloganAnimator1, sloganAnimator2, logoAnimator)
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                // When the activity is gone, onFinished is never called and the set is left as it
                // is.
                if (!context.isActivityAlive()) return

                // 종료 시 초기화 진행
                animatorSet.removeAllListeners()
                // The listeners are removed first, so cancelling the set cannot reach this
                // listener again.
                animatorSet.cancel()

                // 애니메이션 종료 후 콜백 호출
                onFinished()
            }
        })
        animatorSet.startDelay = 300L
        animatorSet.start()
    }
}
