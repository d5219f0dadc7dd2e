/*
 * Binds a user's avatar and three point and coupon texts to a header layout. The user is kept in
 * the inherited headerView field, and the four bound views are superclass fields that are cast
 * back to view types when used. Bit 0x1 marks a new user and 0x2 a full rebind. executeBindings
 * reads and clears them under a lock and fills the views when either is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import kr.alreto.app.R;
import kr.alreto.app.item.User;
import kr.alreto.app.widget.font.DefaultTextView;

public class UserInfoBinding extends AbstractLayoutBinding {

    /**
     * Slots 5–7 of the eight-slot array come from these ids. Slots 0–4 come from binding tags.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.container_content, 5);
        viewIds.put(R.id.iv_birth, 6);
        viewIds.put(R.id.container_user_info, 7);
    }

    public long dirtyFlags = -1L;

    public UserInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIds));
    }

    // The views are mapped once and shared by the super call and the field assignments.
    private UserInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
              (RelativeLayout) bindings[5],
              (LinearLayout) bindings[7],
              (ImageView) bindings[6],
              (ImageView) bindings[1],
              (DefaultTextView) bindings[4],
              (DefaultTextView) bindings[3],
              (DefaultTextView) bindings[2]);
        ((View) this.actionView).setTag(null);
        RelativeLayout base = (RelativeLayout) bindings[0];
        base.setTag(null);
        ((View) this.primaryView).setTag(null);
        ((View) this.secondaryView).setTag(null);
        ((View) this.tertiaryView).setTag(null);
        // Stores this binding on the root view so it can be looked up from the view.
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int fieldId, Object variable) {
        // 6 is the user's field id. Other ids return false.
        if (6 == fieldId) {
            // headerView holds the User. executeBindings() reads it from this field.
            this.headerView = (User) variable;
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
            // Clearing inside the lock keeps a bit set by a concurrent setVariable for the next
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String thumbnail = null;
        String pointText = null;
        String couponCountText = null;
        String pointTodayText = null;
        User user = (User) this.headerView;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null user all four strings stay null, so the texts are set to null and the
            // avatar is loaded with a null URL.
            if (user != null) {
                pointText = user.getUsablePointText();
                pointTodayText = user.getTodayPointText();
                thumbnail = user.getThumbnailImagePath();
                couponCountText = user.getUsableCouponCountText();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The avatar resource is passed both as an id and, resolved from the same view's
            // context, as a drawable.
            ImageBindingAdapter.loadImage((ImageView) actionView, R.drawable.bottombar_avatar_24, (ImageView) actionView, thumbnail,
                                          androidx.appcompat.content.res.AppCompatResources.getDrawable(((View) actionView).getContext(), R.drawable.bottombar_avatar_24));
            // The coupon count goes to primaryView, today's points to secondaryView, and usable
            // points to tertiaryView.
            TextViewBindingAdapter.setText((TextView) primaryView, couponCountText);
            TextViewBindingAdapter.setText((TextView) secondaryView, pointTodayText);
            TextViewBindingAdapter.setText((TextView) tertiaryView, pointText);
        }
    }
}
