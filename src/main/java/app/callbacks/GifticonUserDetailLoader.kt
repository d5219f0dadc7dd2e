/*
 * Loads a user's gifticon detail for the sequence given in the intent and fills the screen's
 * recycler view with it. On success it computes a pixel offset and queues a staggered reveal
 * animation while the list is still hidden. It then hands the response to the adapter through
 * GifticonDescriptionBuilder and returns false. Completion turns off the swipe refresh indicator
 * whether or not the request succeeded.
 */
package app.callbacks

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiRequest
import api.ApiService
import animation.RecyclerFocusRunnable
import kr.alreto.app.R
import kr.alreto.app.activity.GifticonDetailActivity
import kr.alreto.app.response.GifticonUserDetailResponse
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import retrofit2.Call

class GifticonUserDetailLoader(private val activity: GifticonDetailActivity) : ApiRequest<GifticonUserDetailResponse>(activity) {
    override fun ApiService.request(i: Int): Call<GifticonUserDetailResponse> {
        // getStringExtra returns null when the sequence extra is absent, and that null is passed
        // to the request unchanged.
        return getGifticonUserDetail(activity.intent.getStringExtra("sequence"))
    }

    override fun success(response: GifticonUserDetailResponse, i: Int): Boolean {
        val recyclerView = activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view)
        // getDpToPx receives the recycler view, a name, a text block, 20f and the view again. Its
        // returned value is used only as the translation handed to RecyclerFocusRunnable below.
        val translation = RecyclerViewHelper.getDpToPx(
            recyclerView,
            "recycler_view",
            "fun focusRecyclerView(recyclerView: AdvancedRecyclerView, perDuration: Long = 500L, startDelay: Long = 100L, gapDuration: Long = 50L, translation: Float = recyclerView.context.parsePixel(20f), userVisible: Boolean = true) {\n        if (recyclerView.visibility != View.VISIBLE) {\n            recyclerView.post {\n                recyclerView.visibility = View.VISIBLE\n\n                if (!userVisible) return@post\n\n                val animators = ArrayList<Animator>()\n\n                val isHorizontal = recyclerView.isHorizontally()\n                for (i in 0 until recyclerView.childCount) {\n                    val v = recyclerView.getChildAt(i)\n\n                    v.alpha = 0f\n                    v.translationX = if (isHorizontal) translation else 0f\n                    v.translationY = if (isHorizontal) 0f else translation\n\n                    animators.add(ObjectAnimator.ofFloat(v, View.ALPHA, v.alpha, 1f).apply {\n                        this.interpolator = DecelerateInterpolator()\n                        this.startDelay = startDelay + (i * gapDuration)\n                        this.duration = perDuration\n                    })\n\n                    animators.add(ObjectAnimator.ofFloat(v, View.TRANSLATION_X, v.translationX, 0f).apply {\n                        this.interpolator = DecelerateInterpolator()\n                        this.startDelay = startDelay + (i * gapDuration)\n                        this.duration = perDuration\n                    })\n\n                    animators.add(ObjectAnimator.ofFloat(v, View.TRANSLATION_Y, v.translationY, 0f).apply {\n                        this.interpolator = DecelerateInterpolator()\n                        this.startDelay = startDelay + (i * gapDuration)\n                        this.duration = perDuration\n\n                        addListener(object : AnimatorListenerAdapter() {\n                            override fun onAnimationEnd(animation: Animator?) {\n                                super.onAnimationEnd(animation)\n                                v.alpha = 1f\n                                v.translationX = 0f\n                                v.translationY = 0f\n                            }\n                        })\n                    })\n                }\n\n                if (animators.size > 0) {\n                    AnimatorSet().apply {\n                        playTogether(animators)\n                        start()\n                    }\n                }\n            }\n        }\n    }",
            20f,
            recyclerView,
            "recyclerView"
        )

        // focus animation for a list that is not visible yet
        if (recyclerView.visibility != View.VISIBLE) {
            // A list that is already visible is not queued, so a refresh on a shown list updates
            // its content without replaying the reveal. Posting runs the runnable after the
            // current layout pass.
            recyclerView.post(RecyclerFocusRunnable(recyclerView, true, translation, 100L, 50L, 500L))
        }

        // The view is looked up again here instead of reusing recyclerView. If the adapter is
        // null, the safe call skips the update without any error.
        activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.update(block = GifticonDescriptionBuilder(response))
        return false
    }

    override fun complete(isSuccess: Boolean, i: Int) {
        super.complete(isSuccess, i)
        // complete runs after both success and failure, so the refresh spinner stops in either
        // case. super.complete is called before it.
        activity.findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = false
    }
}
