/*
 * Binds a single String to a text view inside a LinearLayout. setVariable stores the string in the
 * base's dataView field and sets bit 1, invalidateAll sets bit 2, and executeBindings clears both
 * and sets the text when either was set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import kr.alreto.app.R;
import kr.alreto.app.widget.font.DefaultTextView;

public class StringItemBinding extends BindingBase {

    /**
     * Bit 1 means a new string; bit 2 means a full rebind.
     */
    public long mDirtyFlags = -1L;

    public StringItemBinding(final DataBindingComponent component, final View view) {
        // There is no id map: both slots, the root layout and the text view, come from binding
        // tags.
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, null));
    }

    private StringItemBinding(final DataBindingComponent component, final View view, final Object[] bindings) {
        // The text view goes to BindingBase, which exposes it as root; the 8 is passed through
        // unchanged.
        super(component, view, 0,
                (DefaultTextView) bindings[1],
                8);
        ((LinearLayout) bindings[0]).setTag(null);

        ((DefaultTextView) this.root).setTag(null);

        // Bit 2 forces the first pass.
        view.setTag(R.id.dataBinding, this);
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
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Only id 6 is accepted. The value is cast to String, so any other non-null type throws
        // ClassCastException.
        if (6 == variableId) {
            this.dataView = (String) variable;
            synchronized (this) {
                // The OR keeps a pending bit 2.
                mDirtyFlags |= 1L;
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
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock.
            mDirtyFlags = 0L;
        }
        String textObj = (String) this.dataView;

        // Unlike the other item bindings there is no null check, so a null string is passed
        // straight to setText.
        if ((localDirtyFlags & 3L) != 0L) {

            TextViewBindingAdapter.setText((DefaultTextView) this.root, textObj);
        }
    }
}
