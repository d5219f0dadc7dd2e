/*
 * Binds a User into an avatar row: its thumbnail path is loaded into an image view with the
 * bottombar_avatar_24 drawable, and its nickname is set on a text view. All three slots of the
 * mapBindings array (root LinearLayout, image, text) are found by tag. The user is held in
 * UserBindingBase's user field. setVariable with id 6 writes it and sets bit 0x1; when bit 0x1 or
 * 0x2 is set, executeBindings copies and clears the flags, reads the nickname and thumbnail path,
 * and writes both views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import kr.alreto.app.R;
import kr.alreto.app.item.User;
import kr.alreto.app.widget.font.DefaultTextView;

public class UserAvatarBinding extends UserBindingBase {

    /**
     * Bit 0x1 means user was replaced and bit 0x2 means a full rebind was requested. The
     * constructor and invalidateAll set 0x2.
     */
    public long dirtyFlags = -1L;
    public final ImageView mboundView1;
    public final DefaultTextView mboundView2;
    public UserAvatarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private UserAvatarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, 1);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView2 = (DefaultTextView) bindings[2];
        this.mboundView2.setTag(null);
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
            m_dirtyFlags = dirtyFlags;
            // Resetting under the lock keeps any bit set concurrently by setVariable for the next
            // pass.
            dirtyFlags = 0;
        }
        String userNickname = null;
        User user = this.user;
        String userThumbnailImagePath = null;
        int androidRAndroidUserUserAvatar24MboundView1AndroidDrawableBottombarAvatar24 = 0;

        if ((m_dirtyFlags & 0x3L) != 0) {



                // A null user leaves the nickname and path null. The drawable id below is assigned
                // either way, so the loader always receives it.
                if (user != null) {
                    // read user.nickname
                    userNickname = user.getNickname();
                    // read user.thumbnailImagePath
                    userThumbnailImagePath = user.getThumbnailImagePath();
                }


                // The drawable id is a constant set on every dirty pass, independent of the user.
                androidRAndroidUserUserAvatar24MboundView1AndroidDrawableBottombarAvatar24 = R.drawable.bottombar_avatar_24;
        }
        if ((m_dirtyFlags & 0x3L) != 0) {

            // The same drawable is passed twice: once as the int resource id, and once as a
            // Drawable resolved through AppCompatResources from the image view's context.
            ImageBindingAdapter.loadImage(this.mboundView1, androidRAndroidUserUserAvatar24MboundView1AndroidDrawableBottombarAvatar24, this.mboundView1, userThumbnailImagePath, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView1.getContext(), androidRAndroidUserUserAvatar24MboundView1AndroidDrawableBottombarAvatar24));
            TextViewBindingAdapter.setText(this.mboundView2, userNickname);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only id 6 is accepted. Other ids return false and leave user and the flags unchanged.
        if (6 == variableId) {
            this.user = (User) value;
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
