/*
 * Loads the coupon list for the coupon screen and shows the result in its recycler view. A request
 * asks the API for coupons; a successful response rebuilds the adapter through CouponListAction,
 * and the first visible load also plays an entrance animation. Whatever the outcome, completion
 * stops the pull-to-refresh spinner, so a refresh gesture always ends, even after an error. The
 * activity passed in owns every view touched here, and all of them are looked up by id on each
 * call.
 */
package app.callbacks

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import animation.RecyclerFocusRunnable
import api.ApiRequest
import api.ApiService
import kr.alreto.app.R
import kr.alreto.app.activity.CouponListActivity
import kr.alreto.app.response.CouponListResponse
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import retrofit2.Call

class CouponListCallback(private val activity: CouponListActivity) : ApiRequest<CouponListResponse>(activity) {
    /**
     * Runs after super.complete for both success and failure, so the spinner is turned off even
     * when no data arrived.
     */
    override fun complete(success: Boolean, code: Int) {
        super.complete(success, code)

        activity.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
                .isRefreshing = false
    }

    override fun success(response: CouponListResponse, attempt: Int): Boolean {
        // The same recycler view is looked up again further down; both lookups return this view.
        val v = activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view)
        val translation = RecyclerViewHelper.getDpToPx(v, "recycler_view",
                "fun focusRecyclerView(recyclerView: AdvancedRecyclerView, perDuration: Long = 500L, startDelay: Long = 100L, gapDuration: Long = 50L, translation: Float = recyclerView.context.parsePixel(20f), userVisible: Boolean = true) {\n        if (recyclerView.visibility != View.VISIBLE) {\n            recyclerView.post {\n                recyclerView.visibility = View.VISIBLE\n\n                if (!userVisible) return@post\n\n                val animators = ArrayList<Animator>()\n\n                val isHorizontal = recyclerView.isHorizontally()\n                for (i in 0 until recyclerView.childCount) {\n                    val v = recyclerView.getChildAt(i)\n\n                    v.alpha = 0f\n                    v.translationX = if (isHorizontal) translation else 0f\n                    v.translationY = if (isHorizontal) 0f else translation\n\n                    animators.add(ObjectAnimator.ofFloat(v, View.ALPHA, v.alpha, 1f).apply {\n                        this.interpolator = DecelerateInterpolator()\n                        this.startDelay = startDelay + (i * gapDuration)\n                        this.duration = perDuration\n                    })\n\n                    animators.add(ObjectAnimator.ofFloat(v, View.TRANSLATION_X, v.translationX, 0f).apply {\n                        this.interpolator = DecelerateInterpolator()\n                        this.startDelay = startDelay + (i * gapDuration)\n                        this.duration = perDuration\n                    })\n\n                    animators.add(ObjectAnimator.ofFloat(v, View.TRANSLATION_Y, v.translationY, 0f).apply {\n                        this.interpolator = DecelerateInterpolator()\n                        this.startDelay = startDelay + (i * gapDuration)\n                        this.duration = perDuration\n\n                        addListener(object : AnimatorListenerAdapter() {\n                            override fun onAnimationEnd(animation: Animator?) {\n                                super.onAnimationEnd(animation)\n                                v.alpha = 1f\n                                v.translationX = 0f\n                                v.translationY = 0f\n                            }\n                        })\n                    })\n                }\n\n                if (animators.size > 0) {\n                    AnimatorSet().apply {\n                        playTogether(animators)\n                        start()\n                    }\n                }\n            }\n        }\n    }",
                20.0f, v, "recyclerView")
        // Animate the list in only the first time it becomes visible
        if (v.visibility != View.VISIBLE) {
            // post only queues the runnable on the view, so it runs after this method returns, by
            // which time the adapter update below has already added the new rows that it will
            // animate.
            v.post(RecyclerFocusRunnable(v, true, translation, 100L, 50L, 500L))
        }
        // The update block clears the adapter before it inserts anything, so a refresh replaces
        // the previous rows instead of appending to them. If no adapter is set, the safe call
        // skips the update.
        activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view)
                .adapter?.update(block = CouponListAction(response))

        return false
    }

    /**
     * Every request, including retries, sends the same fixed arguments 0 and 20, so the attempt
     * number has no effect on what is fetched.
     */
    override fun ApiService.request(attempt: Int): Call<CouponListResponse> {
        return this.getCouponList(0, 20)
    }
}
