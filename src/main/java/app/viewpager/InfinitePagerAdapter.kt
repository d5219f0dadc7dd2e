/*
 * Wraps another PagerAdapter and presents a very long page range once the wrapped adapter has at
 * least 3 pages. Most calls are forwarded to the wrapped adapter with the position unchanged. With
 * 3 or more pages, positions 0 and 1 get throwaway Fragments instead of real pages, and they are
 * never destroyed through the delegate. Position 0 is never made primary.
 */
package app.viewpager

import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter

class InfinitePagerAdapter(val delegate: PagerAdapter) : PagerAdapter() {

    val realCount: Int
        get() = delegate.count

    override fun getCount(): Int {
        // For example, 2 real pages report 2, while 3 or more report 1,000,000 positions.
        return if (realCount < 3) realCount else 1000000
    }

    override fun finishUpdate(container: ViewGroup) {
        delegate.finishUpdate(container)
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // With fewer than 3 real pages, nothing is destroyed.
        if (realCount < 3) {
            return
        }

        // With 3 or 4 real pages nothing is destroyed either, so created pages stay attached; from
        // 5 pages up, positions past 1 are passed on and any error is swallowed.
        if (realCount >= 5 && position != 0 && position != 1) {
            try {
                delegate.destroyItem(container, position, `object`)
            } catch (e: Throwable) {
                // Prevent crash
            }
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        if (realCount >= 3) {
            if (position == 0 || position == 1) {
                return Fragment()
            }
        }
        return delegate.instantiateItem(container, position)
    }

    override fun restoreState(parcelable: Parcelable?, loader: ClassLoader?) {
        delegate.restoreState(parcelable, loader)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return delegate.isViewFromObject(view, `object`)
    }

    override fun getItemPosition(`object`: Any): Int {
        return delegate.getItemPosition(`object`)
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        if (position == 0) {
            return
        }
        delegate.setPrimaryItem(container, position, `object`)
    }

    override fun startUpdate(container: ViewGroup) {
        delegate.startUpdate(container)
    }

    override fun getPageWidth(position: Int): Float {
        return delegate.getPageWidth(position)
    }

    override fun saveState(): Parcelable? {
        return delegate.saveState()
    }

    override fun notifyDataSetChanged() {
        delegate.notifyDataSetChanged()
    }
}
