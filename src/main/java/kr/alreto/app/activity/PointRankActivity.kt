/*
 * Shows a point ranking list that can switch between a weekly and an all-time view. onCreate
 * adjusts the header and list for a translucent status bar, wires the back button and
 * pull-to-refresh, and installs an empty RankAdapter on a hidden list. It then turns the refresh
 * spinner on and starts PointRankCallback. setRankType rebuilds the adapter's rows from detail for
 * the chosen type and reveals the list through RecyclerFocusRunnable. It does nothing until detail
 * has been assigned from outside this class, so it must run after the data has arrived.
 */
package kr.alreto.app.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.AnalyticsTracker
import app.callbacks.BaseActivity
import app.callbacks.CallbackDispatcher
import app.callbacks.PointRankCallback
import app.callbacks.TaggedClickListener
import app.callbacks.RecyclerUtilKt
import rank.RankAdapter
import animation.RecyclerFocusRunnable
import app.util.getStatusBarHeight
import app.util.ViewUtils
import kr.alreto.app.R
import kr.alreto.app.item.PointRankDetail
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import kr.alreto.app.widget.recyclerview.ScrollNormalizeLinearLayoutManager

class PointRankActivity : BaseActivity() {

    companion object {
        @JvmField
        val default = 0
    }

    @JvmField
    var rankType: RankType = RankType.WEEK

    /**
     * Nothing in this class assigns this. setRankType reads the week or total data from it and
     * returns early while it is null.
     */
    var detail: PointRankDetail? = null

    enum class RankType { WEEK, TOTAL }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_point_rank)

        AnalyticsTracker.track(this, "MY_POINT_RANKING")

        // Offset the header and the list by the status bar height
        if (ViewUtils.isTranslucentStatusBar(this)) {
            (findViewById<RelativeLayout>(R.id.container_header).layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                getStatusBarHeight()

            // The status bar height is added to the list's existing top padding. For example, 8 px
            // of padding and a 24 px bar give 32 px, so the first row starts below the bar.
            val recyclerView = findViewById<AdvancedRecyclerView>(R.id.recycler_view)

            recyclerView.setPadding(recyclerView.paddingLeft, getStatusBarHeight() + recyclerView.paddingTop,
                recyclerView.paddingRight, recyclerView.paddingBottom)
        }

        findViewById<RelativeLayout>(R.id.container_back).run {
            setOnClickListener(TaggedClickListener(this@PointRankActivity))
        }

        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).run {
            setOnRefreshListener(CallbackDispatcher(this@PointRankActivity))
        }

        findViewById<AdvancedRecyclerView>(R.id.recycler_view).run {
            // Starting INVISIBLE lets the first setRankType call pass its visibility check and
            // post the reveal animation.
            visibility = View.INVISIBLE
            layoutManager = ScrollNormalizeLinearLayoutManager(this@PointRankActivity, 1, false)

            // The adapter is installed before any data exists because setRankType reaches it
            // through getAdapter()?. and would skip the whole update if it were null.
            setAdapter(RankAdapter())
        }

        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).run {
            // The spinner is switched on before the request starts, so it shows for the whole
            // load. Nothing in this file switches it off.
            isRefreshing = true

            PointRankCallback(this@PointRankActivity).execute()
        }
    }

    /**
     * Records the chosen type and refills the list from detail. It can be called again to switch
     * between WEEK and TOTAL, because each call clears the rows first.
     */
    fun setRankType(type: RankType) {
        // While no data is loaded, rankType is also left unchanged, so the stored type always
        // matches the rows last built.
        if (detail == null) return

        this.rankType = type

        findViewById<AdvancedRecyclerView>(R.id.recycler_view).run {
            // The translation comes from RecyclerUtilKt.getDimension with a 20.0f argument. It is
            // passed to RecyclerFocusRunnable together with the fixed 100, 50 and 500 values.
            val translation = RecyclerUtilKt.getDimension(this,
                "fun focusRecyclerView(recyclerView: AdvancedRecyclerView, perDuration: Long = 500L, startDelay: Long = 100L, gapDuration: Long = 50L, translation: Float = recyclerView.context.parsePixel(20f), userVisible: Boolean = true) {\n        if (recyclerView.visibility != View.VISIBLE) {\n            recyclerView.post {\n                recyclerView.visibility = View.VISIBLE\n\n                if (!userVisible) return@post\n\n                val animators = ArrayList<Animator>()\n\n                val isHorizontal = recyclerView.isHorizontally()\n                for (i in 0 until recyclerView.childCount) {\n                    val v = recyclerView.getChildAt(i)\n\n                    v.alpha = 0f\n                    v.translationX = if (isHorizontal) translation else 0f\n                    v.translationY = if (isHorizontal) 0f else translation\n\n                    animators.add(ObjectAnimator.ofFloat(v, View.ALPHA, v.alpha, 1f).apply {\n                        this.interpolator = DecelerateInterpolator()\n                        this.startDelay = startDelay + (i * gapDuration)\n                        this.duration = perDuration\n                    })\n\n                    animators.add(ObjectAnimator.ofFloat(v, View.TRANSLATION_X, v.translationX, 0f).apply {\n                        this.interpolator = DecelerateInterpolator()\n                        this.startDelay = startDelay + (i * gapDuration)\n                        this.duration = perDuration\n                    })\n\n                    animators.add(ObjectAnimator.ofFloat(v, View.TRANSLATION_Y, v.translationY, 0f).apply {\n                        this.interpolator = DecelerateInterpolator()\n                        this.startDelay = startDelay + (i * gapDuration)\n                        this.duration = perDuration\n\n                        addListener(object : AnimatorListenerAdapter() {\n                            override fun onAnimationEnd(animation: Animator?) {\n                                super.onAnimationEnd(animation)\n                                v.alpha = 1f\n                                v.translationX = 0f\n                                v.translationY = 0f\n                            }\n                        })\n                    })\n                }\n\n                if (animators.size > 0) {\n                    AnimatorSet().apply {\n                        playTogether(animators)\n                        start()\n                    }\n                }\n            }\n        }\n    }",
                20.0f)

            // Reveal the list with the focus animation
            if (visibility != View.VISIBLE) {
                post(RecyclerFocusRunnable(this, true, translation, 100L, 50L, 500L))
            }

            // Rows are rebuilt in a fixed order: 1000, then an optional 2001, then one 2000 per
            // ranking entry, then 3000. For example, WEEK with the user's own ranking and three
            // list entries yields 1000, 2001, 2000, 2000, 2000, 3000.
            getAdapter()?.update {
                it.clear()

                it.insertItem(viewType = 1000)

                when (type) {
                    RankType.WEEK -> {
                        // detail is a mutable property, so the compiler cannot smart-cast it after
                        // the null check at the top. The !! relies on that earlier check.
                        if (detail?.myWeekRanking != null) {
                            it.insertItem(item = detail!!.myWeekRanking, viewType = 2001)
                        }

                        // A null ranking list adds no 2000 rows, but the 1000 and 3000 rows are
                        // still inserted.
                        detail!!.weekRankingList?.forEach { rank -> it.insertItem(item = rank, viewType = 2000) }
                    }

                    RankType.TOTAL -> {
                        if (detail?.myTotalRanking != null) {
                            it.insertItem(item = detail!!.myTotalRanking, viewType = 2001)
                        }

                        detail!!.totalRankingList?.forEach { rank -> it.insertItem(item = rank, viewType = 2000) }
                    }
                }

                // The 3000 row is appended last in both branches, after all ranking rows.
                it.insertItem(viewType = 3000)
            }
        }
    }
}
