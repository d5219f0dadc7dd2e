/*
 * Binds a birth reward's after-popup message into the single text view of a popup whose root is a
 * RelativeLayout. mapBindings gets no id map, so both slots of its two-slot array are found by
 * tag. setVariable with id 6 stores the reward and sets dirty bit 0x1, while the constructor and
 * invalidateAll set 0x2. executeBindings takes both bits and writes the message when either of
 * them is set.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import kr.alreto.app.R;
import kr.alreto.app.response.BirthCheckResponse;
import kr.alreto.app.widget.font.DefaultTextView;

public class BirthRewardPopupBinding extends BirthRewardBinding {

    /**
     * Bit 0x1 means birthReward was replaced and bit 0x2 means a full rebind was requested. The
     * initial -1 is replaced by 0x2 in the constructor.
     */
    public long dirtyFlags = -1L;
    public final DefaultTextView mboundView1;
    public BirthRewardPopupBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private BirthRewardPopupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView1 = (DefaultTextView) bindings[1];
        this.mboundView1.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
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
        long m_dirtyFlags = 0;
        synchronized (this) {
            // Snapshotting and resetting under the lock keeps any bits set during this pass for
            // the next one.
            m_dirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        BirthCheckResponse.BirthReward birthRewardValue = this.birthReward;
        String birthRewardValueAfterPopupMessage = null;

        if ((m_dirtyFlags & 0x3L) != 0) {



                // A null reward leaves the message null, so the text view is given null text.
                if (birthRewardValue != null) {
                    // read birthReward.afterPopupMessage
                    birthRewardValueAfterPopupMessage = birthRewardValue.getAfterPopupMessage();
                }
        }
        if ((m_dirtyFlags & 0x3L) != 0) {

            // The text is written only when bit 0x1 or 0x2 was set in the snapshot.
            TextViewBindingAdapter.setText(this.mboundView1, birthRewardValueAfterPopupMessage);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any id other than 6 is rejected with false.
        if (6 == variableId) {
            this.birthReward = (BirthCheckResponse.BirthReward) value;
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
