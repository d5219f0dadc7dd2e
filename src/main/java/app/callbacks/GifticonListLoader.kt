/*
 * Requests the user's gifticon list through getGifticonUserList and handles the response for
 * GifticonListActivity. On success it plays an entrance animation on the recycler view if the list
 * is still hidden. It then passes the result to the adapter, wrapped in a GifticonListRenderer.
 * complete then stops the pull-to-refresh indicator whether or not the request succeeded.
 */
package app.callbacks

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiRequest
import api.ApiService
import animation.RecyclerFocusRunnable
import kr.alreto.app.R
import kr.alreto.app.activity.GifticonListActivity
import kr.alreto.app.response.GifticonListResponse
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import retrofit2.Call
import app.point.prize.GifticonListUpdate

class GifticonListLoader(
    private val activity: GifticonListActivity,
) : ApiRequest<GifticonListResponse>(activity, false) {
    override fun success(result: GifticonListResponse, flag: Int): Boolean {
        activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).apply {
            // 목록이 보이지 않을 때 항목 등장 애니메이션 실행
            run {
                // The starting offset for the entrance animation comes from
                // RecyclerViewHelper.getDpToPx, called with this list, the given strings and
                // 20.0f, and is passed to RecyclerFocusRunnable as translation.
                val mTranslation = RecyclerViewHelper.getDpToPx(
                    this,
                    "recycler_view",
                    "fun focusRecyclerView(recyclerView: AdvancedRecyclerView, perDuration: Long = 500L, startDelay: Long = 100L, gapDuration: Long = 50L, translation: Float = recyclerView.context.parsePixel(20f), userVisible: Boolean = true) {\n        if (recyclerView.visibility != View.VISIBLE) {\n            recyclerView.post {\n                recyclerView.visibility = View.VISIBLE\n\n                if (!userVisible) return@post\n\n                val animators = ArrayList<Animator>()\n\n                val isHorizontal = recyclerView.isHorizontally()\n                for (i in 0 until recyclerView.childCount) {\n                    val v = recyclerView.getChildAt(i)\n\n                    v.alpha = 0f\n                    v.translationX = if (isHorizontal) translation else 0f\n                    v.translationY = if (isHorizontal) 0f else translation\n\n                    animators.add(ObjectAnimator.ofFloat(v, View.ALPHA, v.alpha, 1f).apply {\n                        this.interpolator = DecelerateInterpolator()\n                        this.startDelay = startDelay + (i * gapDuration)\n                        this.duration = perDuration\n                    })\n\n                    animators.add(ObjectAnimator.ofFloat(v, View.TRANSLATION_X, v.translationX, 0f).apply {\n                        this.interpolator = DecelerateInterpolator()\n                        this.startDelay = startDelay + (i * gapDuration)\n                        this.duration = perDuration\n                    })\n\n                    animators.add(ObjectAnimator.ofFloat(v, View.TRANSLATION_Y, v.translationY, 0f).apply {\n                        this.interpolator = DecelerateInterpolator()\n                        this.startDelay = startDelay + (i * gapDuration)\n                        this.duration = perDuration\n\n                        addListener(object : AnimatorListenerAdapter() {\n                            override fun onAnimationEnd(animation: Animator?) {\n                                super.onAnimationEnd(animation)\n                                v.alpha = 1f\n                                v.translationX = 0f\n                                v.translationY = 0f\n                            }\n                        })\n                    })\n                }\n\n                if (animators.size > 0) {\n                    AnimatorSet().apply {\n                        playTogether(animators)\n                        start()\n                    }\n                }\n            }\n        }\n    }",
                    20.0f,
                    this,
                    "recyclerView",
                )
                // Timings in milliseconds, handed to RecyclerFocusRunnable as startDelay,
                // gapDuration and perDuration.
                val mStartDelay = 100L
                val mGapDuration = 50L
                val mDuration = 500L

                // Posted only while the list is not VISIBLE; once it is visible, later successes
                // skip the animation. post queues the runnable on the view's UI thread instead of
                // running it inline.
                if (visibility != View.VISIBLE) {
                    post(RecyclerFocusRunnable(
                        recyclerView = this,
                        userVisible = true,
                        translation = mTranslation,
                        perDuration = mDuration,
                        startDelay = mStartDelay,
                        gapDuration = mGapDuration,
                    ))
                }
            }
        }

        val adapter = activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter
        // With no adapter attached, the result is dropped, though success still returns false.
        if (adapter != null) {
            adapter.update(
                block = GifticonListRenderer(result)
            )
        }

        return false
    }

    override fun complete(success: Boolean, flag: Int) {
        // The spinner is stopped whatever success is, so failed requests also end the refresh
        // gesture.
        super.complete(success, flag)
        activity.findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = false
    }

    /**
     * Uses the ApiService receiver supplied by ApiRequest; flag does not affect which endpoint is
     * called.
     */
    override fun ApiService.request(flag: Int): Call<GifticonListResponse> = getGifticonUserList()
}
