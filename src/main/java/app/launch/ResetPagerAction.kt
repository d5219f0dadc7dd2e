/*
 * Callback that moves the main screen's pager back to its first page.
 */
package app.launch

import kr.alreto.app.R
import kr.alreto.app.activity.MainActivity
import kr.alreto.app.widget.viewpager.InterpolatorViewPager

class ResetPagerAction(holder: MainBirthControllerHost) : () -> Unit {

    private val holder = holder

    override fun invoke() {
        // Any failure, such as a context that is not MainActivity or a missing pager, is caught,
        // so invoking this never throws.
        try {
            (holder.context as MainActivity).findViewById<InterpolatorViewPager>(R.id.pager_main).setCurrentItem(0)
        } catch (t: Throwable) {
        }
    }
}
