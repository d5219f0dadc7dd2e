/*
 * Shows a view pager of sections under a section indicator and forwards refresh and post-inflate
 * calls to each cached page that is a VideoSectionFragment. initViews creates the
 * SectionPagerAdapter, attaches it to the pager, gives the indicator a copy of its section list
 * and the pager, then notifies the adapter. onResume and onPostInflate walk the adapter's
 * fragmentCache by index; other page types are skipped.
 */
package kr.alreto.app.pager.fragment

import androidx.viewpager.widget.ViewPager
import kr.alreto.app.NewspicApplication
import kr.alreto.app.R
import kr.alreto.app.item.Section
import kr.alreto.app.widget.indicator.SectionIndicator
import kr.alreto.app.widget.viewpager.InterpolatorViewPager
import app.pager.SectionPagerAdapter
import app.util.ViewUtils
import app.util.isActivityAlive
import app.util.statusBarHeight

/**
 * 영상 메인
 */
class VideoFragment : BaseFragment() {

    /**
     * Null until initViews; the loops use size() ?: 0, so they run zero times before then.
     */
    var sectionAdapter: SectionPagerAdapter? = null

    override val layoutResId get() = R.layout.fragment_video

    override fun onResume() {
        super.onResume()

        baseActivity?.isActivityAlive
        if (resumed) {
            // Runs only while resumed, refreshing the item views of every cached section page.
            for (i in 0 until (sectionAdapter?.fragmentCache?.size() ?: 0)) {
                val fragment = sectionAdapter!!.fragmentCache[i] as BaseFragment
                if(fragment is VideoSectionFragment) {
                    fragment.refreshItemViews()
                }
            }
        }
    }

    override fun initViews() {
        if (ViewUtils.isTablet(baseActivity!!)) {
            // On tablets the content is pushed down by the status bar height.
            rootView!!.setPadding(0, baseActivity!!.statusBarHeight, 0, 0)
        }

        sectionAdapter = SectionPagerAdapter(baseActivity!!, this, 1)
        rootView!!.findViewById<InterpolatorViewPager>(R.id.pager_section).adapter = sectionAdapter
        rootView!!.findViewById<InterpolatorViewPager>(R.id.pager_section).addOnPageChangeListener(PageChangeListener())

        // The indicator gets its own copy of the adapter's section list.
        rootView!!.findViewById<SectionIndicator>(R.id.section_indicator).setItems(ArrayList(sectionAdapter!!.data as ArrayList<Section>))
        rootView!!.findViewById<SectionIndicator>(R.id.section_indicator).pager = rootView!!.findViewById<InterpolatorViewPager>(R.id.pager_section)
        rootView!!.findViewById<SectionIndicator>(R.id.section_indicator).setPageSelectedUnit { item, position, fromUser ->
            if (fromUser) {
                return@setPageSelectedUnit
            }

            this.onPostInflate()
        }

        sectionAdapter!!.notifyDataSetChanged()

        baseActivity?.isActivityAlive
    }

    override fun onPostInflate() {
        for (i in 0 until (sectionAdapter?.fragmentCache?.size() ?: 0)) {
            val fragment = sectionAdapter!!.fragmentCache[i] as BaseFragment
            if(fragment is VideoSectionFragment) {
                fragment.onPostInflate()
            }
        }
    }

    class PageChangeListener : ViewPager.SimpleOnPageChangeListener() {

        override fun onPageSelected(position: Int) {
            if(position == 0) {
                NewspicApplication.instance
            }
        }
    }
}
