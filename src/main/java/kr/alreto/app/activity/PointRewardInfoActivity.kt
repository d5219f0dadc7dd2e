/*
 * Shows point reward information and, when a user is signed in, today's content points, loading
 * both in parallel before filling the list. setupViews adjusts the status bar inset, wires the
 * back and login buttons and installs a fresh hidden adapter. loadData then runs two AwaitWorker
 * loaders that each store their response in a shared Ref.ObjectRef and release themselves when
 * their request completes. Once both are released, the completion block animates the list in and
 * hands both refs to PointPageUpdater. A successful return for request code 1000 repeats
 * setupViews and loadData and passes RESULT_OK back to this activity's caller.
 */
package kr.alreto.app.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import api.ApiRequest
import api.ApiService
import app.callbacks.BaseActivity
import app.callbacks.PointRewardInfoClickListener
import app.callbacks.RecyclerViewHelper
import app.binding.html.AppUtils
import app.util.showToast
import kotlin.jvm.internal.Ref
import animation.RecyclerFocusRunnable
import app.point.adapter.PointRewardInfoAdapter
import app.util.getStatusBarHeight
import app.util.isActivityAlive
import app.util.isNetworkConnected
import app.util.ViewUtils
import app.popup.AwaitWorker
import app.popup.AwaitWorkerRegistry
import kr.alreto.app.R
import kr.alreto.app.response.PointListResponse
import kr.alreto.app.response.PointRewardInfoResponse
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import kr.alreto.app.widget.recyclerview.ScrollNormalizeLinearLayoutManager

class PointRewardInfoActivity : BaseActivity() {

    /**
     * Used as the tag for the back button's PointRewardInfoClickListener. The login container uses
     * tag 1.
     */
    companion object {
        @JvmField
        val default = 0
    }

    /**
     * setupViews runs again after each successful result for code 1000. This flag keeps the inset
     * from being added twice.
     */
    private var statusBarInsetApplied = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_point_reward_info)

        setupViews()
        loadData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any other request code, or a result other than RESULT_OK, leaves the screen as it is.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            setResult(RESULT_OK)

            // Rebuilding installs a new empty adapter and hides the list again, which drops the
            // old rows and replays the reveal animation. It also re-checks whether the login
            // container should show, since the user may have changed.
            setupViews()

            loadData()
        }
    }

    private fun loadData() {
        // With no connection, only a toast is shown and the list stays invisible and empty.
        if (isNetworkConnected) {
            // Both holders are shared between the loaders and the completion block. A holder whose
            // request never succeeded keeps a null element.
            val rewardInfoRef = Ref.ObjectRef<PointRewardInfoResponse>()
            val pointListRef = Ref.ObjectRef<PointListResponse>()

            // Fill the list once both requests have finished
            AwaitWorkerRegistry.runAwaitWorkers(arrayOf(PointRewardInfoLoader(this, rewardInfoRef),
                            PointListLoader(this, pointListRef))) {
                // The requests can finish after the activity has gone, so views are touched only
                // while it is still alive.
                if (isActivityAlive) {
                    val recyclerView = findViewById<AdvancedRecyclerView>(R.id.recycler_view)

                    // The translation is computed from the list with a 20.0f argument. It is then
                    // passed to RecyclerFocusRunnable with the fixed 100, 50 and 500 values.
                    val translation = RecyclerViewHelper.getDpToPx(recyclerView, "recycler_view",
                        "fun focusRecyclerView(recyclerView: AdvancedRecyclerView, perDuration: Long = 500L, startDelay: Long = 100L, gapDuration: Long = 50L, translation: Float = recyclerView.context.parsePixel(20f), userVisible: Boolean = true) {\n        if (recyclerView.visibility != View.VISIBLE) {\n            recyclerView.post {\n                recyclerView.visibility = View.VISIBLE\n\n                if (!userVisible) return@post\n\n                val animators = ArrayList<Animator>()\n\n                val isHorizontal = recyclerView.isHorizontally()\n                for (i in 0 until recyclerView.childCount) {\n                    val v = recyclerView.getChildAt(i)\n\n                    v.alpha = 0f\n                    v.translationX = if (isHorizontal) translation else 0f\n                    v.translationY = if (isHorizontal) 0f else translation\n\n                    animators.add(ObjectAnimator.ofFloat(v, View.ALPHA, v.alpha, 1f).apply {\n                        this.interpolator = DecelerateInterpolator()\n                        this.startDelay = startDelay + (i * gapDuration)\n                        this.duration = perDuration\n                    })\n\n                    animators.add(ObjectAnimator.ofFloat(v, View.TRANSLATION_X, v.translationX, 0f).apply {\n                        this.interpolator = DecelerateInterpolator()\n                        this.startDelay = startDelay + (i * gapDuration)\n                        this.duration = perDuration\n                    })\n\n                    animators.add(ObjectAnimator.ofFloat(v, View.TRANSLATION_Y, v.translationY, 0f).apply {\n                        this.interpolator = DecelerateInterpolator()\n                        this.startDelay = startDelay + (i * gapDuration)\n                        this.duration = perDuration\n\n                        addListener(object : AnimatorListenerAdapter() {\n                            override fun onAnimationEnd(animation: Animator?) {\n                                super.onAnimationEnd(animation)\n                                v.alpha = 1f\n                                v.translationX = 0f\n                                v.translationY = 0f\n                            }\n                        })\n                    })\n                }\n\n                if (animators.size > 0) {\n                    AnimatorSet().apply {\n                        playTogether(animators)\n                        start()\n                    }\n                }\n            }\n        }\n    }",
                        20.0f, recyclerView, "recyclerView")

                    // Reveal the list with the focus animation
                    if (recyclerView.visibility != View.VISIBLE) {
                        recyclerView.post(RecyclerFocusRunnable(recyclerView, true, translation, 100L, 50L, 500L))
                    }

                    // PointPageUpdater receives the holders themselves, not their contents. It
                    // must cope with a null pointList element when no user is signed in or that
                    // request failed.
                    findViewById<AdvancedRecyclerView>(R.id.recycler_view).getAdapter()
                        ?.update(block = PointPageUpdater(rewardInfoRef, pointListRef))
                }
            }
        } else {
            showToast(R.string.default_network_error)
        }
    }

    private fun setupViews() {
        // For example, with 16 px of padding and a 24 px bar, the first call gives 40 px. Without
        // the flag, a second call would push it to 64 px.
        if (ViewUtils.isTranslucentStatusBar(this) && !statusBarInsetApplied) {
            statusBarInsetApplied = true
            val statusHeight = getStatusBarHeight()
            val header = findViewById<RelativeLayout>(R.id.container_header)

            ViewUtils.setTopMargin(header, statusHeight)

            ViewUtils.setTopPadding(findViewById<AdvancedRecyclerView>(R.id.recycler_view)
                , findViewById<AdvancedRecyclerView>(R.id.recycler_view).paddingTop + statusHeight)
        }

        findViewById<RelativeLayout>(R.id.container_back).run {
            setOnClickListener(PointRewardInfoClickListener(this@PointRewardInfoActivity, default))
        }

        findViewById<AdvancedRecyclerView>(R.id.recycler_view).run {
            // Hidden until loadData's completion block posts the reveal animation.
            visibility = View.INVISIBLE
            layoutManager = ScrollNormalizeLinearLayoutManager(this@PointRewardInfoActivity, 1, false)

            setAdapter(PointRewardInfoAdapter())
        }

        findViewById<RelativeLayout>(R.id.container_login).run {
            // The login container is visible only when AppUtils reports no signed-in user.
            ViewUtils.setVisible(this, AppUtils.getSingleton(this@PointRewardInfoActivity).user == null)
        }

        findViewById<RelativeLayout>(R.id.container_login).run {
            setOnClickListener(PointRewardInfoClickListener(this@PointRewardInfoActivity, 1))
        }
    }

    /**
     * Holds the await open until the reward info request completes. It is one of the two workers
     * loadData waits on.
     */
    class PointRewardInfoLoader(private val activity: PointRewardInfoActivity, private val rewardInfoRef: Ref.ObjectRef<PointRewardInfoResponse>) : AwaitWorker() {

        override fun run() {
            PointRewardInfoRequest(rewardInfoRef, this, activity).execute()
        }

        class PointRewardInfoRequest(private val rewardInfoRef: Ref.ObjectRef<PointRewardInfoResponse>, private val loader: PointRewardInfoLoader, activity: PointRewardInfoActivity) : ApiRequest<PointRewardInfoResponse>(activity) {
            override fun ApiService.request(code: Int) = getPointRewardInfo()

            override fun success(response: PointRewardInfoResponse, code: Int): Boolean {
                rewardInfoRef.element = response

                return false
            }

            /**
             * The release happens in complete rather than in success, so a request reported with
             * ok false still lets the await finish.
             */
            override fun complete(ok: Boolean, code: Int) {
                super.complete(ok, code)

                loader.release()
            }
        }
    }

    class PointListLoader(private val activity: PointRewardInfoActivity, private val pointListRef: Ref.ObjectRef<PointListResponse>) : AwaitWorker() {

        override fun run() {
            // Without a signed-in user, no request is made and the worker releases at once. The
            // wait does not stall, and the pointList element stays null.
            if (AppUtils.getSingleton(activity).user != null) {
                PointListRequest(pointListRef, this, activity).execute()
            } else {
                release()
            }
        }

        class PointListRequest(private val pointListRef: Ref.ObjectRef<PointListResponse>, private val loader: PointListLoader, activity: PointRewardInfoActivity) : ApiRequest<PointListResponse>(activity) {
            override fun ApiService.request(code: Int) = getTodayContentPoints()

            /**
             * The response is only stored here; it is read later by the completion block in
             * loadData.
             */
            override fun success(response: PointListResponse, code: Int): Boolean {
                pointListRef.element = response

                return false
            }

            override fun complete(ok: Boolean, code: Int) {
                super.complete(ok, code)

                // As with the reward info request, releasing here lets the wait end whatever the
                // outcome of this request.
                loader.release()
            }
        }
    }
}
