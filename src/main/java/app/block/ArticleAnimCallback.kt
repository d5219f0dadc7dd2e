package app.block

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/**
 * Page transformer of the banner pager: a page fades to half opacity as it slides one page width
 * away from the centre.
 */
object ArticleAnimCallback : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.alpha = 1f - 0.5f * abs(position).coerceAtMost(1f)
    }
}
