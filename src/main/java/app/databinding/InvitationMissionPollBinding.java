/*
 * Binds a layout whose three LinearLayout containers, with ids container_invitation,
 * container_mission and container_poll, are found by id through viewIdMap and passed to
 * BaseTextBinding in that order. setVariable stores a Block for id 6 but sets no dirty bit and
 * requests no rebind. executeBindings only clears dirtyFlags, so no view here is written from the
 * Block.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import kr.alreto.app.R;
import kr.alreto.app.item.Block;

public class InvitationMissionPollBinding extends BaseTextBinding {

    /**
     * Slots 1 to 3 hold the three containers and slot 0 holds the root, which makes four slots in
     * all.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray(); static { viewIdMap.put(R.id.container_invitation, 1); viewIdMap.put(R.id.container_mission, 2); viewIdMap.put(R.id.container_poll, 3);
    }
    public long dirtyFlags = -1L;
    public Block value;
    public InvitationMissionPollBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private InvitationMissionPollBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[3]);
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // The initial 0x2 keeps hasPendingBindings true until the first executeBindings clears
            // it.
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
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (6 == variableId) {
            // The Block is only held. No flag is set and no notification is sent, so the views
            // keep their current state.
            this.value = (Block) value;
            return true;
        }
        return false;
    }
}
