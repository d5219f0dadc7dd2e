/*
 * Binds one Weather to a weather card. sc and nyn style the weather icon, and the PM10 and PM2.5
 * grade codes style two text views. Other strings fill the temperature and description views, and
 * several views appear only when their source string is non-empty. setVariable stores the Weather
 * under id 6, sets bit 0x1 and requests a rebind; bit 0x2 marks a full rebind from the constructor
 * or invalidateAll. executeBindings copies and clears the flags under the lock, then reads every
 * property once and applies all of them when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.binding.html.CacheFileNames;
import app.util.AppUtilKt;
import app.util.ViewUtils;
import kr.alreto.app.R;
import kr.alreto.app.item.Weather;
import kr.alreto.app.widget.WeatherImageView;
import kr.alreto.app.widget.font.DefaultTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class WeatherBinding2 extends WeatherBinding {

    /**
     * Eleven views without binding tags, placed by id at indexes 13 to 23, after the tagged views
     * 0 to 12.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_set_location_tooltip, 13);
        sViewsWithIds.put(R.id.container_close_tooltip, 14);
        sViewsWithIds.put(R.id.container_location, 15);
        sViewsWithIds.put(R.id.tv_location, 16);
        sViewsWithIds.put(R.id.container_location_gps, 17);
        sViewsWithIds.put(R.id.v_gps, 18);
        sViewsWithIds.put(R.id.container_content, 19);
        sViewsWithIds.put(R.id.tv_hourly, 20);
        sViewsWithIds.put(R.id.tv_weekly, 21);
        sViewsWithIds.put(R.id.tv_nationwide, 22);
        sViewsWithIds.put(R.id.v_help, 23);
    }
    public final DefaultTextView textPm25;
    public final View viewPm10Bar;
    public final View viewPm25Bar;
    public final HorizontalScrollView scrollHourly;
    public final DefaultTextView textTemperature;
    public final View viewDivider;
    public long mDirtyFlags = -1L;

    public WeatherBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }

    private WeatherBinding2(DataBindingComponent bindingComponent, View root, final Object[] bindings) {
        // Seventeen views go to the WeatherBinding constructor in its parameter order. The
        // inherited weatherIcon and text fields used below must be set by the time it returns.
        super(bindingComponent, root, 0, ((RelativeLayout) bindings[14]),
                ((LinearLayout) bindings[19]),
                ((LinearLayout) bindings[15]),
                ((RelativeLayout) bindings[17]),
                ((RelativeLayout) bindings[13]),
                ((WeatherImageView) bindings[1]),
                ((DefaultTextView) bindings[4]),
                ((DefaultTextView) bindings[20]),
                ((DefaultTextView) bindings[16]),
                ((DefaultTextView) bindings[22]),
                ((DefaultTextView) bindings[8]),
                ((DefaultTextView) bindings[11]),
                ((DefaultTextView) bindings[2]),
                ((DefaultTextView) bindings[3]),
                ((DefaultTextView) bindings[21]),
                ((View) bindings[18]),
                ((View) bindings[23])
        );
        // Tags are cleared only after mapBindings has used them to locate the views.
        this.weatherIcon.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.textPm25 = ((DefaultTextView) bindings[10]);
        this.textPm25.setTag(null);
        this.viewPm10Bar = ((View) bindings[12]);
        this.viewPm10Bar.setTag(null);
        this.viewPm25Bar = ((View) bindings[5]);
        this.viewPm25Bar.setTag(null);
        this.scrollHourly = ((HorizontalScrollView) bindings[6]);
        this.scrollHourly.setTag(null);
        this.textTemperature = ((DefaultTextView) bindings[7]);
        this.textTemperature.setTag(null);
        this.viewDivider = ((View) bindings[9]);
        this.viewDivider.setTag(null);
        // The inherited text views get the same tag clearing as this class's own fields.
        this.currentTempText.setTag(null);
        this.minTempText.setTag(null);
        this.maxTempText.setTag(null);
        this.feelsLikeText.setTag(null);
        this.descriptionText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 6:
                // Id 6 is the only accepted variable. Other ids return false.
                this.weather = (Weather) variable;
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(6);
                requestRebind();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Weather weather = this.weather;
        java.lang.String weatherScs = null;
        java.lang.String pm10Alt10Text = null;
        java.lang.String weatherNyn = null;
        java.lang.String weatherPm10g = null;
        java.lang.String weatherTmnmxText = null;
        java.lang.String weatherPm10gText = null;
        java.lang.String weatherTcText = null;
        java.lang.String weatherPair = null;
        java.lang.String weatherSc = null;
        java.lang.String weatherPm25g = null;

        // Mask 0x3 means either the Weather changed or a full rebind is due, and both run the same
        // reads. CacheFileNames.combine runs outside the null check, so with no Weather it
        // receives two nulls.
        if ((dirtyFlags & 0x3L) != 0) {
            // Despite its name, pm10Alt10Text receives getPm25gText and serves as the PM2.5 text
            // everywhere below.
            if (weather != null) {
                // read weather.pm25gText
                pm10Alt10Text = weather.getPm25gText();
                // read weather.scs
                weatherScs = weather.getScs();
                // read weather.pm10gText
                weatherPm10gText = weather.getPm10gText();
                // read weather.tcText
                weatherTcText = weather.getTcText();
                // read weather.nyn
                weatherNyn = weather.getNyn();
                // read weather.pm25g
                weatherPm25g = weather.getPm25g();
                // read weather.tmnmxText
                weatherTmnmxText = weather.getTmnmxText();
                // read weather.pm10g
                weatherPm10g = weather.getPm10g();
                // read weather.sc
                weatherSc = weather.getSc();
            }
            // read weather.pm10gText, weather.pm25gText
            weatherPair = CacheFileNames.combine(weatherPm10gText, pm10Alt10Text);
        }
        // Example: for a Weather whose pm10gText is non-empty and pm25gText is empty,
        // textTemperature and minTempText are shown while textPm25 and maxTempText are not.
        if ((dirtyFlags & 0x3L) != 0) {

            // The grade and then the night flag are applied to weatherIcon, in this order, on
            // every pass.
            AppUtilKt.applyWeatherGrade(this.weatherIcon, weatherSc);
            AppUtilKt.applyWeatherNight(this.weatherIcon, weatherNyn);
            ViewUtils.setVisibleIfNotEmpty(this.textPm25, pm10Alt10Text);
            // Four views are shown only while the combined PM10/PM2.5 text is non-empty.
            ViewUtils.setVisibleIfNotEmpty(this.viewPm10Bar, weatherPair);
            ViewUtils.setVisibleIfNotEmpty(this.viewPm25Bar, weatherPair);
            ViewUtils.setVisibleIfNotEmpty(this.scrollHourly, weatherPair);
            // textTemperature follows the PM10 text alone, not the combined value.
            ViewUtils.setVisibleIfNotEmpty(this.textTemperature, weatherPm10gText);
            ViewUtils.setVisibleIfNotEmpty(this.viewDivider, weatherPair);
            // currentTempText is shown only with a non-empty scs, which a_2.a also sets as its text.
            ViewUtils.setVisibleIfNotEmpty(this.currentTempText, weatherScs);
            TextViewBindingAdapter.setText(this.currentTempText, weatherScs);
                        // minTempText and maxTempText are styled by the PM10 and PM2.5 grade codes
                        // and shown by the matching text, yet no text is set on them here.
                        AppUtilKt.applyDustGrade(this.minTempText, weatherPm10g);
            ViewUtils.setVisibleIfNotEmpty(this.minTempText, weatherPm10gText);
            AppUtilKt.applyDustGrade(this.maxTempText, weatherPm25g);
            ViewUtils.setVisibleIfNotEmpty(this.maxTempText, pm10Alt10Text);
            // feelsLikeText and descriptionText get tcText and tmnmxText whenever this block runs,
            // null included, and have no visibility rule.
            TextViewBindingAdapter.setText(this.feelsLikeText, weatherTcText);
            TextViewBindingAdapter.setText(this.descriptionText, weatherTmnmxText);
        }
    }
}
