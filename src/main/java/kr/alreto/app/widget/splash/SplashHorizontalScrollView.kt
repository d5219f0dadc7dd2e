/*
 * Fades in a cached splash image while sliding it to the right. When both animations are done,
 * control returns through onFinished, but only if the activity is still alive.
 */
package kr.alreto.app.widget.splash

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import kotlinx.android.synthetic.main.inflate_splash_horizontal_scroll.view.*
import kr.alreto.app.R
import app.launch.SplashCache
import splash.SplashBaseView
import app.util.isActivityAlive
import app.util.ViewUtils

class SplashHorizontalScrollView(context: Context, attrs: AttributeSet) : SplashBaseView(context, attrs) {
    override val inflate get() = R.layout.inflate_splash_horizontal_scroll

    override fun startAnimation(onFinished: () -> Unit) {
        iv_splash_uri.alpha = 0f
        // The image is loaded while it is still fully transparent, before the view is shown.
        iv_splash_uri.setImageURI(SplashCache.pickSplashUri(context, false))

        ViewUtils.setVisible(this, true)

        val animatorSet = AnimatorSet()

        val alphaAnimator = ObjectAnimator.ofFloat(iv_splash_uri, View.ALPHA, 0f, 1f).apply {
            duration = 1000L
        }

        // The image moves from 0 to half the container's right padding, so 40 px of padding gives
        // a 20 px slide. At 2000 ms this animator outlasts the 1000 ms fade, so it decides when
        // the set ends.
        val translationAnimator = ObjectAnimator.ofFloat(iv_splash_uri, View.TRANSLATION_X, 0f, container.paddingRight / 2f).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 2000L
        }

        animatorSet.playTogether(alphaAnimator, translationAnimator)
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                // A dead activity gets no onFinished call.
                if (!context.isActivityAlive()) return

                // 종료 시 초기화 진행
                animatorSet.removeAllListeners()
                // The listeners go before the cancel, so the cancel cannot re-enter this listener.
                animatorSet.cancel()

                // 애니메이션 종료 후 콜백 호출
                onFinished()
            }
        })
        animatorSet.start()
    }
}
