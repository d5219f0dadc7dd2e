/*
 * Lets the user reorder the sections kept in AppPrefs' sectionList, shown in a three-column grid.
 * onCreate snapshots the stored article list as JSON, wires the back, init and setting containers
 * to CalriToClickListener with indices 0, 1 and 2, and fills the grid through refreshSections.
 * saveSectionOrder reads Section items back from the adapter in display order and stores them only
 * when their JSON differs from the snapshot. finish makes the same comparison to track a completed
 * edit, and back press first leaves edit mode before leaving the screen.
 */
package kr.alreto.app.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.callbacks.BaseActivity
import app.callbacks.CalriToClickListener
import app.callbacks.SectionSpanSizeLookup
import app.util.dpToPx
import app.util.getStatusBarHeight
import com.google.gson.Gson
import app.recycler.RecyclerViewDecorator
import kr.alreto.app.R
import kr.alreto.app.item.Section
import kr.alreto.app.widget.font.DefaultTextView
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import kr.alreto.app.widget.recyclerview.ScrollNormalizeGridLayoutManager
import calrito.CalriToAdapter
import app.prefs.AppPrefs
import app.util.ViewUtils

class CalriToActivity : BaseActivity()
{
    /**
     * Read by onBackPressed to choose between leaving edit mode and leaving the screen;
     * setEditMode updates it together with the header views.
     */
    @JvmField var editMode: Boolean = false
    var originalSectionJson: String = ""
    /**
     * Stays empty until saveSectionOrder runs, so finish tracks no edit when nothing was saved.
     */
    var editedSectionJson: String = ""

    override fun finish()
    {
        if(editedSectionJson.isNotEmpty() && originalSectionJson != editedSectionJson)
            AnalyticsTracker.track(this, "MAIN_SECTION_INDEX_EDIT_COMPLETE")

        super.finish()
    }

    override fun onBackPressed()
    {
        if(editMode)
        {
            // Only reached while editMode is true, so this always switches edit mode off.
            setEditMode(!editMode)

            val recyclerView = findViewById<AdvancedRecyclerView>(R.id.recycler_view)
            // The onRemove callback rebuilds the grid with the animated refresh.
            RecyclerViewDecorator.decorate(recyclerView, onRemove = {
                refreshSections(true)
            })
        }
        else
            onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_section_management)

        AnalyticsTracker.track(this, "MAIN_SECTION_INDEX_OPEN")
        // Baseline for both change checks; the !! throws if sectionList is null.
        originalSectionJson = Gson().toJson(AppPrefs.getInstance(this).sectionList!!.article)

        // On tablets, the header and the list are both pushed down by the status bar height.
        if(ViewUtils.isTablet(this))
        {
            val height = getStatusBarHeight(this)

            val containerHeader = findViewById<RelativeLayout>(R.id.container_header)
            ViewUtils.setTopMargin(containerHeader, height)

            val recyclerView = findViewById<AdvancedRecyclerView>(R.id.recycler_view)
            ViewUtils.setTopMargin(recyclerView, height)
        }

        findViewById<RelativeLayout>(R.id.container_back).setOnClickListener(CalriToClickListener(this, 0))
        findViewById<RelativeLayout>(R.id.container_init).setOnClickListener(CalriToClickListener(this, 1))
        findViewById<RelativeLayout>(R.id.container_setting).setOnClickListener(CalriToClickListener(this, 2))

        findViewById<AdvancedRecyclerView>(R.id.recycler_view).layoutManager = ScrollNormalizeGridLayoutManager(this, 3, RecyclerView.VERTICAL, false).apply {
            // Per-item span widths come from SectionSpanSizeLookup within the three-span rows.
            spanSizeLookup = SectionSpanSizeLookup(this@CalriToActivity)
        }
        findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter = CalriToAdapter()
        refreshSections(false)
    }

    fun refreshSections(animation: Boolean)
    {
        // Stops any running slide-in so that repeated refreshes don't overlap.
        RecyclerViewDecorator.cancel(findViewById(R.id.recycler_view))

        if(animation)
            findViewById<AdvancedRecyclerView>(R.id.recycler_view).scrollToPosition(0)

        if(animation)
            RecyclerViewDecorator.slideIn(findViewById(R.id.recycler_view), 200, 0, 20, dpToPx(this, 10f))
        else
            RecyclerViewDecorator.slideIn(findViewById(R.id.recycler_view), delay_start = 200, duration = 20, to_y = dpToPx(this, 10f))

        // Rebuilds the rows as: header type 1000, visible sections type 2000, then an optional
        // title type 1001 with remaining sections type 2001.
        findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.update {
            it.clear()
            it.insertItem(viewType = 1000)

            val state = AppPrefs.getInstance(this@CalriToActivity).sectionList!!
            val sections = state.article ?: arrayListOf()

            // Fixed sections first, then the usable ones not added yet
            val favoriteSections = sections.filter { section -> section.fixed }
            favoriteSections.forEach { section -> it.insertItem(item = section, viewType = 2000) }

            // containsItem keeps a section that is both fixed and usable from being listed twice.
            // Example: [A fixed, B usable, C neither] gives A and B as type 2000, and C falls into
            // the hidden group.
            val normalSections = sections.filter { section -> !it.containsItem(section) && section.usable }
            normalSections.forEach { section -> it.insertItem(item = section, viewType = 2000) }

            // Sections still missing are listed below a separate title
            val hiddenSections = sections.filter { section -> !it.containsItem(section) }

            // The title row is added only when at least one section is left over.
            if(hiddenSections.size > 0)
            {
                it.insertItem(viewType = 1001)
                it.insertItems(items = ArrayList(hiddenSections), viewType = 2001)
            }
        }
    }

    fun saveSectionOrder()
    {
        val list = arrayListOf<Section>()

        // Non-Section rows such as headers are skipped, and repeated sections keep their first
        // position, so hidden sections are saved after the visible ones.
        findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.items?.map { it.second }?.forEach { if(it is Section && !list.contains(it)) list.add(it) }

        var state = AppPrefs.getInstance(this).sectionList
        // If sectionList is null, nothing is assigned, but editedSectionJson is still updated
        // below.
        state?.article = list
        editedSectionJson = Gson().toJson(list)

        // Writes back and reports RESULT_OK only when the order actually changed.
        if(originalSectionJson != editedSectionJson)
        {
            AppPrefs.getInstance(this).sectionList = state
            setResult(Activity.RESULT_OK)
        }
    }

    fun setEditMode(value: Boolean)
    {
        if(value)
        {
            findViewById<DefaultTextView>(R.id.tv_setting).text = "완료"
            findViewById<RelativeLayout>(R.id.container_init).visibility = View.VISIBLE
        }
        else
        {
            findViewById<DefaultTextView>(R.id.tv_setting).text = "설정"
            findViewById<RelativeLayout>(R.id.container_init).visibility = View.GONE
        }

        // Set after the views, so callers see the new state only once the header has been updated.
        editMode = value
    }

    companion object
    {
        const val NONE = 0
    }
}
