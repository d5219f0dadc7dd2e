/*
 * Click listener that runs a stored no-argument Kotlin callback. The action code fixed at
 * construction picks a switch branch, but every branch does the same work: it checks the callback
 * is non-null, failing with that branch's parameter name otherwise, then invokes it.
 */
package app.callbacks;

import android.view.View;

import app.block.WeatherBlockHolder;
import kotlin.jvm.internal.Intrinsics;
import kr.alreto.app.activity.GifticonEnterActivity;
import kr.alreto.app.activity.PointMallEnterActivity;
import kotlin.jvm.functions.Function0;

public final class ConfirmClickListener implements View.OnClickListener {
    /**
     * Codes 0 and 1 have their own cases; any other value, negatives included, falls to the
     * default case.
     */
    public final int action;
    public final Function0 callback;

    public ConfirmClickListener(Function0 function0, int i) {
        this.action = i;
        this.callback = function0;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                Function0 callback = this.callback;
                int i = GifticonEnterActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(callback, "$confirmUnit");
                callback.invoke();
                return;
            }
            case 1: {
                Function0 callback = this.callback;
                int i = PointMallEnterActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(callback, "$confirmUnit");
                callback.invoke();
                return;
            }
            // Differs from the cases above only in the name reported when the callback is null.
            default: {
                Function0 callback = this.callback;
                int i = WeatherBlockHolder.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(callback, "$setLocationTooltipAnimator");
                callback.invoke();
                return;
            }
        }
    }
}
