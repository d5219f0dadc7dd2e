/*
 * Replaces a field of the base ViewPager with a FixedSpeedScroller, using reflection while the
 * pager is being constructed.
 */
package kr.alreto.app.widget.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Interpolator
import androidx.viewpager.widget.ViewPager
import app.viewpager.FixedSpeedScroller
import app.viewpager.InfiniteViewPager

/**
 * 페이지 이동 시 부드럽게 진행하는 ViewPager
 *
 * @see ViewPager
 */
class InterpolatorViewPager(context: Context, attrs: AttributeSet): InfiniteViewPager(context, attrs) {
    init {
        try {
            // The static value of the declared field i0 is cast to Interpolator and passed, with
            // the context, to a FixedSpeedScroller. That scroller is stored into field n of this
            // pager. A failed lookup or cast is caught below.
            val scroller = ViewPager::class.java.getDeclaredField("n")
            scroller.isAccessible = true
            val interpolator = ViewPager::class.java!!.getDeclaredField("i0")
            interpolator.isAccessible = true

            scroller.set(
                this, FixedSpeedScroller(
                    context,
                    interpolator.get(null) as Interpolator
                )
            )
        } catch (e: Throwable) {
            // 리플렉션 실패 시 기본 스크롤러를 그대로 사용
        }
    }
}
