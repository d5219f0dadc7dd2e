/*
 * Handles clicks on CouponListActivity, with type picking the action. Type 0 closes the screen
 * without setting a result. Any other value sets result -1 (Activity.RESULT_OK) before closing, so
 * the calling screen can tell the two apart.
 */
package app.callbacks;

import android.view.View;

import kr.alreto.app.activity.CouponListActivity;

public final class CouponListClickListener implements View.OnClickListener {

    public final CouponListActivity activity;
    public final int type;

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                CouponListActivity activity = this.activity;
                int defaultValue = CouponListActivity.DEFAULT_VALUE;
                activity.finish();
                return;
            }

            default: {
                CouponListActivity activity = this.activity;
                int defaultValue = CouponListActivity.DEFAULT_VALUE;
                activity.setResult(-1);
                activity.finish();
                return;
            }
        }
    }

    public CouponListClickListener(CouponListActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
