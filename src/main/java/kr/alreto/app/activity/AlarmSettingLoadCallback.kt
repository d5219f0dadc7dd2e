/*
 * Handles the alarm-settings API response and decides how the list is updated. The request asks
 * for the first 20 settings. On success, page 0 reveals the hidden list with a focus animation and
 * rebuilds the adapter through AlarmSettingSyncLambda. Later pages that carry items are appended
 * through AlarmSettingAppendLambda instead. Both lambdas run inside the adapter's update block and
 * read the response they were built with.
 */
package kr.alreto.app.activity

import android.view.View
import animation.RecyclerFocusRunnable
import api.ApiRequest
import api.ApiService
import app.callbacks.RecyclerViewHelper
import kr.alreto.app.R
import kr.alreto.app.response.AlarmSettingResponse
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView

class AlarmSettingLoadCallback(private val activity: AlarmSettingActivity) :
    ApiRequest<AlarmSettingResponse>(activity) {

    /**
     * The page argument is ignored here: every call asks getAlarmSettings for offset 0 and 20
     * items, whatever page the base class passes in.
     */
    override fun ApiService.request(page: Int): retrofit2.Call<AlarmSettingResponse> =
        getAlarmSettings(0, 20)

    override fun success(response: AlarmSettingResponse, page: Int): Boolean {
        // A null list counts as zero, so the sync lambda shows only the footer and the append
        // branch is skipped.
        val listSize = response.list?.size ?: 0

        if (page == 0) {
            // Page 0 is the first load or a refresh, so the whole list is rebuilt rather than
            // extended.
            val recyclerView = activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view)
            // Slide-in offset for the focus animation of the list items
            val translation = RecyclerViewHelper.getDpToPx(
                recyclerView,
                "recycler_view",
                "fun focusRecyclerView(recyclerView: AdvancedRecyclerView, perDuration: Long = 500L, startDelay: Long = 100L, gapDuration: Long = 50L, translation: Float = recyclerView.context.parsePixel(20f), userVisible: Boolean = true) {\n        if (recyclerView.visibility != View.VISIBLE) {\n            recyclerView.post {\n                recyclerView.visibility = View.VISIBLE\n\n                if (!userVisible) return@post\n\n                val animators = ArrayList<Animator>()\n\n                val isHorizontal = recyclerView.isHorizontally()\n                for (i in 0 until recyclerView.childCount) {\n                    val v = recyclerView.getChildAt(i)\n\n                    v.alpha = 0f\n                    v.translationX = if (isHorizontal) translation else 0f\n                    v.translationY = if (isHorizontal) 0f else translation\n\n                    animators.add(ObjectAnimator.ofFloat(v, View.ALPHA, v.alpha, 1f).apply {\n                        this.interpolator = DecelerateInterpolator()\n                        this.startDelay = startDelay + (i * gapDuration)\n                        this.duration = perDuration\n                    })\n\n                    animators.add(ObjectAnimator.ofFloat(v, View.TRANSLATION_X, v.translationX, 0f).apply {\n                        this.interpolator = DecelerateInterpolator()\n                        this.startDelay = startDelay + (i * gapDuration)\n                        this.duration = perDuration\n                    })\n\n                    animators.add(ObjectAnimator.ofFloat(v, View.TRANSLATION_Y, v.translationY, 0f).apply {\n                        this.interpolator = DecelerateInterpolator()\n                        this.startDelay = startDelay + (i * gapDuration)\n                        this.duration = perDuration\n\n                        addListener(object : AnimatorListenerAdapter() {\n                            override fun onAnimationEnd(animation: Animator?) {\n                                super.onAnimationEnd(animation)\n                                v.alpha = 1f\n                                v.translationX = 0f\n                                v.translationY = 0f\n                            }\n                        })\n                    })\n                }\n\n                if (animators.size > 0) {\n                    AnimatorSet().apply {\n                        playTogether(animators)\n                        start()\n                    }\n                }\n            }\n        }\n    }",
                20f,
                recyclerView,
                "recyclerView"
            )
            // The reveal is posted only while the list is still hidden, so it plays on the first
            // load and not on later refreshes once the list is visible.
            if (recyclerView.visibility != View.VISIBLE) {
                recyclerView.post(RecyclerFocusRunnable(recyclerView, true, translation, 100L, 50L, 500L))
            }

            // The item count is passed along so the sync lambda can skip the item rows entirely
            // when the response is empty.
            activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter
                ?.update(block = AlarmSettingSyncLambda(activity, listSize, response))
        } else if (listSize > 0) {
            // A later page with no items leaves the adapter untouched.
            activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter
                ?.update(block = AlarmSettingAppendLambda(response))
        }

        // Returns false whatever the response held.
        return false
    }
}
