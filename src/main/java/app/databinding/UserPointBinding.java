/*
 * Binds a user's usable points and today's points to two text views in a linear layout.
 * setVariable stores the user in the inherited user field and sets bit 0x1, while the constructor
 * and invalidateAll set 0x2. executeBindings reads and clears the bits under a lock and writes
 * both texts when either is set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import kr.alreto.app.R;
import kr.alreto.app.item.User;
import kr.alreto.app.widget.font.DefaultTextView;

public class UserPointBinding extends UserBindingBase {

    public final DefaultTextView titleView;
    public final DefaultTextView descriptionView;

    public long dirtyFlags = -1L;

    public UserPointBinding(DataBindingComponent bindingComponent, View root) {
        // No id map is passed, so all three slots, the root and two text views, come from binding
        // tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    // The views are mapped once and shared by the super call and the field assignments.
    private UserPointBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, 0);
        LinearLayout base = (LinearLayout) bindings[0];
        base.setTag(null);
        this.titleView = (DefaultTextView) bindings[1];
        this.titleView.setTag(null);
        this.descriptionView = (DefaultTextView) bindings[2];
        this.descriptionView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // The rebind-all bit makes the first pass clear both texts even if no user is ever
            // set.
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int fieldId, Object variable) {
        // Field id 6 is the user. Any other id returns false, which tells the caller the variable
        // does not belong to this layout.
        if (6 == fieldId) {
            this.user = (User) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(6);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String title = null;
        String description = null;
        User user = this.user;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null user leaves both strings null, so both views are given null text.
            if (user != null) {
                // The usable point text becomes the title, and today's point text becomes the
                // description.
                title = user.getUsablePointText();
                description = user.getTodayPointText();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(titleView, title);
            TextViewBindingAdapter.setText(descriptionView, description);
        }
    }
}
