/*
 * Click handler for the login screen, where one class serves several views through an action code
 * set at construction. Code 0 closes the activity, 1 logs a login click event and starts the
 * sign-up coroutine, and every other code moves the tutorial to a page via animateTutorialPage.
 */
package app.callbacks;

import android.view.View;

import app.analytics.AnalyticsTracker;
import app.binding.html.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import kr.alreto.app.activity.LoginActivity;

public final class LoginClickListener implements View.OnClickListener {
    /**
     * Codes map as 0 finish, 1 sign-up, 2 and 5 to page 1, 3 to page 0, 4 to page 2, and anything
     * else to page 3.
     */
    public final int action;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity loginActivity, int i) {
        this.action = i;
        this.activity = loginActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                LoginActivity activity = this.activity;
                int i = LoginActivity.START_PAGE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            }
            case 1: {
                LoginActivity activity = this.activity;
                int i = LoginActivity.START_PAGE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The event is logged before the coroutine is launched, so it is recorded whatever
                // the sign-up outcome.
                AnalyticsTracker.INSTANCE.track(activity, "LOGIN_KAKAO_CLICK",
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null,
                        null);
                // Launched in the scope AppUtils.getLifecycleScope returns for the activity, with
                // an empty context and the default start mode, so it is scheduled at once and
                // onClick returns without waiting for it.
                kotlinx.coroutines.BuildersKt.launch(AppUtils.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SignUpKakaoCoroutine(activity));
                return;
            }
            case 2: {
                LoginActivity activity = this.activity;
                int i = LoginActivity.START_PAGE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.animateTutorialPage(1);
                return;
            }
            case 3: {
                LoginActivity activity = this.activity;
                int i = LoginActivity.START_PAGE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.animateTutorialPage(0);
                return;
            }
            case 4: {
                LoginActivity activity = this.activity;
                int i = LoginActivity.START_PAGE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.animateTutorialPage(2);
                return;
            }
            case 5: {
                LoginActivity activity = this.activity;
                int i = LoginActivity.START_PAGE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.animateTutorialPage(1);
                return;
            }
            // Covers 6 and any other unlisted code, negatives included; all of them show page 3.
            default: {
                LoginActivity activity = this.activity;
                int i = LoginActivity.START_PAGE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.animateTutorialPage(3);
                return;
            }
        }
    }
}
