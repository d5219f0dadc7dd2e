/*
 * Base for the app's activities: it ties a main-thread coroutine scope and a Glide request manager
 * to the activity's lifetime and cancels and releases both in onDestroy. It styles the status bar
 * for each subclass in onCreate and again whenever a layout is set. On API 23 and above it also
 * registers a keyboard height listener on the decor view. Each touch-down refreshes or expires a
 * stored visit path, slide transitions wrap opening and finishing, and saved instance state is
 * emptied.
 */
package app.callbacks

import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.util.getPrefLong
import app.util.getPrefString
import app.util.getStatusBarHeight
import app.util.putPref
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kr.alreto.app.R
import kr.alreto.app.activity.LocationPolicyActivity
import kr.alreto.app.activity.LoginActivity
import kr.alreto.app.activity.MainActivity
import kr.alreto.app.activity.PrizeHistoryActivity
import app.prefs.AppPrefs

open class BaseActivity : AppCompatActivity(), CoroutineScope {
    /* CoroutineScope */
    private val mJob by lazy { Job() }
    /**
     * Coroutines launched on the activity run on the main thread under mJob, so cancelling mJob in
     * onDestroy stops them together.
     */
    override val coroutineContext: CoroutineContext
        get() = mJob + Dispatchers.Main

    /* Request Manager */
    val requestManager by lazy { Glide.with(this) }

    override fun setContentView(layoutResID: Int) {
        delegate.setContentView(layoutResID)

        // isActive reads this scope's job, so styling is skipped once mJob is cancelled. The
        // branches match onCreate: login and location policy screens get a dark bar, main and
        // prize history draw under a transparent bar, and other subclasses also get dark icons
        // through LIGHT_STATUS_BAR.
        if (isActive) {
            window.statusBarColor = if (this is LoginActivity || this is LocationPolicyActivity) getColor(R.color.colorBackgroundDark) else Color.TRANSPARENT
            window.decorView.systemUiVisibility = if (this is LoginActivity || this is LocationPolicyActivity) {
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            } else if (this is MainActivity || this is PrizeHistoryActivity) {
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            } else {
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(R.anim.anim_slide_in_enter, R.anim.anim_slide_in_exit)
        super.onCreate(savedInstanceState)

        // 시스템 애니메이션 배율과 관계없이 애니메이션 효과를 켬
        run {
            try {
                // Sets the hidden ValueAnimator duration scale to 1.0 through reflection so
                // animator durations ignore the system scale; if the method is missing or blocked,
                // the Throwable is swallowed and the system scale stays.
                val setDurationScale = ValueAnimator::class.java.getDeclaredMethod("setDurationScale", Float::class.javaPrimitiveType!!)
                setDurationScale.isAccessible = true
                setDurationScale.invoke(null, 1.0f)
            } catch (ignored: Throwable) {
            }
        }

        // 안드로이드 6.0 이상 시 statusBar 아이콘 처리
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // In onCreate the colour and flags are only set on API 23 and above.
            window.statusBarColor = if (this is LoginActivity || this is LocationPolicyActivity) getColor(R.color.colorBackgroundDark) else Color.TRANSPARENT
            window.decorView.systemUiVisibility = if (this is LoginActivity || this is LocationPolicyActivity) {
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            } else if (this is MainActivity || this is PrizeHistoryActivity) {
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            } else {
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }

            // The two mutable int holders let the listener keep values across its repeated global
            // layout callbacks; mContentView is the decor view's first child.
            val mPortrait = kotlin.jvm.internal.Ref.IntRef()
            val mLandscape = kotlin.jvm.internal.Ref.IntRef()
            val mNavigationSize = getStatusBarHeight(this)
            val mContentView = (window.decorView as ViewGroup).getChildAt(0)
            window.decorView.rootView.viewTreeObserver.addOnGlobalLayoutListener(
                KeyboardHeightListener(
                    mNavigationSize,
                    mPortrait,
                    mContentView,
                    mLandscape,
                    this,
                )
            )
        }

    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                // On each ACTION_DOWN with a non-empty visit_path: if more than 600000 ms passed
                // since visit_path_ms, the path is cleared. For example, a touch 11 minutes after
                // the last one clears it, while a touch after 9 minutes only moves the timestamp
                // to now.
                val path = getPrefString(
                    AppPrefs.getInstance(this).context,
                    "visit_path",
                    null,
                )

                if (path != null && path.isNotEmpty()) {
                    if (System.currentTimeMillis() - getPrefLong(
                            AppPrefs.getInstance(this).context,
                            "visit_path_ms",
                            0L,
                        ) > 600000L) {
                        AppPrefs.getInstance(this).apply {
                            val sp = this.context
                            putPref(sp, "visit_path", "")
                            setVisitPathMs(System.currentTimeMillis())
                        }
                        // This overwrites the timestamp set just above, so after expiry
                        // visit_path_ms ends at 0.
                        AppPrefs.getInstance(this).setVisitPathMs(0L)
                    } else {
                        AppPrefs.getInstance(this)
                            .setVisitPathMs(System.currentTimeMillis())
                    }
                }
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clearing after super discards everything the framework saved, so a recreated activity
        // gets an empty, non-null bundle.
        outState.clear()
    }

    override fun finish() {
        super.finish()
        // Set after super.finish so the slide-out pair replaces the default exit animation.
        overridePendingTransition(R.anim.anim_slide_out_in, R.anim.anim_slide_out_exit)
    }

    override fun onDestroy() {
        // Each release is wrapped separately, so a failure in one still lets the other run and
        // super.onDestroy is reached.
        try {
            mJob.cancel()
        } catch (ignored: Throwable) {
        }

        try {
            requestManager.onDestroy()
        } catch (ignored: Throwable) {
        }

        super.onDestroy()
    }

    // Getter
    fun requestManager(): RequestManager = requestManager
}
