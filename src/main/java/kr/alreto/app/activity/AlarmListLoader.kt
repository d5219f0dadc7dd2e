/*
 * Loads pages of alarms for the activity's current tab, 20 per request, and feeds each result into
 * the recycler view. The first page (paging 0) refreshes the new-alarm dot, may post an entrance
 * animation, and gives the adapter an AlarmListUpdater that rebuilds the list. Later pages that
 * contain alarms give it an AlarmListAppender, which inserts them before the last row. A later
 * empty page changes nothing.
 */
package kr.alreto.app.activity

import android.view.View
import api.ApiRequest
import api.ApiService
import app.callbacks.RecyclerViewHelper
import animation.RecyclerFocusRunnable
import kr.alreto.app.R
import kr.alreto.app.response.AlarmListResponse
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView

class AlarmListLoader(val activity: AlarmListActivity) : ApiRequest<AlarmListResponse>(activity) {

    override fun ApiService.request(page: Int): retrofit2.Call<AlarmListResponse> {
        // The tab key is read on every call, so each page uses whichever tab the activity holds at
        // that moment; 20 is the page size.
        return getAlarmList(activity.tabKey, page, 20)
    }

    /**
     * Returns true only when this page carried at least one alarm; that result goes back to
     * ApiRequest.
     */
    override fun success(response: AlarmListResponse, paging: Int): Boolean {
        // A null list counts as zero, so a missing list is handled exactly like an empty page.
        val nextCount = response.list?.size ?: 0

        if (paging == 0) {
            // The dot is updated only from the first page. INVISIBLE, unlike GONE, keeps the dot's
            // space in the layout.
            activity.findViewById<View>(R.id.v_news_alarm_dot).visibility = if (response.dot) View.VISIBLE else View.INVISIBLE

            // animate the list in the first time it becomes visible
            val view = activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view)
            // The returned value is the starting offset handed to RecyclerFocusRunnable below.
            val translation = RecyclerViewHelper.getDpToPx(view, "recycler_view",
                    "fun focusRecyclerView(recyclerView: AdvancedRecyclerView, perDuration: Long = 500L, startDelay: Long = 100L, gapDuration: Long = 50L, translation: Float = recyclerView.context.parsePixel(20f), userVisible: Boolean = true) {\n        if (recyclerView.visibility != View.VISIBLE) {\n            recyclerView.post {\n                recyclerView.visibility = View.VISIBLE\n\n                if (!userVisible) return@post\n\n                val animators = ArrayList<Animator>()\n\n                val isHorizontal = recyclerView.isHorizontally()\n                for (i in 0 until recyclerView.childCount) {\n                    val v = recyclerView.getChildAt(i)\n\n                    v.alpha = 0f\n                    v.translationX = if (isHorizontal) translation else 0f\n                    v.translationY = if (isHorizontal) 0f else translation\n\n                    animators.add(ObjectAnimator.ofFloat(v, View.ALPHA, v.alpha, 1f).apply {\n                        this.interpolator = DecelerateInterpolator()\n                        this.startDelay = startDelay + (i * gapDuration)\n                        this.duration = perDuration\n                    })\n\n                    animators.add(ObjectAnimator.ofFloat(v, View.TRANSLATION_X, v.translationX, 0f).apply {\n                        this.interpolator = DecelerateInterpolator()\n                        this.startDelay = startDelay + (i * gapDuration)\n                        this.duration = perDuration\n                    })\n\n                    animators.add(ObjectAnimator.ofFloat(v, View.TRANSLATION_Y, v.translationY, 0f).apply {\n                        this.interpolator = DecelerateInterpolator()\n                        this.startDelay = startDelay + (i * gapDuration)\n                        this.duration = perDuration\n\n                        addListener(object : AnimatorListenerAdapter() {\n                            override fun onAnimationEnd(animation: Animator?) {\n                                super.onAnimationEnd(animation)\n                                v.alpha = 1f\n                                v.translationX = 0f\n                                v.translationY = 0f\n                            }\n                        })\n                    })\n                }\n\n                if (animators.size > 0) {\n                    AnimatorSet().apply {\n                        playTogether(animators)\n                        start()\n                    }\n                }\n            }\n        }\n    }",
                    20.0f, view, "recyclerView")
            // The runnable is posted only while the list is not VISIBLE, so first-page reloads
            // after the list is shown skip the animation.
            if (view.visibility != View.VISIBLE) {
                // post queues the runnable on the view's message queue, so it runs after this
                // callback returns and after the adapter update below has been requested.
                view.post(RecyclerFocusRunnable(view, true, translation, 100L, 50L, 500L))
            }

            // nextCount is passed along so the updater can choose between the alarm rows and the
            // empty-state row without re-counting the list.
            activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.update(block = AlarmListUpdater(nextCount, response))
        } else if (nextCount > 0) {
            // Only a later page that contains alarms is appended; a later empty page falls through
            // with no adapter change.
            activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.update(block = AlarmListAppender(activity, response))
        }
        return nextCount > 0
    }

}
