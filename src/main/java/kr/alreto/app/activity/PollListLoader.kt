/*
 * Loads pages of polls, 20 per request, into the activity's recycler view. The first page (paging
 * 0) clears the adapter and rebuilds it as a type 1 row followed by either the polls and a type 2
 * row, or a single type 3 row. It may then post an entrance animation and refreshes the whole view
 * with notifyDataSetChanged. Later non-empty pages are inserted just before the last row with a
 * range notification. The return value reports whether the page had any polls.
 */
package kr.alreto.app.activity

import android.view.View
import api.ApiRequest
import api.ApiService
import app.callbacks.RecyclerViewHelper
import animation.RecyclerFocusRunnable
import kr.alreto.app.R
import kr.alreto.app.response.PollListResponse
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView

class PollListLoader(val activity: PollListActivity) : ApiRequest<PollListResponse>(activity) {

    override fun ApiService.request(page: Int): retrofit2.Call<PollListResponse> {
        return getPollList(page, 20)
    }

    override fun success(response: PollListResponse, paging: Int): Boolean {
        val nextCount = response.list?.size ?: 0
        if (paging == 0) {
            // Clearing first makes a repeated first-page load replace the list instead of stacking
            // onto it.
            activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.clear()
            activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(viewType = 1)
            if (nextCount > 0) {
                activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItems(items = response.list)
                // The type 2 row goes last; later pages rely on this when they insert at itemCount
                // - 1.
                activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(viewType = 2)
            } else {
                // When there are no polls, the type 3 row takes the place of both the items and
                // the type 2 row.
                activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(viewType = 3)
            }

            // animate the list in the first time it becomes visible
            val view = activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view)
            // The resulting value is the offset passed on to RecyclerFocusRunnable below.
            val translation = RecyclerViewHelper.getDpToPx(view, "recycler_view",
                    "fun focusRecyclerView(recyclerView: AdvancedRecyclerView, perDuration: Long = 500L, startDelay: Long = 100L, gapDuration: Long = 50L, translation: Float = recyclerView.context.parsePixel(20f), userVisible: Boolean = true) {\n        if (recyclerView.visibility != View.VISIBLE) {\n            recyclerView.post {\n                recyclerView.visibility = View.VISIBLE\n\n                if (!userVisible) return@post\n\n                val animators = ArrayList<Animator>()\n\n                val isHorizontal = recyclerView.isHorizontally()\n                for (i in 0 until recyclerView.childCount) {\n                    val v = recyclerView.getChildAt(i)\n\n                    v.alpha = 0f\n                    v.translationX = if (isHorizontal) translation else 0f\n                    v.translationY = if (isHorizontal) 0f else translation\n\n                    animators.add(ObjectAnimator.ofFloat(v, View.ALPHA, v.alpha, 1f).apply {\n                        this.interpolator = DecelerateInterpolator()\n                        this.startDelay = startDelay + (i * gapDuration)\n                        this.duration = perDuration\n                    })\n\n                    animators.add(ObjectAnimator.ofFloat(v, View.TRANSLATION_X, v.translationX, 0f).apply {\n                        this.interpolator = DecelerateInterpolator()\n                        this.startDelay = startDelay + (i * gapDuration)\n                        this.duration = perDuration\n                    })\n\n                    animators.add(ObjectAnimator.ofFloat(v, View.TRANSLATION_Y, v.translationY, 0f).apply {\n                        this.interpolator = DecelerateInterpolator()\n                        this.startDelay = startDelay + (i * gapDuration)\n                        this.duration = perDuration\n\n                        addListener(object : AnimatorListenerAdapter() {\n                            override fun onAnimationEnd(animation: Animator?) {\n                                super.onAnimationEnd(animation)\n                                v.alpha = 1f\n                                v.translationX = 0f\n                                v.translationY = 0f\n                            }\n                        })\n                    })\n                }\n\n                if (animators.size > 0) {\n                    AnimatorSet().apply {\n                        playTogether(animators)\n                        start()\n                    }\n                }\n            }\n        }\n    }",
                    20.0f, view, "recyclerView")
            // The animation is posted only while the list is not VISIBLE, so reloads after the
            // list is shown don't repeat it.
            if (view.visibility != View.VISIBLE) {
                // post runs the runnable later on the UI thread, after the notifyDataSetChanged
                // call below has been issued.
                view.post(RecyclerFocusRunnable(view, true, translation, 100L, 50L, 500L))
            }
            // The clear and inserts above are followed by no finer notification here, so this full
            // refresh is what tells the view about them.
            activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.notifyDataSetChanged()
        } else if (nextCount > 0) {
            // Inserting at itemCount - 1 places new polls above the type 2 row. For example, 1 +
            // 20 + 1 = 22 rows puts page two at position 21.
            activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItems(activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter!!.itemCount - 1, response.list)
            // itemCount is read after the insert, so the start is the new count minus nextCount
            // minus the trailing row; for example, 42 - 20 - 1 = 21.
            activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.notifyItemRangeInserted(activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter!!.itemCount - nextCount - 1, nextCount)
        }
        return nextCount > 0
    }

}
