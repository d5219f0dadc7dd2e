/*
 * Shows one ExchangeRate's view point text in a single text view. The constructor maps two slots
 * from binding tags, hands the text view to BindingBase where it becomes the root field, and
 * schedules a full rebind. setVariable with id 6 keeps the rate in the inherited dataView field
 * and sets bit 0x1. executeBindings casts dataView back to ExchangeRate and writes getViewPoint()
 * into that text view.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import kr.alreto.app.R;
import kr.alreto.app.item.ExchangeRate;
import kr.alreto.app.widget.font.DefaultTextView;

public class ExchangeRateViewBinding extends BindingBase {

    public long dirtyFlags = -1;

    public ExchangeRateViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ExchangeRateViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 only selects this BindingBase overload, and BindingBase does not store it.
        super(bindingComponent, root, 0, (DefaultTextView) bindings[1], 5);
        ((RelativeLayout) bindings[0]).setTag(null);
        ((DefaultTextView) this.root).setTag(null);

        // Here root is the constructor's View parameter, which hides the inherited root field. The
        // binding is therefore tagged on the layout root, not on the text view.
        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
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
                ExchangeRate exchangeRateRE = (ExchangeRate) variable;
                dataView = exchangeRateRE;
                synchronized (this) {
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
            this.dirtyFlags = 0;
        }
        // dataView is an Object field; before any setVariable it is null, and the text is then set
        // to null.
        ExchangeRate exchangeRateRE = (ExchangeRate) dataView;
        String exchangeRateViewPoint = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (exchangeRateRE != null) {
                exchangeRateViewPoint = exchangeRateRE.getViewPoint();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText((DefaultTextView) root, exchangeRateViewPoint);
        }
    }
}
