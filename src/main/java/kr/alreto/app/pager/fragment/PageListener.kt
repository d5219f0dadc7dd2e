/*
 * Watches a ViewPager's scroll state and acts only when scrolling returns to idle, which is state
 * 0.
 */
package kr.alreto.app.pager.fragment

import androidx.viewpager.widget.ViewPager
import kr.alreto.app.NewspicApplication

class PageListener : ViewPager.SimpleOnPageChangeListener()
{
    override fun onPageScrollStateChanged(value: Int)
    {
        if (value == 0)
        {
            val application = NewspicApplication.instance
        }
    }
}
