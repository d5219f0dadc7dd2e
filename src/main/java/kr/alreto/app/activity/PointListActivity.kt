/*
 * Loads the user's expired points and point list in parallel, then fills a vertical list once both
 * answers are in. `loadPoints` checks the network and shows the refresh spinner. It hands two
 * `AwaitWorker` loaders to `AwaitWorkerRegistry`, and each loader starts one `ApiRequest`. Each
 * request writes its response into a shared `ObjectRef` and releases its loader when it completes.
 * The registry's completion block then clears the spinner, posts the entrance runnable while the
 * list is still hidden and passes both refs to the adapter through `PointListLambda`.
 */
package kr.alreto.app.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.BaseActivity
import app.callbacks.RecyclerViewHelper
import app.callbacks.CallbackDispatcher
import app.callbacks.PointListClickListener
import app.point.adapter.PointListAdapter
import animation.RecyclerFocusRunnable
import app.util.getTopPadding
import app.util.setTopMargin
import app.util.setTopPadding
import app.util.ViewUtils.isTranslucentStatusBar
import app.util.isActivityAlive
import app.util.isNetworkConnected
import app.util.getStatusBarHeight
import app.analytics.AnalyticsTracker
import app.popup.AwaitWorker
import app.popup.AwaitWorkerRegistry
import api.ApiRequest
import api.ApiService
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.android.synthetic.main.activity_point_list.*
import kr.alreto.app.R
import kr.alreto.app.response.ExpiredPointResponse
import kr.alreto.app.response.PointListResponse
import kr.alreto.app.widget.recyclerview.ScrollNormalizeLinearLayoutManager
import retrofit2.Call
import app.util.showToast

class PointListActivity : BaseActivity()
{
    companion object
    {
        const val DEFAULT_STATE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_point_list)

        AnalyticsTracker.track(this, "MY_POINT_STATE")

        // With a translucent status bar, the header is pushed down by the bar's height and the
        // list's top padding grows by the same amount. For example, a 24px bar on a 16px padding
        // gives 40px.
        if (isTranslucentStatusBar(this))
        {
            container_header.setTopMargin(this.getStatusBarHeight())
            recycler_view.setTopPadding(recycler_view.getTopPadding() + this.getStatusBarHeight())
        }

        container_back.setOnClickListener(PointListClickListener(this, 0))
        container_point.setOnClickListener(PointListClickListener(this, 1))
        // The refresh listener is a dispatcher bound to this activity, so pull-to-refresh is
        // handled outside this class.
        refresh_layout.setOnRefreshListener(CallbackDispatcher(this))

        // The list starts hidden, and the entrance runnable in `loadPoints` is posted only while
        // it is not `VISIBLE`.
        recycler_view.visibility = View.INVISIBLE
        recycler_view.layoutManager = ScrollNormalizeLinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recycler_view.adapter = PointListAdapter()

        // The first load runs straight from `onCreate`, with no wait for a pull-to-refresh.
        loadPoints()
    }

    fun loadPoints()
    {
        // Offline, no request is made and the spinner is switched off, so a pull that already
        // turned it on does not stay stuck spinning.
        if (!isNetworkConnected())
        {
            showToast(R.string.default_network_error)
            refresh_layout.isRefreshing = false
            return
        }

        refresh_layout.isRefreshing = true

        // Both `ObjectRef` elements stay null until the matching request's `success` stores a
        // response, so a failed request leaves its element null when the adapter reads it.
        val expiredPointsRef = ObjectRef<ExpiredPointResponse>()
        val pointListRef = ObjectRef<PointListResponse>()
        // both requests run together; the block runs once every worker has been released
        AwaitWorkerRegistry.runAwaitWorkers(arrayOf<AwaitWorker>(ExpiredPointLoader(this, expiredPointsRef), PointListLoader(this, pointListRef))) {

            // The block runs after two network calls, so the activity may have been closed by
            // then; its views are touched only while it is still alive.
            if (isActivityAlive())
            {
                refresh_layout.isRefreshing = false

                //perform animation
                val view = recycler_view
                // The returned value is used only as the offset handed to `RecyclerFocusRunnable`
                // below.
                val translation = RecyclerViewHelper.getDpToPx(view, "recycler_view",
                        "fun focusRecyclerView(recyclerView: AdvancedRecyclerView, perDuration: Long = 500L, startDelay: Long = 100L, gapDuration: Long = 50L, translation: Float = recyclerView.context.parsePixel(20f), userVisible: Boolean = true) {\n        if (recyclerView.visibility != View.VISIBLE) {\n            recyclerView.post {\n                recyclerView.visibility = View.VISIBLE\n\n                if (!userVisible) return@post\n\n                val animators = ArrayList<Animator>()\n\n                val isHorizontal = recyclerView.isHorizontally()\n                for (i in 0 until recyclerView.childCount) {\n                    val v = recyclerView.getChildAt(i)\n\n                    v.alpha = 0f\n                    v.translationX = if (isHorizontal) translation else 0f\n                    v.translationY = if (isHorizontal) 0f else translation\n\n                    animators.add(ObjectAnimator.ofFloat(v, View.ALPHA, v.alpha, 1f).apply {\n                        this.interpolator = DecelerateInterpolator()\n                        this.startDelay = startDelay + (i * gapDuration)\n                        this.duration = perDuration\n                    })\n\n                    animators.add(ObjectAnimator.ofFloat(v, View.TRANSLATION_X, v.translationX, 0f).apply {\n                        this.interpolator = DecelerateInterpolator()\n                        this.startDelay = startDelay + (i * gapDuration)\n                        this.duration = perDuration\n                    })\n\n                    animators.add(ObjectAnimator.ofFloat(v, View.TRANSLATION_Y, v.translationY, 0f).apply {\n                        this.interpolator = DecelerateInterpolator()\n                        this.startDelay = startDelay + (i * gapDuration)\n                        this.duration = perDuration\n\n                        addListener(object : AnimatorListenerAdapter() {\n                            override fun onAnimationEnd(animation: Animator?) {\n                                super.onAnimationEnd(animation)\n                                v.alpha = 1f\n                                v.translationX = 0f\n                                v.translationY = 0f\n                            }\n                        })\n                    })\n                }\n\n                if (animators.size > 0) {\n                    AnimatorSet().apply {\n                        playTogether(animators)\n                        start()\n                    }\n                }\n            }\n        }\n    }",
                        20f, view, "recyclerView")
                // This guard keeps a repeat load from posting the entrance runnable again unless
                // the list is still not `VISIBLE`.
                if (view.visibility != View.VISIBLE)
                {
                    view.post(RecyclerFocusRunnable(view, true, translation, 100L, 50L, 500L))
                }

                // The adapter gets a lambda over both refs rather than the responses themselves,
                // so it reads whatever the two requests stored, null included.
                recycler_view.adapter?.update(block = PointListLambda(this@PointListActivity, expiredPointsRef, pointListRef))
            }
        }
    }


    /**
     * Wraps the expired-points request as an `AwaitWorker`: `run` starts the call and the request
     * releases this worker when it completes.
     */
    private class ExpiredPointLoader(private val activity: PointListActivity, private val expiredPointsRef: ObjectRef<ExpiredPointResponse>) : AwaitWorker()
    {
        override fun run()
        {
            ExpiredPointRequest(activity, expiredPointsRef, this).execute()

        }

        private class ExpiredPointRequest(activity: PointListActivity, private val expiredPointsRef: ObjectRef<ExpiredPointResponse>, private val loader: ExpiredPointLoader): ApiRequest<ExpiredPointResponse>(activity)
        {
            override fun ApiService.request(code: Int): Call<ExpiredPointResponse>
            {
                return getExpiredPoint()
            }

            /**
             * Stores the response in the shared ref for the completion block to read.
             */
            override fun success(response: ExpiredPointResponse, code: Int): Boolean
            {
                expiredPointsRef.element = response

                return false
            }

            /**
             * `release` sits in `complete`, not in `success`, so a failed call still releases its
             * worker and the registry's wait can end.
             */
            override fun complete(success: Boolean, code: Int)
            {
                super.complete(success, code)

                this.loader.release()
            }
        }
    }

    /**
     * Same pattern as `ExpiredPointLoader`, but for the point list, filling `pointListRef`.
     */
    private class PointListLoader(private val activity: PointListActivity, private val pointListRef: ObjectRef<PointListResponse>) : AwaitWorker()
    {
        override fun run()
        {
            PointListRequest(activity, pointListRef, this).execute()
        }

        private class PointListRequest(activity: PointListActivity, private val pointListRef: ObjectRef<PointListResponse>, private val loader: PointListLoader): ApiRequest<PointListResponse>(activity)
        {
            override fun ApiService.request(code: Int): Call<PointListResponse>
            {
                return getPointList()
            }

            override fun success(response: PointListResponse, code: Int): Boolean
            {
                pointListRef.element = response

                return false
            }

            /**
             * This worker is released after the base completion handling, whatever `success` is.
             */
            override fun complete(success: Boolean, code: Int)
            {
                super.complete(success, code)

                this.loader.release()
            }
        }
    }
}
