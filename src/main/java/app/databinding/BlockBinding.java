/*
 * Binds a Block's title into one DefaultTextView held in BindingBase's root field. The constructor
 * clears the binding tags, registers on the root view, sets bit 2 and requests a pass. setVariable
 * stores the block in dataView and sets bit 1. executeBindings takes a snapshot of the flags and
 * clears them under the lock, then updates the text view when bit 1 or 2 was set.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import app.util.ViewUtils;
import kr.alreto.app.R;
import kr.alreto.app.item.Block;
import kr.alreto.app.widget.font.DefaultTextView;

public class BlockBinding extends BindingBase {
    public long mDirtyFlags;

    public BlockBinding(final DataBindingComponent dataBindingComponent, final View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 2, null, null));
    }

    private BlockBinding(final DataBindingComponent dataBindingComponent, final View root, final Object[] views) {
        super(dataBindingComponent, root, 0, (DefaultTextView)views[1], 2);
        this.mDirtyFlags = -1L;
        ((RelativeLayout)views[0]).setTag((Object)null);
        ((DefaultTextView)super.root).setTag((Object)null);
        root.setTag(R.id.dataBinding, (Object)this);
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // dataView must hold a Block or null, and setVariable enforces this with its cast.
        final Block block = (Block)this.dataView;
        String title = null;
        String titleTrim = null;
        // A null block leaves both strings null. The text is then cleared, and visibility is
        // decided from a null title.
        if ((3 & mDirtyFlags) != 0x0L && block != null) {
            title = block.getTitle();
            titleTrim = block.getTitleTrim();
        }
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            // Visibility is decided from the full title, while the text shown is the separate
            // titleTrim value.
            ViewUtils.setVisibleIfNotEmpty((DefaultTextView)super.root, title);
            TextViewBindingAdapter.setText((DefaultTextView)super.root, titleTrim);
        }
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
            return 0x0L != this.mDirtyFlags;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Only id 6 is accepted. Other ids return false and leave the flags unchanged.
        if (6 == variableId) {
            super.dataView = (Block)variable;
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            this.notifyPropertyChanged(6);
            this.requestRebind();
            return true;
        }
        return false;
    }
}
