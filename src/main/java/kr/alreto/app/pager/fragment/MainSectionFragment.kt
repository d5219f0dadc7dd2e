/*
 * Runs one section page of a two-column feed: it builds the RecyclerView, span lookup and
 * BlockAdapter, and loads data through a lazily created BlockLoadCallback. It also keeps ad rows
 * in step with the page's visibility. On pause, ad rows become placeholder rows. On resume,
 * placeholders are filled again from NativeAdCache under a spacing rule, and the adapter's pending
 * loadFun runs once. syncBlockState adds the adapter's relateRunner to RefreshScheduler or removes
 * it, depending on resumed. checkAccountChange reloads the page when the current user id or
 * nickname differ from the ones saved by refreshData.
 */
package kr.alreto.app.pager.fragment

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.holder.ItemCallback
import app.callbacks.BaseActivity
import app.launch.NativeAdCache
import app.launch.RefreshScheduler
import app.prefs.AppPrefs
import app.util.getPrefBoolean
import app.binding.html.AppUtils
import app.util.isActivityAlive
import kotlin.math.abs
import kr.alreto.app.NewspicApplication
import kr.alreto.app.R
import kr.alreto.app.activity.MainActivity
import app.block.BlockAdapter
import kr.alreto.app.item.Section
import kr.alreto.app.widget.CustomSwipeRefreshLayout
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import kr.alreto.app.widget.recyclerview.ScrollNormalizeGridLayoutManager

class MainSectionFragment : BaseFragment() {
    /**
     * userId and userNickname hold the account seen at the last refreshData, so checkAccountChange
     * can tell when the user has switched.
     */
    private var userId: String? = null
    private var userNickname: String? = null
    /**
     * Set from the "section" argument in initViews. Its isMain flag decides whether weather calls
     * and the scroll-unit hook apply.
     */
    var section: Section? = null
    /**
     * Built on first use, which needs the fragment attached to a BaseActivity or the cast throws.
     * refreshData calls execute, and the lambda given to BlockAdapter calls next.
     */
    private val refreshTask by lazy {
        BlockLoadCallback(this@MainSectionFragment, activity as BaseActivity)
    }

    override val layoutResId: Int get() = R.layout.fragment_main_section

    override fun onPause() {
        super.onPause()
        syncBlockState()
        // The swap only happens while the cache holds an ad, so with an empty cache the ad rows
        // stay in place across the pause.
        if (NativeAdCache.peekAd() != null) {
            val items = rootView?.findViewById<AdvancedRecyclerView>(R.id.recycler_view)?.adapter?.items
            // ads (6000, 6020) are swapped for their placeholders (7998, 7999) while the page is paused
            if (items != null && items.any { it.first == 6000 || it.first == 6020 }) {
                // Each swap replaces the row in place and keeps the list size, so
                // notifyItemChanged on the same index is enough. The ad object is dropped from the
                // row and not given back to the cache here.
                rootView?.findViewById<AdvancedRecyclerView>(R.id.recycler_view)?.adapter?.items?.forEachIndexed { index, pair ->
                    when (pair.first) {
                        6000 -> {
                            rootView?.findViewById<AdvancedRecyclerView>(R.id.recycler_view)?.adapter?.items!![index] = Pair(7998, Any())
                            rootView?.findViewById<AdvancedRecyclerView>(R.id.recycler_view)?.adapter?.notifyItemChanged(index)
                        }
                        6020 -> {
                            rootView?.findViewById<AdvancedRecyclerView>(R.id.recycler_view)?.adapter?.items!![index] = Pair(7999, Any())
                            rootView?.findViewById<AdvancedRecyclerView>(R.id.recycler_view)?.adapter?.notifyItemChanged(index)
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A changed account starts a reload first; then the runner is registered again and the
        // visible holders are told their items are ready.
        checkAccountChange()
        syncBlockState()
        dispatchVisibleItems()
        if (resumed) {
            if (getPrefBoolean(AppPrefs.getInstance(activity!!).context, "mysteryBoxToggle", true)) {
                if (section?.isMain == false && activity is MainActivity) {
                    activity as MainActivity
                }
            }
            if (NativeAdCache.peekAd() != null) {
                val items = rootView?.findViewById<AdvancedRecyclerView>(R.id.recycler_view)?.adapter?.items
                // placeholders (7998, 7999) are filled with ads again
                if (items != null && items.any { it.first == 7998 || it.first == 7999 }) {
                    // size is read once, which holds because the loop only replaces entries and
                    // never inserts or removes any.
                    val size = rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter!!.items.size
                    for (i in 0 until size) {
                        val entry = rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter!!.items[i]
                        if (7998 == entry.first || 7999 == entry.first) {
                            // Every placeholder polls its own ad. Once the cache returns null, the
                            // remaining placeholders stay as they are, and an ad that fails the
                            // spacing check is not put back.
                            val ad = NativeAdCache.pollAd()
                            if (ad != null) {
                                // 7998 maps back to 6000 and 7999 to 6020, the reverse of the swap
                                // in onPause.
                                val adViewType = if (7998 == entry.first) 6000 else 6020
                                // Looks only at ad rows before i and keeps the nearest one whose
                                // item equals the polled ad.
                                val lastSameAd = rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter!!.items
                                    .mapIndexed { index, pair -> Triple(index, pair.first, pair.second) }
                                    .filter { it.first < i && (it.second == 6000 || it.second == 6020) }
                                    .findLast { it.third == ad }
                                // With no earlier copy, lastSameAd is null and the ad differs from
                                // it, so the ad is placed. Example: the same ad at index 3 and a
                                // placeholder at 12 give 9, so the row stays a placeholder; at 14
                                // the gap is 11 and the ad goes in.
                                val lastIndex = lastSameAd?.first ?: 0
                                // the same ad is shown again only at least 11 items further on
                                if (ad != lastSameAd?.third || abs(i - lastIndex) >= 11) {
                                    rootView?.findViewById<AdvancedRecyclerView>(R.id.recycler_view)?.adapter?.items!![i] = Pair(adViewType, ad)
                                    // Unit is passed as the payload, so this row is rebound with a
                                    // non-empty payload list.
                                    rootView?.findViewById<AdvancedRecyclerView>(R.id.recycler_view)?.adapter?.notifyItemChanged(i, Unit)
                                }
                            }
                        }
                    }
                }
            }
            val blockAdapter = rootView?.findViewById<AdvancedRecyclerView>(R.id.recycler_view)?.adapter
            if (blockAdapter is BlockAdapter) {
                // Cleared right after it runs, so a later resume does not run it again.
                blockAdapter.loadFun?.invoke()
                blockAdapter.loadFun = null
            }
        }
    }

    override fun initViews() {
        // Pull-to-refresh goes through requestRefresh, the same path as an account change.
        rootView!!.findViewById<CustomSwipeRefreshLayout>(R.id.refresh_layout).setOnRefreshListener { requestRefresh() }
        rootView?.findViewById<AdvancedRecyclerView>(R.id.recycler_view)?.let { recyclerView ->
            var swipeScrollBlocked = false
            val swipeChildScrollCallback = object : CustomSwipeRefreshLayout.ScrollCallback {
                override fun canScroll(): Boolean {
                    return swipeScrollBlocked
                }
            }

            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
                    val currentItem = recyclerView.currentItem
                    val completelyStartItem = recyclerView.completelyStartItem
                    // True when the first fully visible item is index 1, or when no item is fully
                    // visible (-1) and the current item is 1. Because && binds tighter than ||,
                    // every other case gives false.
                    swipeScrollBlocked = completelyStartItem == 1 || completelyStartItem == -1 && currentItem == 1
                }
            })

            rootView?.findViewById<CustomSwipeRefreshLayout>(R.id.refresh_layout)?.let {
                it.setCallback(swipeChildScrollCallback)
            }
        }

        val recyclerView = rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view)
        val ctx = activity!!
        // The lookup returns 1 or 2 spans. With 2 passed here, the listed view types sit two per
        // row and every other type fills a whole row.
        val manager = ScrollNormalizeGridLayoutManager(ctx, 2, 1, false)
        val typeTarget = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The adapter is read on every call, so it must be set before layout runs or the
                // !! throws. It is assigned a few lines below.
                val resPosition = rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter!!
                return when (resPosition.getItemViewType(position)) {
                    2010, 2011, 6010, 6011, 7010, 7011 -> {
                        1
                    }
                    else -> {
                        2
                    }
                }
            }
        }

        manager.spanSizeLookup = typeTarget
        recyclerView.layoutManager = manager

        val ctx1 = rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view)
        val blockAdapter = BlockAdapter(this) {
            refreshTask.next()
        }
        ctx1.adapter = blockAdapter

        // With no item animator, the in-place ad swaps rebind without a change animation.
        rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).itemAnimator = null

        rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Each time scrolling stops, the cache is asked for 3 more ads with an empty
                // completion. Nothing is asked while the application instance is null.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val ctx = NewspicApplication.instance ?: return
                    NativeAdCache.loadAds(ctx, 3) {}
                }
            }
        })

        // INVISIBLE keeps the list's layout space while it is hidden.
        rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).visibility = View.INVISIBLE

        // A missing arguments bundle throws here. A missing "section" key leaves section null, so
        // every isMain check below is false.
        section = arguments!!.getParcelable("section")

        if (getPrefBoolean(AppPrefs.getInstance(activity!!).context, "mysteryBoxToggle", true)) {
            if (section?.isMain == true) {
                rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).setScrollUnit { _ ->
                    if (rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).measuredHeight > 0
                        && activity is MainActivity
                    ) {
                        activity as MainActivity
                    }
                }
            }
        } else {
            activity as MainActivity
        }

        // The first load starts only after the adapter and section are in place.
        refreshData()
    }

    override fun onPostInflate() {
        // Jumps to the top only while the page is resumed.
        if (resumed) {
            rootView?.findViewById<AdvancedRecyclerView>(R.id.recycler_view)?.scrollToPosition(0)
        }
    }

    /**
     * Every bound holder that is an ItemCallback gets its item. runCatching swallows a failure in
     * one holder, so the rest still run. Nothing happens when the page is not resumed or has no
     * adapter.
     */
    fun dispatchVisibleItems() {
        if (!resumed) {
            return
        }
        if (rootView?.findViewById<AdvancedRecyclerView>(R.id.recycler_view)?.adapter != null) {
            rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter!!.holders
                .filter { it is ItemCallback }
                .forEach { callbackHolder ->
                    runCatching {
                        @Suppress("UNCHECKED_CAST")
                        (callbackHolder as ItemCallback).onItemReady(callbackHolder.getItem())
                    }
                }
        }
    }

    fun refreshData() {
        // The account is saved before the load starts, so a later checkAccountChange compares
        // against the data being shown.
        userId = AppUtils.getSingleton(activity!!).userId
        userNickname = AppUtils.getSingleton(activity!!).user?.nickname
        rootView!!.findViewById<CustomSwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = true
        refreshTask.execute()
    }

    /**
     * Returns quietly when there is no view, no adapter, or an adapter that is not a BlockAdapter.
     */
    fun syncBlockState() {
        val adapter = rootView
            ?.findViewById<AdvancedRecyclerView>(R.id.recycler_view)
            ?.adapter ?: return
        if (adapter is BlockAdapter) {
            val pendingRunner = adapter.relateRunner
            // A visible page registers its runner; a hidden page takes it off the timer.
            if (resumed) {
                RefreshScheduler.register(pendingRunner)
            } else {
                RefreshScheduler.removeMatching(listener = pendingRunner)
            }
        }
    }

    /**
     * Skips when the activity is missing or not alive, the view is gone, or the page is not
     * resumed. With the same id and nickname, the main section only calls
     * refreshWeatherIfHourChanged. If either differs, the whole page reloads and the main section
     * reloads the weather.
     */
    fun checkAccountChange() {
        val ctx = activity
        if (ctx == null || !isActivityAlive(ctx) || rootView == null || !resumed) {
            return
        }
        if (userId == AppUtils.getSingleton(activity!!).userId && userNickname == AppUtils.getSingleton(activity!!).user?.nickname) {
            if (section?.isMain == true) {
                (activity as MainActivity).refreshWeatherIfHourChanged()
            }
        } else {
            requestRefresh()
            if (section?.isMain == true) {
                (activity as MainActivity).loadWeather(null) {}
            }
        }
    }

    /**
     * Shows the spinner, asks the cache for 5 ads, then reloads through refreshData, which sets
     * the spinner again and starts the task.
     */
    fun requestRefresh() {
        if (activity != null && isActivityAlive(activity!!) && rootView != null) {
            rootView!!.findViewById<CustomSwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = true
            NativeAdCache.loadAds(activity!!, 5) {}
            refreshData()
        } else {
            val ctx = activity
            if (ctx != null) {
                isActivityAlive(ctx)
            }
            rootView.toString()
        }
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0

        /**
         * Adds one row to the adapter. When the page is not resumed it is an adKey placeholder.
         * Otherwise it is an insertKey ad if the cache gives one that passes the spacing rule, and
         * a placeholder if not. listSize defaults to the current item count and stands for the new
         * row's position in the spacing check.
         */
        fun insertAdIfNeeded(
            fragment: MainSectionFragment,
            insertKey: Int = 6020,
            adKey: Int = 7999,
            listSize: Int = fragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.items?.size ?: 0
        ) {
            when {
                !fragment.resumed -> {
                    fragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter
                        ?.insertItem(item = Any(), viewType = adKey)
                }
                else -> {
                    // Polling happens only on the resumed path. An ad that ends up as a
                    // placeholder is not returned to the cache.
                    val ad = NativeAdCache.pollAd()
                    // Each Triple holds (view type, item, index). The result is the last ad row
                    // whose item equals the polled ad.
                    val lastSameAd = fragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter
                        ?.items
                        ?.asSequence()
                        ?.mapIndexed { index, pair ->
                            Triple(pair.first, pair.second, index)
                        }
                        ?.filter { it.first == 6000 || it.first == 6020 }
                        ?.filter { it.second == ad }
                        ?.distinct()
                        ?.lastOrNull()

                    when {
                        // When ad is null, any match also has a null item, so this branch is
                        // always taken and a placeholder is inserted.
                        lastSameAd?.second == null -> {
                            fragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter
                                ?.insertItem(
                                    item = if (ad != null) ad else Any(),
                                    viewType = if (ad != null) insertKey else adKey
                                )
                        }
                        // the same ad is shown again only at least 11 items further on
                        abs(listSize - lastSameAd!!.third) < 11 -> {
                            // Example: the same ad at index 4 with listSize 10 gives 6, so a
                            // placeholder is added. With listSize 15 the gap is 11 and the else
                            // branch adds the ad.
                            fragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter
                                ?.insertItem(
                                    item = Any(),
                                    viewType = adKey
                                )
                        }
                        else -> {
                            // ad cannot be null here, because the first branch catches every null
                            // poll.
                            fragment.rootView!!.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter
                                ?.insertItem(
                                    item = ad,
                                    viewType = insertKey
                                )
                        }
                    }
                }
            }
        }
    }
}
