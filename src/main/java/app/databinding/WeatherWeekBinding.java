/*
 * Binds one Weather to a layout with two weather icons, several texts and a WeatherTempView that
 * receives high, low, max and min values. The constructor maps nine slots, clears the binding tags
 * and schedules a full rebind with bit 0x2. setVariable with id 6 stores the Weather in item and
 * sets bit 0x1. executeBindings snapshots and clears dirtyFlags under the lock, reads ten getters
 * once and writes every view when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.util.AppUtilKt;
import kr.alreto.app.R;
import kr.alreto.app.item.Weather;
import kr.alreto.app.widget.WeatherImageView;
import kr.alreto.app.widget.WeatherTempView;
import kr.alreto.app.widget.font.DefaultTextView;

public class WeatherWeekBinding extends LayoutBaseBinding {

    /**
     * Bit 0x1 marks a new Weather and 0x2 a full invalidation.
     */
    public long dirtyFlags = -1;
    public Weather item;
    public final DefaultTextView dayText;
    public final DefaultTextView minTempText;
    public final DefaultTextView weekText;
    public final WeatherTempView tempView;

    public WeatherWeekBinding(DataBindingComponent bindingComponent, View root) {
        // There are nine slots: tv_week_for_first_child is found by id into slot 8, and the others
        // come through binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdTags));
    }

    private WeatherWeekBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in the super constructor's parameter order: slots 3, 5 and 2, then slot 8, the
        // id-found text view.
        super(bindingComponent, root, 0, (WeatherImageView) bindings[3], (WeatherImageView) bindings[5], (DefaultTextView) bindings[2], (DefaultTextView) bindings[8]);
        ((WeatherImageView) firstView).setTag(null);
        ((WeatherImageView) secondView).setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        dayText = (DefaultTextView) bindings[1];
        dayText.setTag(null);
        minTempText = (DefaultTextView) bindings[4];
        minTempText.setTag(null);
        weekText = (DefaultTextView) bindings[6];
        weekText.setTag(null);
        tempView = (WeatherTempView) bindings[7];
        tempView.setTag(null);
        ((DefaultTextView) thirdView).setTag(null);

        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // 0x2 makes the first pass write every view even before a Weather is set.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean valRB = false;
        // 6 is the id of the bound item variable
        switch (variableId) {
            case 6:
                Weather weatherRE = (Weather) variable;
                item = weatherRE;
                synchronized (this) {
                    // OR keeps a pending 0x2 bit instead of replacing it.
                    dirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(6);
                requestRebind();
                valRB = true;
                break;
        }
        return valRB;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock lets a concurrent setVariable set new bits and schedule a
            // further pass.
            this.dirtyFlags = 0;
        }
        Weather weather = (Weather) this.item;
        String weatherSmn = null;
        String weatherSmx = null;
        // Both ints default to 0, which is what the temp view receives as max and min when no
        // Weather is set.
        int weatherTempMax = 0;
        int weatherTempMin = 0;
        String weatherPmn = null;
        String weatherPmx = null;
        String weatherDtDayText = null;
        String weatherDtWeekText = null;
        String weatherTmn = null;
        String weatherTmx = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (weather != null) {
                weatherPmx = weather.getPmx();
                weatherSmx = weather.getSmx();
                weatherTempMax = weather.getTempMax();
                weatherPmn = weather.getPmn();
                weatherDtDayText = weather.getDtDayText();
                weatherTmn = weather.getTmn();
                weatherDtWeekText = weather.getDtWeekText();
                weatherTempMin = weather.getTempMin();
                weatherTmx = weather.getTmx();
                weatherSmn = weather.getSmn();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // smn styles the first icon and smx the second, both through applyWeatherGrade.
            AppUtilKt.applyWeatherGrade((WeatherImageView) firstView, weatherSmn);
            AppUtilKt.applyWeatherGrade((WeatherImageView) secondView, weatherSmx);
            TextViewBindingAdapter.setText(dayText, weatherDtDayText);
            // minTempText receives pmn and weekText receives pmx.
            TextViewBindingAdapter.setText(minTempText, weatherPmn);
            TextViewBindingAdapter.setText(weekText, weatherPmx);
            // tmx and tmn must be integer text or null, as with no item; null hides the label, and
            // any non-numeric text makes parseInt throw NumberFormatException.
            tempView.setHigh(weatherTmx == null ? Integer.MAX_VALUE : Integer.parseInt(weatherTmx));
            tempView.setLow(weatherTmn == null ? Integer.MAX_VALUE : Integer.parseInt(weatherTmn));
            // With no Weather the view gets a high and low of Integer.MAX_VALUE and a max and min
            // of 0. For example, tmx "23" with tempMax 30 gives setHigh(23) and setMax(30).
            tempView.setMax(weatherTempMax);
            tempView.setMin(weatherTempMin);
            // getDtWeekText() goes to thirdView, not to the weekText field.
            TextViewBindingAdapter.setText((DefaultTextView) thirdView, weatherDtWeekText);
        }
    }

    public static final SparseIntArray viewIdTags;

    static {
        viewIdTags = new SparseIntArray();
        // This is the only view located by id, and it is passed to the super constructor last.
        viewIdTags.put(R.id.tv_week_for_first_child, 8);
    }
}
