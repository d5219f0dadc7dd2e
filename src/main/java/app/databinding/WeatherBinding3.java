/*
 * Shows one Weather entry as a row: a day label, a week label, and pm10 and pm25 readings, each as
 * an icon plus a value text. setVariable() stores the Weather in the inherited fifthView field and
 * sets bit 0x1, while construction and invalidateAll() set bit 0x2. executeBindings() snapshots
 * and clears the bits under one lock, then writes all views once if either bit was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import app.util.AppUtilKt;
import kr.alreto.app.R;
import kr.alreto.app.item.Weather;
import kr.alreto.app.widget.FinedustImageView;
import kr.alreto.app.widget.font.DefaultTextView;

public class WeatherBinding3 extends LayoutBaseBinding  {

    /**
     * Slots 7, 8 and 9 of the ten-slot array are found by id; all three go to LayoutBaseBinding
     * together with slot 2.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_first_Child_margin, 7);
        sViewsWithIds.put(R.id.tv_week_for_first_child, 8);
        sViewsWithIds.put(R.id.v_separator, 9);
    }

    public final DefaultTextView dtWeek;

    public final FinedustImageView pm10Icon;

    public final DefaultTextView pm10Value;

    public final FinedustImageView pm25Icon;

    public final DefaultTextView pm25Value;

    public long mDirtyFlags = -1;

    public WeatherBinding3(final DataBindingComponent bindingComponent, final View root) {
        // Ten slots cover the root in slot 0, the six tag-located children in slots 1 to 6, and
        // the three id-located views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, WeatherBinding3.sViewsWithIds));
    }

    private WeatherBinding3(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, ((DefaultTextView) bindings[2]), ((DefaultTextView) bindings[8]), ((View) bindings[7]), ((View) bindings[9]));

        ((LinearLayout) bindings[0]).setTag(null);

        this.dtWeek = ((DefaultTextView) bindings[1]);
        this.dtWeek.setTag(null);

        this.pm10Icon = ((FinedustImageView) bindings[3]);
        this.pm10Icon.setTag(null);

        this.pm10Value = ((DefaultTextView) bindings[4]);
        this.pm10Value.setTag(null);

        this.pm25Icon = ((FinedustImageView) bindings[5]);
        this.pm25Icon.setTag(null);

        this.pm25Value = ((DefaultTextView) bindings[6]);
        this.pm25Value.setTag(null);

        ((DefaultTextView) this.firstView).setTag(null);
        root.setTag(R.id.dataBinding, this);

        synchronized(this) {
            // Bit 0x2 makes the first pass write every view, passing null texts and null grades
            // until a Weather is set.
            this.mDirtyFlags = 0x2L;
        }

        requestRebind();
    }

    @Override
    public void executeBindings() {
        final long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        final String dtDayText;
        final String dtWeekText;
        final String pm10g;
        final String pm10gText;
        final String pm25g;
        final String pm25gText;

        // Filled only by setVariable(); it stays null until a Weather is set.
        final Weather weather = (Weather) this.fifthView;

        // Both a null weather and an empty bit set leave every string null, but only the empty bit
        // set skips the writes below.
        if(((dirtyFlags & 0x3L) == 0x0L) || weather == null) {
            pm25gText = null;
	        pm10g = null;
	        pm25g = null;
	        dtDayText = null;
	        pm10gText = null;
	        dtWeekText = null;
    	} else {
            pm25gText = weather.getPm25gText();
	        pm10g = weather.getPm10g();
	        pm25g = weather.getPm25g();
	        dtDayText = weather.getDtDayText();
	        pm10gText = weather.getPm10gText();
	        dtWeekText = weather.getDtWeekText();
        }

        if((dirtyFlags & 0x3L) != 0x0L) {
            // dtWeek is filled from getDtDayText(); the week text goes to firstView at the end of
            // this block.
            TextViewBindingAdapter.setText(this.dtWeek, dtDayText);
	        // Each grade is applied to both the icon and its value text before the text is set.
	        // Example: with a null weather, pm10g is null, so null reaches both applyDustGrade
	        // calls and setText.
	        AppUtilKt.applyDustGrade(this.pm10Icon, pm10g);
	        AppUtilKt.applyDustGrade(this.pm10Value, pm10g);
	        TextViewBindingAdapter.setText(this.pm10Value, pm10gText);
	        AppUtilKt.applyDustGrade(this.pm25Icon, pm25g);
	        AppUtilKt.applyDustGrade(this.pm25Value, pm25g);
	        TextViewBindingAdapter.setText(this.pm25Value, pm25gText);
	        TextViewBindingAdapter.setText(((DefaultTextView) this.firstView), dtWeekText);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwriting with 0x2 drops nothing, since any bit under the 0x3 mask leads to the
            // same full write.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0) { return true; }
        }

        return false;
    }

    @Override
    public boolean setVariable(final int dataId, final Object data) {
        boolean isSuccessResult = true;

        // ID 6 is the only accepted variable and must be a Weather or the cast throws. Other IDs
        // return false and leave fifthView unchanged.
        if(6 == dataId) {
            fifthView = (Weather) data;

            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }

            notifyPropertyChanged(6);
            requestRebind();
        } else {
            isSuccessResult = false;
        }

        return isSuccessResult;
    }

}
