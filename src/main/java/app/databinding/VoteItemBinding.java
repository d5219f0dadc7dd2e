/*
 * Shows a vote row by loading a profile image URL into the avatar view with a placeholder and
 * setting the vote time text from a Vote item. The constructor maps five views, hands the image
 * container and content text to ItemBaseBinding, clears binding tags and schedules a first pass.
 * setVariable stores the item under bit 0x1 and invalidateAll sets bit 0x2. executeBindings reads
 * the item and updates both views when either bit is set.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import kr.alreto.app.R;
import kr.alreto.app.item.Vote;
import kr.alreto.app.widget.font.DefaultTextView;

public class VoteItemBinding extends ItemBaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1;
    public final ImageView avatarView;
    public final DefaultTextView voteDatetimeText;

    static {
        // Id-mapped views take slots 3 and 4; the avatar and time views come from layout tags at
        // slots 1 and 2.
        sViewsWithIds.put(R.id.container_image, 3);
        sViewsWithIds.put(R.id.tv_vote_content, 4);
    }

    public VoteItemBinding(DataBindingComponent bindings, View view) {
        this(bindings, view, ViewDataBinding.mapBindings(bindings, view, 5, null, sViewsWithIds));
    }

    private VoteItemBinding(DataBindingComponent bindings, View view, Object[] objs) {
        // The trailing 3 selects the ItemBaseBinding overload taking a RelativeLayout, a
        // DefaultTextView and an int, which keeps the image container as contentView.
        super(bindings, view, 0,
            (RelativeLayout) objs[3],
            (DefaultTextView) objs[4], 3);

        ((RelativeLayout) objs[0]).setTag(null);
        this.avatarView = (ImageView) objs[1];
        this.avatarView.setTag(null);
        this.voteDatetimeText = (DefaultTextView) objs[2];
        this.voteDatetimeText.setTag(null);
        view.setTag(R.id.dataBinding, this);

        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object item) {
        boolean variableSet = true;
        // 6 is the id of the binding's item variable
        if (6 == variableId) {
            this.item = (Vote) item;
            synchronized (this) {
                dirtyFlags |= 0x1L;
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Vote item = (Vote) this.item;
        String profileImageUrl = null;
        String voteDatetime;

        // A null item leaves both the URL and the time null, so loadImage receives a null URL and
        // the time text is cleared.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            voteDatetime = item.getVoteDatetime();
            profileImageUrl = item.getProfileImageUrl();
        } else {
            voteDatetime = null;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            ImageView avatarView = this.avatarView;
            // The placeholder drawable is looked up again on every pass, using the avatar view's
            // context.
            Drawable avatarPlaceholder = androidx.appcompat.content.res.AppCompatResources.getDrawable(avatarView.getContext(), R.drawable.bottombar_avatar_24);
            // The same avatar view is passed both as the target and as a separate argument,
            // together with the placeholder resource id and the drawable made from it.
            ImageBindingAdapter.loadImage(this.avatarView, R.drawable.bottombar_avatar_24, avatarView, profileImageUrl, avatarPlaceholder);
            TextViewBindingAdapter.setText(this.voteDatetimeText, voteDatetime);
        }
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
}
