/*
 * Abstract ViewDataBinding base for a weather view that exposes six display views and two dividers
 * as final fields. The constructor takes seventeen views but stores only eight of them, and
 * onFieldChange() observes nothing.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import kr.alreto.app.item.Weather;
import kr.alreto.app.widget.WeatherImageView;
import kr.alreto.app.widget.font.DefaultTextView;

public abstract class WeatherBinding extends ViewDataBinding {

    /**
     * Plain field with no setter or dirty flag here, so assigning it does not by itself request a
     * rebind.
     */
    public Weather weather;

    public WeatherBinding(Object bindingComponent, View root, int localFieldCount
            , RelativeLayout titleLayout
            , LinearLayout weatherLayout
            , LinearLayout subWeatherLayout
            , RelativeLayout subSunSetRiseTimeLayout
            , RelativeLayout sunSetRiseTimeLayout
            , WeatherImageView weatherIcon
            , DefaultTextView currentTemp
            , DefaultTextView currentWeather
            , DefaultTextView feltTemp
            , DefaultTextView feltTempText
            , DefaultTextView sunSetTime
            , DefaultTextView sunRiseTime
            , DefaultTextView subCurrentTemp
            , DefaultTextView subCurrentWeather
            , DefaultTextView subSunSetTime
            , View viewDivider1
            , View viewDivider2
    ) {
        super(bindingComponent, root, localFieldCount);

        // Fields are filled from differently named arguments: minTempText from sunSetTime,
        // maxTempText from sunRiseTime, feelsLikeText from subCurrentTemp and descriptionText from
        // subCurrentWeather. Callers must pass views in this positional order.
        this.weatherIcon = weatherIcon;
        this.currentTempText = currentTemp;
        this.minTempText = sunSetTime;
        this.maxTempText = sunRiseTime;
        this.feelsLikeText = subCurrentTemp;
        this.descriptionText = subCurrentWeather;

        this.topDivider = viewDivider1;
        this.bottomDivider = viewDivider2;

    }
    public final WeatherImageView weatherIcon;
    public final DefaultTextView currentTempText;
    public final DefaultTextView minTempText;
    public final DefaultTextView maxTempText;
    public final DefaultTextView feelsLikeText;
    public final DefaultTextView descriptionText;
    public final View topDivider;
    public final View bottomDivider;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so this always reports no change.
        return false;
    }
}
