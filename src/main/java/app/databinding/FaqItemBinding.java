/*
 * Binds a FaqList entry's question into the text view of an FAQ row. The normal chevron, selected
 * chevron and divider are found by id through viewIdMap and passed to BaseTextBinding. The
 * question text view comes from slot 1 by tag. setVariable with id 6 stores the entry and sets bit
 * 0x1; executeBindings copies the flags and, when bit 0x1 or 0x2 is set, reads the question and
 * writes it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import kr.alreto.app.R;
import kr.alreto.app.item.FaqList;
import kr.alreto.app.widget.font.DefaultTextView;

public class FaqItemBinding extends BaseTextBinding {

    /**
     * Slots 2, 3 and 4 hold the two chevrons and the divider, none of which carry binding tags.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray(); static { viewIdMap.put(R.id.v_chevron_normal, 2); viewIdMap.put(R.id.v_chevron_selected, 3); viewIdMap.put(R.id.v_divider, 4);
    }
    public long dirtyFlags = -1L;
    /**
     * Holds the bound entry. It is written only by setVariable and read only by executeBindings.
     */
    public FaqList value;
    public final DefaultTextView mboundView1;
    public FaqItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private FaqItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the two chevrons and the divider to the base in slot order 2, 3, 4.
        super(bindingComponent, root, 0, (View) bindings[2], (View) bindings[3], (View) bindings[4]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (DefaultTextView) bindings[1];
        this.mboundView1.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Only the full-rebind bit is set, so the first pass writes the question view even if no
        // entry has been set yet.
        synchronized (this) {
            this.dirtyFlags = 0x2L;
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The copy is taken and cleared under the lock so that bits set concurrently survive
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FaqList textDataModelValue = (FaqList) this.value;
        String textDataModelValueGetQuestion = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no entry, the question stays null and the text view gets null text.
                if (textDataModelValue != null) {
                    // read value.question
                    textDataModelValueGetQuestion = textDataModelValue.getQuestion();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, textDataModelValueGetQuestion);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only id 6 is accepted. The value is cast to FaqList, which throws for any other type.
        if (6 == variableId) {
            this.value = (FaqList) value;
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(6);
            requestRebind();
            return true;
        }
        return false;
    }

}
