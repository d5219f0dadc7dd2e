/*
 * Binds a PointRank to a ranking row: an avatar image loaded from the thumbnail path, then the
 * rank text, nickname and point text in three text views. setVariable(6, …) stores the rank in the
 * base field pointRank and sets bit 0x1, and the constructor and invalidateAll() set bit 0x2.
 * executeBindings() snapshots and clears the bits under the lock. When the 3 mask matches, it
 * writes all four views in one pass.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import kr.alreto.app.R;
import kr.alreto.app.item.PointRank;
import kr.alreto.app.widget.font.DefaultTextView;

public class PointRankItemBinding extends PointRankBaseBinding {

    public long mDirtyFlags = -1L;
    public final ImageView mboundView1;
    public final DefaultTextView mboundView2;
    public final DefaultTextView mboundView3;
    public final DefaultTextView mboundView4;

    public PointRankItemBinding(DataBindingComponent bindingComponent, View root) {
        // No views are looked up by id: the 5 slots are the root and the four bound views, each
        // found through its binding tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private PointRankItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, 0);

        ((RelativeLayout) bindings[0]).setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (DefaultTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (DefaultTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (DefaultTextView) bindings[4];
        this.mboundView4.setTag(null);
        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // Bit 0x2 makes the first pass run, so the avatar placeholder shows even if no
            // PointRank is ever set.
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        if (6 == variableId) {
            // A value that is not a PointRank throws ClassCastException here; null is stored and
            // later empties the row.
            this.pointRank = (PointRank) variable;
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(6);
            requestRebind();
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Because the bits are cleared under the lock, a setVariable() that arrives during the
        // pass sets bit 0x1 again and leads to a later pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PointRank pointRank = this.pointRank;
        String pointRankThumbnailImagePath = null;
        long pointRankDirty = dirtyFlags & 3L;
        String pointRankRankText;
        String pointRankNickname;
        String pointRankPointText;

        // A null rank leaves the path and all three texts null, so the texts are cleared and the
        // avatar load receives a null path.
        if (pointRankDirty != 0L && pointRank != null) {
            pointRankPointText = pointRank.getPointText();
            pointRankRankText = pointRank.getRankText();
            pointRankThumbnailImagePath = pointRank.getThumbnailImagePath();
            pointRankNickname = pointRank.getNickname();
        } else {
            pointRankRankText = null;
            pointRankPointText = null;
            pointRankNickname = null;
        }
        if (pointRankDirty != 0L) {
            ImageView avatar = this.mboundView1;
            // bottombar_avatar_24 is used twice: as the resource id argument, and as the
            // placeholder drawable resolved through AppCompatResources from the avatar's context.
            Drawable placeholder = androidx.appcompat.content.res.AppCompatResources.getDrawable(avatar.getContext(), R.drawable.bottombar_avatar_24);
            ImageBindingAdapter.loadImage(this.mboundView1, R.drawable.bottombar_avatar_24, avatar, pointRankThumbnailImagePath, placeholder);
            TextViewBindingAdapter.setText(this.mboundView2, pointRankRankText);
            TextViewBindingAdapter.setText(this.mboundView3, pointRankNickname);
            TextViewBindingAdapter.setText(this.mboundView4, pointRankPointText);
        }
    }
}
