package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import kr.alreto.app.R;
import kr.alreto.app.item.User;
import kr.alreto.app.widget.font.DefaultTextView;

public class UserInfoBinding extends AbstractLayoutBinding {

    /**
     * Slots 5 to 7 come from these ids and go straight to the superclass.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.container_content, 5);
        viewIds.put(R.id.iv_birth, 6);
        viewIds.put(R.id.container_user_info, 7);
    }

    /**
     * 0x1 means headerView changed and 0x2 is the initial pass from the constructor.
     */
    public long dirtyFlags = -1L;

    public UserInfoBinding(n0.c_2 bindingComponent, View root) {
        // The count 8 covers slots 0 to 7, read in the private constructor.
        this(bindingComponent, root, ViewDataBinding.h(bindingComponent, root, 8, viewIds));
    }

    // The views are mapped once and shared by the super call and the field assignments.
    private UserInfoBinding(n0.c_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
              (RelativeLayout) bindings[5],
              (LinearLayout) bindings[7],
              (ImageView) bindings[6],
              (ImageView) bindings[1],
              (DefaultTextView) bindings[4],
              (DefaultTextView) bindings[3],
              (DefaultTextView) bindings[2]);
        this.actionView.setTag(null);
        RelativeLayout base = (RelativeLayout) bindings[0];
        base.setTag(null);
        this.primaryView.setTag(null);
        this.secondaryView.setTag(null);
        this.tertiaryView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        j();
    }

    @Override
    public boolean e() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean k(int fieldId, Object variable) {
        if (6 == fieldId) {
            // headerView holds the User. b() reads it from this field.
            this.headerView = (User) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            a(6);
            j();
            return true;
        }
        return false;
    }

    @Override
    public void b() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String thumbnail = null;
        String pointText = null;
        String couponCountText = null;
        String pointTodayText = null;
        User user = this.headerView;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null user leaves all four values null.
            if (user != null) {
                pointText = user.getUsablePointText();
                pointTodayText = user.getTodayPointText();
                thumbnail = user.getThumbnailImagePath();
                couponCountText = user.getUsableCouponCountText();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The avatar resource is used as the placeholder and is also resolved from the view
            // context for the last argument.
            ImageBindingAdapter.loadImage(actionView, R.drawable.bottombar_avatar_24, actionView, thumbnail,
                                          f.a_2.b(actionView.getContext(), R.drawable.bottombar_avatar_24));
            // Coupon count, today's points and usable points go to the primary, secondary and
            // tertiary views, in that order.
            o0.a_2.a(primaryView, couponCountText);
            o0.a_2.a(secondaryView, pointTodayText);
            o0.a_2.a(tertiaryView, pointText);
        }
    }
}
