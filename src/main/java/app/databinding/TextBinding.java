/*
 * Shows a plain String in one text view. setVariable(6, …) stores the string in the base field
 * data and sets bit 0x1, and the constructor and invalidateAll() set bit 0x2. executeBindings()
 * clears the bits under the lock and writes the string when either bit was set.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import kr.alreto.app.R;
import kr.alreto.app.widget.font.DefaultTextView;

public class TextBinding extends ItemBindingBase {

    public long mDirtyFlags = -1L;
    public final DefaultTextView mboundView1;

    public TextBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 slots hold the root at 0 and the text view at 1, both found through their binding
        // tags, so the ids table is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private TextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, 9);

        ((RelativeLayout) bindings[0]).setTag(null);
        this.mboundView1 = (DefaultTextView) bindings[1];
        this.mboundView1.setTag(null);
        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        if (6 == variableId) {
            // A non-String value throws ClassCastException here; null is stored and later clears
            // the text.
            this.data = (String) variable;
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(6);
            requestRebind();
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String data = (String) this.data;

        // No field needs to be read from the variable, so the 3 mask is tested inline; with both
        // bits clear the text view is left as it is.
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, data);
        }
    }
}
