/*
 * Handles two clicks on the point reward info screen by type code: 0 closes the activity, and any
 * other value opens the login screen for a result with request code 1000.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import kr.alreto.app.activity.LoginActivity;
import kr.alreto.app.activity.PointRewardInfoActivity;

public final class PointRewardInfoClickListener implements View.OnClickListener {

    public final int type;

    public final PointRewardInfoActivity activity;

    public PointRewardInfoClickListener(PointRewardInfoActivity pointRewardInfoActivity, int i) {
        this.type = i;
        this.activity = pointRewardInfoActivity;
    }

    @Override
    public final void onClick(View p0) {
        int i = this.type;
        PointRewardInfoActivity this$0 = this.activity;
        switch (i) {
            case 0:
                this$0.finish();
                return;
            default:
                // The login result returns to this activity's onActivityResult under request code
                // 1000.
                this$0.startActivityForResult(new Intent(this$0, LoginActivity.class), 1000);
                return;
        }
    }
}
