/*
 * Binds an InvitationResponse to the invite screen's title, description and code text views. The
 * four share containers are found by id and handed to LayoutBaseBinding without data. setVariable
 * stores the response and sets bit 1, invalidateAll sets bit 2, and executeBindings clears the
 * bits and fills the three text views when either was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.html.AppUtils;
import androidx.databinding.DataBindingComponent;
import kr.alreto.app.R;
import kr.alreto.app.response.InvitationResponse;
import kr.alreto.app.widget.font.DefaultTextView;

public class InvitationBinding extends LayoutBaseBinding {

    /**
     * Bit 1 means a new response; bit 2 means a full rebind.
     */
    public long mDirtyFlags = -1L;
    /**
     * Written by setVariable and read by executeBindings.
     */
    public InvitationResponse invitation;

    public static final SparseIntArray sIdsToViews = new SparseIntArray();

    static {
        // Slots 4 to 7 come from ids, slots 1 to 3 from binding tags, and slot 0 is the root.
        sIdsToViews.put(R.id.container_copy, 4);
        sIdsToViews.put(R.id.container_invitation_kakao, 5);
        sIdsToViews.put(R.id.container_invitation_sms, 6);
        sIdsToViews.put(R.id.container_invitation_link, 7);
    }

    public final DefaultTextView titleView;

    public final DefaultTextView descriptionView;

    public final DefaultTextView myCodeView;

    public InvitationBinding(final DataBindingComponent component, final View view) {
        // Eight slots, indices 0 to 7.
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, null, sIdsToViews));
    }

    private InvitationBinding(final DataBindingComponent component, final View view, final Object[] bindings) {
        // Arguments are slots 4, 5, 7 and 6 in that order, so the base receives the link container
        // before the SMS container.
        super(component, view, 0,
                (RelativeLayout) bindings[4],
                (LinearLayout) bindings[5],
                (LinearLayout) bindings[7],
                (LinearLayout) bindings[6]);

        ((LinearLayout) bindings[0]).setTag(null);

        this.titleView = ((DefaultTextView) bindings[1]);
        this.titleView.setTag(null);

        this.descriptionView = ((DefaultTextView) bindings[2]);
        this.descriptionView.setTag(null);

        this.myCodeView = ((DefaultTextView) bindings[3]);
        this.myCodeView.setTag(null);

        // Bit 2 makes the first pass bind all three text views.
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
        // Only id 6 is accepted; other ids return false.
        if (6 == variableId) {
            this.invitation = (InvitationResponse) variable;
            synchronized (this) {
                // The OR keeps any pending bit 2.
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
            // Snapshot then clear inside the lock.
            localDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        InvitationResponse invitationObj = (InvitationResponse) this.invitation;

        String description = null;
        String myCode = null;
        String title = null;

        // A null response leaves all three strings null.
        if ((localDirtyFlags & 3L) != 0L && invitationObj != null) {

            title = invitationObj.getTitle();
            description = invitationObj.getDescription();
            myCode = invitationObj.getMyCode();
        }

        if ((localDirtyFlags & 3L) != 0L) {

            // The title goes through AppUtils.setTextAnimated, while the description and code use
            // plain setText.
            AppUtils.setTextAnimated(titleView, title);
            TextViewBindingAdapter.setText(this.descriptionView, description);
            TextViewBindingAdapter.setText(this.myCodeView, myCode);
        }
    }

}
