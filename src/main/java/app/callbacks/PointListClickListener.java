/*
 * Closes the point list screen on click. Kind 0 simply finishes it, leaving the default
 * RESULT_CANCELED. Any other kind first sets result -1, which is Activity.RESULT_OK, so the caller
 * sees success.
 */
package app.callbacks;

import android.view.View;

import kr.alreto.app.activity.PointListActivity;

public final class PointListClickListener implements View.OnClickListener {
    public final int kind;
    public final PointListActivity activity;

    public PointListClickListener(PointListActivity pointListActivity, int kind) {
        this.kind = kind;
        this.activity = pointListActivity;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 0) {
            PointListActivity pointListActivity = this.activity;
            int defaultState = PointListActivity.DEFAULT_STATE;
            pointListActivity.finish();
        } else {
            PointListActivity pointListActivity = this.activity;
            int defaultState = PointListActivity.DEFAULT_STATE;
            pointListActivity.setResult(-1);
            pointListActivity.finish();
        }
    }
}
