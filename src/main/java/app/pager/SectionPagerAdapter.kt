/*
 * Pages through section fragments inside a parent fragment's child fragment manager, one page per
 * Section read from AppPrefs' section list. The type given at construction picks both the data
 * (the youtube list for 1, otherwise the article list) and the fragment class (MainSectionFragment
 * for 0, otherwise VideoSectionFragment). Each page receives its Section under the "section"
 * argument key. Created fragments are cached by position until destroyItem removes them, and
 * POSITION_NONE forces the pages to be rebuilt when the data set changes.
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
import app.prefs.AppPrefs
import kr.alreto.app.item.Section
import kr.alreto.app.pager.fragment.BaseFragment
import kr.alreto.app.pager.fragment.MainSectionFragment
import kr.alreto.app.pager.fragment.VideoSectionFragment

class SectionPagerAdapter(activity: BaseActivity, fragment: BaseFragment, val type: Int):
    FragmentStatePagerAdapter(fragment.childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Read once at construction, so later changes to the preferences do not reach this adapter;
     * for any type but 1 only sections whose usable flag is set are kept, and sectionList must be
     * non-null.
     */
    val data: Any? = when(type) {
        1 -> AppPrefs.getInstance(activity).sectionList?.youtube
        else -> AppPrefs.getInstance(activity).sectionList!!.article?.run { filterNot { !it.usable } as ArrayList<Section> }
    }

    // Sparse array to keep track of registered fragments in memory
    val fragmentCache: SparseArray<BaseFragment> = SparseArray(10)

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
        if (fragmentCache[position] != null) fragmentCache.remove(position)
    }

    override fun getCount(): Int {
        return when (type) {
            // Missing data yields zero pages rather than failing.
            0 -> (data as List<*>?)?.size ?: 0
            else -> (data as ArrayList<*>?)?.size ?: 0
        }
    }

    override fun getItemPosition(obj: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    override fun saveState(): Parcelable? {
        val state = super.saveState() as Bundle?
        state?.putParcelableArray("states", null)
        return state
    }

    override fun getItem(position: Int): Fragment {
        return createFragment(position)
    }

    fun createVideoFragment(position: Int): VideoSectionFragment {
        return VideoSectionFragment().apply {
            arguments = Bundle().apply {
                // The position must already be within the data list; createFragment wraps it by
                // count before calling.
                putParcelable("section", (data as ArrayList<*>)[position] as Parcelable)
            }
        }
    }

    fun createFragment(position: Int): BaseFragment {
        when (type) {
            0 -> {
                // The position is wrapped for reading the data, for example with 4 sections
                // position 6 reads entry 2, while the cache stays keyed by the raw position.
                val pos = position % count
                fragmentCache.put(position, MainSectionFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("section", (data as List<*>)[pos] as Parcelable)
                    }
                })
            }
            else -> {
                fragmentCache.put(position, createVideoFragment(position % count))
            }
        }
        return fragmentCache[position]!!
    }

}
