/*
 * Binding for a layout with a divider and a container view, plus two Block variables kept as
 * public fields. setVariable only records the blocks, and invalidateAll raises bit 0x4.
 * executeBindings has nothing to write, so it just clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.alreto.app.R;
import kr.alreto.app.item.Block;
import androidx.databinding.DataBindingComponent;

public class HandpickMoreBinding extends BaseTextBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_top_divider, 1);
        // Slot 0 is the root layout, found through its binding tag, which is why mapBindings is
        // given three slots.
        sViewsWithIds.put(R.id.container_handpick_more, 2);
    }

    public HandpickMoreBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private HandpickMoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views go to the superclass in its parameter order: slot 2 first, then slot 1.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // the blocks are only stored; nothing in this layout binds to them
        if (2 == variableId) {
            this.handpickBlock = (Block) variable;
        }
        else {
            // Ids 2 and 3 are the only ones accepted. Neither of them raises a dirty bit or
            // requests a rebind.
            if (3 != variableId) {
                return false;
            }
            this.block = (Block) variable;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // bit 2: full rebind requested
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Holds the block set with id 2, while block holds the one set with id 3; both stay null until
     * they are set.
     */
    public Block handpickBlock;
    public Block block;
}
