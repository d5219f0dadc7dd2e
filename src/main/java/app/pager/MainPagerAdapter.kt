/*
 * Supplies five fixed tab pages to a ViewPager, each a new fragment from getItem that is also
 * recorded in a position-keyed SparseArray until destroyItem clears it. saveState drops the saved
 * per-page states, and POSITION_NONE from getItemPosition makes every notifyDataSetChanged rebuild
 * the pages.
 */
package app.pager

import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import app.callbacks.BaseActivity
import kr.alreto.app.pager.fragment.BaseFragment
import kr.alreto.app.pager.fragment.MainFragment
import kr.alreto.app.pager.fragment.PointFragment
import kr.alreto.app.pager.fragment.SearchViewFragment
import kr.alreto.app.pager.fragment.SettingsFragment
import kr.alreto.app.pager.fragment.VideoFragment

class MainPagerAdapter(activity: BaseActivity): FragmentStatePagerAdapter(activity.supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    // Sparse array to keep track of registered fragments in memory
    @JvmField val fragments: SparseArray<BaseFragment> = SparseArray(10)

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
        // The entry is cleared after the superclass has removed the fragment, so the array follows
        // the pages the pager holds.
        if (fragments[position] != null) fragments.remove(position)
    }

    override fun saveState(): Parcelable? {
        val state = super.saveState() as Bundle?
        state?.putParcelableArray("states", null)
        return state
    }

    override fun getItem(position: Int): Fragment {
        // Position modulo 5 picks the tab class, for example position 3 gives PointFragment;
        // storing it first makes the returned fragment the one recorded in the array.
        fragments.put(position, when (position % 5) {
            0 -> MainFragment()
            1 -> VideoFragment()
            2 -> SearchViewFragment()
            3 -> PointFragment()
            4 -> SettingsFragment()
            else -> null
        })
        return fragments[position]!!
    }

    override fun getCount(): Int {
        return 5
    }

    override fun getItemPosition(obj: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

}
