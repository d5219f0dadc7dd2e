/*
 * Shows one weather row from a Weather item. Two of its strings go to AppUtilKt helpers with a
 * WeatherImageView, one goes to a text view, and a WeatherTempView gets a high, a max and a min
 * value. The constructor maps five views, passes the image view and the tv_hour text to
 * ItemBaseBinding, clears binding tags and schedules a first pass. setVariable stores the item
 * under bit 0x1 and invalidateAll sets bit 0x2. executeBindings reads the item when either bit is
 * set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import app.util.AppUtilKt;
import kr.alreto.app.R;
import kr.alreto.app.item.Weather;
import kr.alreto.app.widget.WeatherImageView;
import kr.alreto.app.widget.WeatherTempView;
import kr.alreto.app.widget.font.DefaultTextView;

public class WeatherItemBinding extends ItemBaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1;
    public final DefaultTextView pcText;
    public final WeatherTempView tempView;

    static {
        // Only tv_hour is found by id, at slot 4; slots 1 to 3 come from layout tags and slot 0 is
        // the root.
        sViewsWithIds.put(R.id.tv_hour, 4);
    }

    public WeatherItemBinding(DataBindingComponent bindings, View view) {
        this(bindings, view, ViewDataBinding.mapBindings(bindings, view, 5, null, sViewsWithIds));
    }

    private WeatherItemBinding(DataBindingComponent bindings, View view, Object[] objs) {
        super(bindings, view, 0,
            (WeatherImageView) objs[1],
            (DefaultTextView) objs[4]);

        ((WeatherImageView) this.contentView).setTag(null);
        ((RelativeLayout) objs[0]).setTag(null);
        // The WeatherImageView's tag was cleared through contentView, which ItemBaseBinding set
        // from slot 1.
        this.pcText = (DefaultTextView) objs[2];
        this.pcText.setTag(null);
        this.tempView = (WeatherTempView) objs[3];
        this.tempView.setTag(null);
        view.setTag(R.id.dataBinding, this);

        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object item) {
        boolean variableSet = true;
        // 6 is the id of the binding's item variable
        if (6 == variableId) {
            // The cast throws ClassCastException unless item is a Weather or null.
            this.item = (Weather) item;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(6);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Weather item = (Weather) this.item;
        String sc = null;
        int tempMax = 0;
        String pc;
        String tc;
        String nyn;
        int tempMin;

        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            nyn = item.getNyn();
            tc = item.getTc();
            tempMin = item.getTempMin();
            tempMax = item.getTempMax();
            pc = item.getPc();
            sc = item.getSc();
        } else {
            // With a null item every string is null and both temperatures stay 0.
            nyn = null;
            tc = null;
            pc = null;
            tempMin = 0;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            AppUtilKt.applyWeatherGrade(((WeatherImageView) this.contentView), sc);
            AppUtilKt.applyWeatherNight(((WeatherImageView) this.contentView), nyn);
            TextViewBindingAdapter.setText(this.pcText, pc);
            // tc must be null or a decimal integer: null gives Integer.MAX_VALUE, "23" gives 23,
            // and any other text makes parseInt throw NumberFormatException during binding.
            this.tempView.setHigh(tc == null ? Integer.MAX_VALUE : Integer.parseInt(tc));
            this.tempView.setMax(tempMax);
            this.tempView.setMin(tempMin);
        }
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
