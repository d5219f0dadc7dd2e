/*
 * Shows a Kakao login screen, optionally preceded by a three-page tutorial. onCreate logs out of
 * and unlinks any Kakao session, wires the close and login buttons, and then shows either the
 * login container or the tutorial. The tutorial pages start transparent and shifted off to the
 * side, and animateTutorialPage slides between them while rebinding the previous and next buttons
 * to new LoginClickListener codes. When a Kakao profile arrives, onKakaoProfileLoaded tries to log
 * in. If that fails, it opens SignUpActivity with request code 1010, and onActivityResult retries
 * the login when that screen returns OK. A successful login sets RESULT_OK and finishes.
 */
package kr.alreto.app.activity

import app.analytics.AnalyticsTracker
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import app.callbacks.FirstPageCallback
import app.callbacks.LoginBaseActivity
import app.callbacks.LoginClickListener
import app.callbacks.SecondPageCallback
import app.callbacks.ThirdPageCallback
import app.callbacks.setupAnimator
import com.kakao.usermgmt.UserManagement
import app.binding.html.AppUtils
import app.launch.KakaoUserProfile
import kotlinx.android.synthetic.main.activity_login.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.alreto.app.R
import app.prefs.AppPrefs
import app.util.getPrefString
import app.util.getScreenWidth

/**
 * Overrides onKakaoProfileLoaded from LoginBaseActivity, so the base class decides when a Kakao
 * profile is handed to this screen.
 */
class LoginActivity : LoginBaseActivity() {

    companion object {
        /**
         * The page index onCreate first passes to animateTutorialPage. Page 0 is also the page
         * that hides the previous button.
         */
        const val START_PAGE = 0
    }

    /**
     * Set only in onKakaoProfileLoaded and read again in onActivityResult, so the retry after
     * sign-up uses the same id. It stays null until a profile has loaded.
     */
    private var kakaoUserId: String? = null
    /**
     * One-shot page hooks. Each one runs the first time its page is shown and is then set to null,
     * so going back and returning to a page does not run it again. They are assigned only when the
     * tutorial extra is true; otherwise every invoke is skipped.
     */
    private var firstPageCallback: (() -> Unit)? = null
    private var secondPageCallback: (() -> Unit)? = null
    private var thirdPageCallback: (() -> Unit)? = null

    /**
     * Code 1010 matches the request code used to start SignUpActivity below, so this branch runs
     * only after that sign-up screen closes with RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1010 && resultCode == Activity.RESULT_OK) {
            // 카카오톡 회원가입
            userViewModel.login(
                context = this@LoginActivity,
                kakaoId = kakaoUserId,
                subscribe = {
                    it?.let {
                        // A non-null login result counts as success. The caller gets RESULT_OK,
                        // and this screen closes.
                        setResult(Activity.RESULT_OK)
                        finish()
                    }

                }
            )
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        // Runs on the IO dispatcher inside the activity's lifecycle scope. Logout is requested
        // before unlink in the same coroutine, so each creation of this screen starts without a
        // linked Kakao session.
        AppUtils.getLifecycleScope(this).launch {
            withContext(Dispatchers.IO) {
                UserManagement.getInstance().requestLogout()
                UserManagement.getInstance().requestUnlink()
            }
        }

        // The integer tells LoginClickListener which action to perform. The tutorial buttons later
        // use codes 2 through 6.
        container_close.setOnClickListener(LoginClickListener(this, 0))
        container_login.setOnClickListener(LoginClickListener(this, 1))
        // The stored "login_reward" text replaces the label only when it is non-empty. A null or
        // empty value leaves the layout's own text in place.
        getPrefString(AppPrefs.getInstance(this).context,"login_reward",null).let {
            if (!it.isNullOrEmpty())
                tv_login_reward.text=it
        }

        // Without the "tutorial" extra, the tutorial views stay hidden and the page callbacks stay
        // null.
        if (intent.getBooleanExtra("tutorial", false)) {
            firstPageCallback = FirstPageCallback(this)
            secondPageCallback = SecondPageCallback(this)
            thirdPageCallback = ThirdPageCallback(this)

            container_login_legacy.visibility = View.GONE
            container_tutorial.visibility = View.VISIBLE

            val screenWidth = getScreenWidth(this)
            // 70% of the screen width is how far the inactive pages sit off to the side. For
            // example, a width of 1080 gives an offset of 756.
            val offset = screenWidth * 0.7f

            // Pages 2 and 3 start transparent and shifted right by the offset, so page transitions
            // can fade and slide them in from the right.
            iv_tutorial_2.alpha = 0f
            iv_tutorial_2.translationX = offset

            container_tutorial_description_2.alpha = 0f
            container_tutorial_description_2.translationX = offset

            iv_tutorial_3.alpha = 0f
            iv_tutorial_3.translationX = offset

            container_tutorial_description_3.alpha = 0f
            container_tutorial_description_3.translationX = offset

            // The indicator starts shifted left by its full width. Pages 0, 1 and 2 then move it
            // to -2/3, -1/3 and 0 of that width. With a width of 300 the steps are -300, -200,
            // -100 and 0.
            v_tutorial_indicator.translationX = -v_tutorial_indicator.layoutParams.width.toFloat()

            animateTutorialPage(START_PAGE)
        } else {
            showLegacyLogin()
        }
    }

    /**
     * errorToast is false, so a failed login does not show an error toast and goes to the sign-up
     * path instead.
     */
    override fun onKakaoProfileLoaded(kakaoUserProfile: KakaoUserProfile) {

        kakaoUserId = kakaoUserProfile.id

        // 카카오 회원가입 확인
        userViewModel.login(
            context = this@LoginActivity,
            errorToast = false,
            kakaoId = kakaoUserId,
            subscribe = {
                it?.let {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            },
            error = { newUserMode ->

                AppUtils.getLifecycleScope(this@LoginActivity).launch {
                    // Clears the Kakao session again before handing off to sign-up. This launch
                    // has no IO dispatcher, unlike the one in onCreate.
                    UserManagement.getInstance().requestLogout()
                    UserManagement.getInstance().requestUnlink()
                }

                AppUtils.getSingleton(this@LoginActivity).kakaoId = kakaoUserId

                startActivityForResult(Intent(this@LoginActivity, SignUpActivity::class.java).apply {
                    // The full profile goes to SignUpActivity as an extra. The id is also stored
                    // on the app singleton just before this.
                    putExtra("kakaoUserProfile", kakaoUserProfile)
                }, 1010)
            }
        )
    }

    /**
     * Logs "LOGIN_OPEN" every time it is called. It is called directly from onCreate, and at the
     * end of the fade from page 3.
     */
    fun showLegacyLogin() {
        AnalyticsTracker.track(this, "LOGIN_OPEN")
        container_tutorial.visibility = View.GONE
        container_login_legacy.visibility = View.VISIBLE
    }

    /**
     * Valid page values are 0 to 3; any other value does nothing because the when has no else
     * branch. Each animator starts from the view's current alpha and translation, so a transition
     * started mid-animation continues from where the views are. The offset is recomputed on every
     * call.
     */
    fun animateTutorialPage(page: Int) {
        val screenWidth = getScreenWidth(this)
        val offset = screenWidth * 0.7f

        when (page) {
            0 -> {
                // => 1

                firstPageCallback?.invoke()
                // Cleared right after use so that returning to page 0 does not run the hook twice.
                firstPageCallback = null

                val set = AnimatorSet()
                // The target page fades in and slides to 0. The neighbouring page goes back to
                // +offset, or -offset if it is behind. Each description follows its image after a
                // 100 ms delay, and every animator lasts 250 ms.
                set.playTogether(
                    ObjectAnimator.ofFloat(iv_tutorial_1, View.ALPHA, iv_tutorial_1.alpha, 1f).apply { duration = 250L },
                    ObjectAnimator.ofFloat(iv_tutorial_1, View.TRANSLATION_X, iv_tutorial_1.translationX, 0f).apply { setupAnimator(250L) },
                    ObjectAnimator.ofFloat(container_tutorial_description_1, View.ALPHA, container_tutorial_description_1.alpha, 1f).apply { startDelay = 100L; duration = 250L },
                    ObjectAnimator.ofFloat(container_tutorial_description_1, View.TRANSLATION_X, container_tutorial_description_1.translationX, 0f).apply { startDelay = 100L; duration = 250L; interpolator = DecelerateInterpolator() },
                    ObjectAnimator.ofFloat(iv_tutorial_2, View.ALPHA, iv_tutorial_2.alpha, 0f).apply { duration = 250L },
                    ObjectAnimator.ofFloat(iv_tutorial_2, View.TRANSLATION_X, iv_tutorial_2.translationX, offset).apply { setupAnimator(250L) },
                    ObjectAnimator.ofFloat(container_tutorial_description_2, View.ALPHA, container_tutorial_description_2.alpha, 0f).apply { startDelay = 100L; duration = 250L },
                    ObjectAnimator.ofFloat(container_tutorial_description_2, View.TRANSLATION_X, container_tutorial_description_2.translationX, offset).apply { startDelay = 100L; duration = 250L; interpolator = DecelerateInterpolator() },
                    ObjectAnimator.ofFloat(v_tutorial_indicator, View.TRANSLATION_X, v_tutorial_indicator.translationX, -v_tutorial_indicator.layoutParams.width.toFloat() / 3f * 2).apply { setupAnimator(250L) }
                )

                set.addListener(object : AnimatorListenerAdapter(){
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)

                        // Once the set finishes, this fires the shown image's click handling, so
                        // that handling happens after the slide rather than during it.
                        iv_tutorial_1.performClick()
                    }
                })

                set.start()

                // Page 0 has no previous page, so the button is hidden and only next is bound,
                // with code 2.
                container_tutorial_previous.visibility = View.GONE
                container_tutorial_next.setOnClickListener(LoginClickListener(this@LoginActivity, 2))
            }

            1 -> {
                // 1 => 2
                secondPageCallback?.invoke()
                secondPageCallback = null

                val set = AnimatorSet()
                set.playTogether(
                    ObjectAnimator.ofFloat(iv_tutorial_1, View.ALPHA, iv_tutorial_1.alpha, 0f).apply { duration = 250L },
                    ObjectAnimator.ofFloat(iv_tutorial_1, View.TRANSLATION_X, iv_tutorial_1.translationX, -offset).apply { setupAnimator(250L) },
                    ObjectAnimator.ofFloat(container_tutorial_description_1, View.ALPHA, container_tutorial_description_1.alpha, 0f).apply { startDelay = 100L; duration = 250L },
                    ObjectAnimator.ofFloat(container_tutorial_description_1, View.TRANSLATION_X, container_tutorial_description_1.translationX, -offset).apply { startDelay = 100L; duration = 250L; interpolator = DecelerateInterpolator() },
                    ObjectAnimator.ofFloat(iv_tutorial_2, View.ALPHA, iv_tutorial_2.alpha, 1f).apply { duration = 250L },
                    ObjectAnimator.ofFloat(iv_tutorial_2, View.TRANSLATION_X, iv_tutorial_2.translationX, 0f).apply { setupAnimator(250L) },
                    ObjectAnimator.ofFloat(container_tutorial_description_2, View.ALPHA, container_tutorial_description_2.alpha, 1f).apply { startDelay = 100L; duration = 250L },
                    ObjectAnimator.ofFloat(container_tutorial_description_2, View.TRANSLATION_X, container_tutorial_description_2.translationX, 0f).apply { startDelay = 100L; duration = 250L; interpolator = DecelerateInterpolator() },
                    ObjectAnimator.ofFloat(iv_tutorial_3, View.ALPHA, iv_tutorial_3.alpha, 0f).apply { duration = 250L },
                    ObjectAnimator.ofFloat(iv_tutorial_3, View.TRANSLATION_X, iv_tutorial_3.translationX, offset).apply { setupAnimator(250L) },
                    ObjectAnimator.ofFloat(container_tutorial_description_3, View.ALPHA, container_tutorial_description_3.alpha, 0f).apply { startDelay = 100L; duration = 250L },
                    ObjectAnimator.ofFloat(container_tutorial_description_3, View.TRANSLATION_X, container_tutorial_description_3.translationX, offset).apply { startDelay = 100L; duration = 250L; interpolator = DecelerateInterpolator() },
                    ObjectAnimator.ofFloat(v_tutorial_indicator, View.TRANSLATION_X, v_tutorial_indicator.translationX, -v_tutorial_indicator.layoutParams.width.toFloat() / 3f).apply { setupAnimator(250L) }
                )

                set.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)

                        // Same end-of-slide click as page 0, but on the second image.
                        iv_tutorial_2.performClick()
                    }
                })

                set.start()

                // Pages 1 and 2 show the previous button, which page 0 may have hidden.
                container_tutorial_previous.visibility = View.VISIBLE

                // Each page rebinds both buttons with new codes, so the previous and next targets
                // always match the page currently shown.
                container_tutorial_previous.setOnClickListener(LoginClickListener(this@LoginActivity, 3))
                container_tutorial_next.setOnClickListener(LoginClickListener(this@LoginActivity, 4))
            }

            2 -> {
                // 2 => 3

                thirdPageCallback?.invoke()
                thirdPageCallback = null

                val set = AnimatorSet()
                set.playTogether(
                    ObjectAnimator.ofFloat(iv_tutorial_2, View.ALPHA, iv_tutorial_2.alpha, 0f).apply { duration = 250L },
                    ObjectAnimator.ofFloat(iv_tutorial_2, View.TRANSLATION_X, iv_tutorial_2.translationX, -offset).apply { setupAnimator(250L) },
                    ObjectAnimator.ofFloat(container_tutorial_description_2, View.ALPHA, container_tutorial_description_2.alpha, 0f).apply { startDelay = 100L; duration = 250L },
                    ObjectAnimator.ofFloat(container_tutorial_description_2, View.TRANSLATION_X, container_tutorial_description_2.translationX, -offset).apply { startDelay = 100L; duration = 250L; interpolator = DecelerateInterpolator() },
                    ObjectAnimator.ofFloat(iv_tutorial_3, View.ALPHA, iv_tutorial_3.alpha, 1f).apply { duration = 250L },
                    ObjectAnimator.ofFloat(iv_tutorial_3, View.TRANSLATION_X, iv_tutorial_3.translationX, 0f).apply { setupAnimator(250L) },
                    ObjectAnimator.ofFloat(container_tutorial_description_3, View.ALPHA, container_tutorial_description_3.alpha, 1f).apply { startDelay = 100L; duration = 250L },
                    ObjectAnimator.ofFloat(container_tutorial_description_3, View.TRANSLATION_X, container_tutorial_description_3.translationX, 0f).apply { startDelay = 100L; duration = 250L; interpolator = DecelerateInterpolator() },
                    ObjectAnimator.ofFloat(v_tutorial_indicator, View.TRANSLATION_X, v_tutorial_indicator.translationX, 0f).apply { setupAnimator(250L) }
                )

                set.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)

                        // Same end-of-slide click, on the third image.
                        iv_tutorial_3.performClick()
                    }
                })

                set.start()

                container_tutorial_previous.visibility = View.VISIBLE

                container_tutorial_previous.setOnClickListener(LoginClickListener(this@LoginActivity, 5))
                container_tutorial_next.setOnClickListener(LoginClickListener(this@LoginActivity, 6))
            }

            3 -> {
                // 3 => login
                container_login_legacy.alpha = 0f
                container_login_legacy.visibility = View.VISIBLE

                val set = AnimatorSet()
                // The tutorial fades to 0 while the login container fades to 1, both over 250 ms.
                set.playTogether(
                    ObjectAnimator.ofFloat(container_tutorial, View.ALPHA, container_tutorial.alpha, 0f).apply { duration = 250L },
                    ObjectAnimator.ofFloat(container_login_legacy, View.ALPHA, container_login_legacy.alpha, 1f).apply { duration = 250L })

                set.addListener(object : AnimatorListenerAdapter(){
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)

                        // Only after the crossfade ends does showLegacyLogin set the tutorial to
                        // GONE and log the open event, so the tutorial's alpha is left at 0.
                        showLegacyLogin()
                    }
                })

                set.start()
            }
        }
    }
}
