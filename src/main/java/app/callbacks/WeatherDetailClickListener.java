/*
 * Handles two clicks on the weather detail screen by type code: 0 closes the activity, and any
 * other value logs a my-location click event and then requests the location.
 */
package app.callbacks;

import android.view.View;

import app.analytics.AnalyticsTracker;

import kr.alreto.app.activity.WeatherDetailActivity;

public final class WeatherDetailClickListener implements View.OnClickListener {

    public final int type;

    public final WeatherDetailActivity activity;

    public WeatherDetailClickListener(WeatherDetailActivity weatherDetailActivity, int i) {
        this.type = i;
        this.activity = weatherDetailActivity;
    }

    @Override
    public final void onClick(View p0) {
        int i = this.type;
        WeatherDetailActivity this$0 = this.activity;
        switch (i) {
            case 0:
                this$0.finish();
                return;
            default:
                // Only the context and event name are given, and every other tracking parameter is
                // null.
                AnalyticsTracker.INSTANCE.track(this$0, "WEATHER_DETAIL_MY_LOCATION_CLICK", null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null);
                // A GpsLocateAction is built from the activity's GPS animator and the activity
                // itself, then passed to requestLocation.
                this$0.requestLocation(new GpsLocateAction(this$0.getGpsAnimator(), this$0));
                return;
        }
    }
}
