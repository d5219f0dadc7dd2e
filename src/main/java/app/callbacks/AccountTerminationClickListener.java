/*
 * Handles the two click actions of the account termination screen, chosen by the mode fixed at
 * construction: mode 0 closes the activity, and any other mode starts a new termination callback,
 * but only while the activity's active flag is set.
 */
package app.callbacks;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import kr.alreto.app.activity.AccountTerminationActivity;

public final class AccountTerminationClickListener implements View.OnClickListener {
	public final int mode;
	public final AccountTerminationActivity activity;

	public AccountTerminationClickListener(AccountTerminationActivity accountTerminationActivity, int mode) {
		this.mode = mode;
		activity = accountTerminationActivity;
	}
	
	@Override
	public final void onClick(View view) {
		switch (mode) {
			case 0:
				AccountTerminationActivity accountTerminationActivity = activity;
				int value = AccountTerminationActivity.DEFAULT_VALUE;
				Intrinsics.checkNotNullParameter(accountTerminationActivity, "this$0");
				accountTerminationActivity.finish();
				break;
			default:
				final AccountTerminationActivity accountTerminationActivity2 = activity;
				final int i = AccountTerminationActivity.DEFAULT_VALUE;
				Intrinsics.checkNotNullParameter(accountTerminationActivity2, "this$0");
				// When active is false the click is ignored and no callback is created or
				// executed.
				if (accountTerminationActivity2.active) {
					new AccountTerminationCallback(accountTerminationActivity2).execute();
				}
				break;
		}
	}
}
