/*
 * Binds one Weather to a detail layout made of a weather icon, several texts, and two fine-dust
 * rows whose image and texts are styled from a grade. setVariable with id 6 stores the Weather in
 * the inherited boundItem and sets bit 0x1, while the constructor and invalidateAll set 0x2.
 * executeBindings takes and clears dirtyFlags under the lock and reads every getter once. It then
 * builds three combined strings with CacheFileNames.combine for the visibility checks and writes
 * all views in a single pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.html.CacheFileNames;
import app.util.AppUtilKt;
import app.util.ViewUtils;
import kr.alreto.app.R;
import kr.alreto.app.item.Weather;
import kr.alreto.app.widget.FinedustImageView;
import kr.alreto.app.widget.WeatherImageView;
import kr.alreto.app.widget.font.DefaultTextView;

public class WeatherDetailBinding extends BaseLayoutBinding {

    /**
     * Bit 0x1 marks a new Weather and 0x2 a full invalidation; either one makes executeBindings
     * rewrite all views.
     */
    public long dirtyFlags = -1;
    public final FinedustImageView finedustImage;
    public final DefaultTextView pm10GradeText;
    public final DefaultTextView pm10ValueText;
    public final View pm25Divider;
    public final LinearLayout pm25Container;
    public final FinedustImageView pm25Image;
    public final DefaultTextView pm25GradeText;
    public final DefaultTextView pm25ValueText;
    public final DefaultTextView dateText;
    public final View headerDivider;
    public final LinearLayout statusBarContainer;

    public WeatherDetailBinding(DataBindingComponent bindingComponent, View root) {
        // There are twenty slots: v_status_bar and v_header are found by id into slots 18 and 19,
        // and the rest come through binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, viewIdTags));
    }

    private WeatherDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in the super constructor's parameter order: slot 4 first, then 7, 2, 1, 5, 6,
        // 19 and 18.
        super(bindingComponent, root, 0, (WeatherImageView) bindings[4], (DefaultTextView) bindings[7], (DefaultTextView) bindings[2], (DefaultTextView) bindings[1], (DefaultTextView) bindings[5], (DefaultTextView) bindings[6], (View) bindings[19], (View) bindings[18]);
        ((WeatherImageView) firstView).setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        finedustImage = (FinedustImageView) bindings[10];
        finedustImage.setTag(null);
        pm10GradeText = (DefaultTextView) bindings[11];
        pm10GradeText.setTag(null);
        pm10ValueText = (DefaultTextView) bindings[12];
        pm10ValueText.setTag(null);
        pm25Divider = (View) bindings[13];
        pm25Divider.setTag(null);
        pm25Container = (LinearLayout) bindings[14];
        pm25Container.setTag(null);
        pm25Image = (FinedustImageView) bindings[15];
        pm25Image.setTag(null);
        pm25GradeText = (DefaultTextView) bindings[16];
        pm25GradeText.setTag(null);
        pm25ValueText = (DefaultTextView) bindings[17];
        pm25ValueText.setTag(null);
        dateText = (DefaultTextView) bindings[3];
        dateText.setTag(null);
        headerDivider = (View) bindings[8];
        headerDivider.setTag(null);
        statusBarContainer = (LinearLayout) bindings[9];
        statusBarContainer.setTag(null);
        ((DefaultTextView) secondView).setTag(null);
        ((DefaultTextView) thirdView).setTag(null);
        ((DefaultTextView) fourthView).setTag(null);
        ((DefaultTextView) fifthView).setTag(null);
        ((DefaultTextView) sixthView).setTag(null);

        // Registers this binding on the root view so it can be looked up later.
        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // 0x2 makes the first pass write every view, clearing them when no Weather is set.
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
                // boundItem is inherited and is cast back to Weather in executeBindings.
                boundItem = weatherRE;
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
            // Clearing under the lock means a setVariable during this pass sets new bits and
            // schedules another pass.
            this.dirtyFlags = 0;
        }
        Weather weather = (Weather) this.boundItem;
        String weatherSc = null;
        String weatherScs = null;
        String weatherNyn = null;
        String weatherPm10Text = null;
        String weatherPm10g = null;
        String weatherPm10gText = null;
        String weatherPm25Text = null;
        String weatherPm25g = null;
        String weatherPm25gText = null;
        String weatherDtText = null;
        String weatherDnm = null;
        String weatherTcText = null;
        String weatherTmnmxText = null;
        String pm10Combined = null;
        String pm25Combined = null;
        String dustCombined = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null Weather all thirteen strings stay null, yet the combine calls below
            // still run on those nulls.
            if (weather != null) {
                weatherPm25gText = weather.getPm25gText();
                weatherScs = weather.getScs();
                weatherPm10gText = weather.getPm10gText();
                weatherTcText = weather.getTcText();
                weatherPm10Text = weather.getPm10Text();
                weatherNyn = weather.getNyn();
                weatherPm25Text = weather.getPm25Text();
                weatherPm25g = weather.getPm25g();
                weatherDtText = weather.getDtText();
                weatherDnm = weather.getDnm();
                weatherTmnmxText = weather.getTmnmxText();
                weatherPm10g = weather.getPm10g();
                weatherSc = weather.getSc();
            }
            // the combined texts decide whether the dust rows are shown
            pm10Combined = CacheFileNames.combine(weatherPm10Text, weatherPm10gText);
            pm25Combined = CacheFileNames.combine(weatherPm25Text, weatherPm25gText);
            // dustCombined is built as combine(combine(pm10Combined, PM2.5 text), PM2.5 grade
            // text), so it depends on all four dust strings, whereas pm25Combined uses only the
            // two PM2.5 ones.
            dustCombined = CacheFileNames.combine(CacheFileNames.combine(pm10Combined, weatherPm25Text), weatherPm25gText);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            AppUtilKt.applyWeatherGrade((WeatherImageView) firstView, weatherSc);
            // Grade and night flag go to the same firstView, and the night flag is applied second.
            AppUtilKt.applyWeatherNight((WeatherImageView) firstView, weatherNyn);
            // The PM10 grade code styles the image and both PM10 texts through applyDustGrade,
            // while the texts themselves come from the separate text getters.
            AppUtilKt.applyDustGrade(finedustImage, weatherPm10g);
            AppUtilKt.applyDustGrade(pm10GradeText, weatherPm10g);
            TextViewBindingAdapter.setText(pm10GradeText, weatherPm10gText);
            AppUtilKt.applyDustGrade(pm10ValueText, weatherPm10g);
            TextViewBindingAdapter.setText(pm10ValueText, weatherPm10Text);
            // pm25Divider and headerDivider both follow dustCombined, while the PM2.5 container
            // follows pm25Combined only.
            ViewUtils.setVisibleIfNotEmpty(pm25Divider, dustCombined);
            ViewUtils.setVisibleIfNotEmpty(pm25Container, pm25Combined);
            AppUtilKt.applyDustGrade(pm25Image, weatherPm25g);
            AppUtilKt.applyDustGrade(pm25GradeText, weatherPm25g);
            TextViewBindingAdapter.setText(pm25GradeText, weatherPm25gText);
            AppUtilKt.applyDustGrade(pm25ValueText, weatherPm25g);
            TextViewBindingAdapter.setText(pm25ValueText, weatherPm25Text);
            TextViewBindingAdapter.setText(dateText, weatherDtText);
            ViewUtils.setVisibleIfNotEmpty(headerDivider, dustCombined);
            // The status bar container follows pm10Combined alone, so it ignores the PM2.5
            // strings.
            ViewUtils.setVisibleIfNotEmpty(statusBarContainer, pm10Combined);
            // The visibility and the text of secondView both come from scs.
            ViewUtils.setVisibleIfNotEmpty((DefaultTextView) secondView, weatherScs);
            TextViewBindingAdapter.setText((DefaultTextView) secondView, weatherScs);
            // dnm fills both thirdView and fourthView.
            TextViewBindingAdapter.setText((DefaultTextView) thirdView, weatherDnm);
            TextViewBindingAdapter.setText((DefaultTextView) fourthView, weatherDnm);
            TextViewBindingAdapter.setText((DefaultTextView) fifthView, weatherTcText);
            TextViewBindingAdapter.setText((DefaultTextView) sixthView, weatherTmnmxText);
        }
    }

    public static final SparseIntArray viewIdTags;

    static {
        viewIdTags = new SparseIntArray();
        // These two views are located by id, not by binding tag, and they are the last two
        // arguments passed to the super constructor.
        viewIdTags.put(R.id.v_status_bar, 18);
        viewIdTags.put(R.id.v_header, 19);
    }
}
