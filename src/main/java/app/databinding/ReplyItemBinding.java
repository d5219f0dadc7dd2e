/*
 * Binds a Reply into a comment row: avatar, nickname, date, text, like count, delete view and two
 * usable-state labels, plus a text alpha that dims unusable replies. The constructor maps 21
 * slots, hands fourteen of them to ReplyItemBaseBinding, keeps six more itself, and clears binding
 * tags before tagging the root. setVariable and invalidateAll set dirty bits 1 and 2 and request a
 * rebind. executeBindings reads the Reply once, derives strings, flags and alpha, and writes every
 * view in a single block.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import kr.alreto.app.R;
import kr.alreto.app.item.Reply;
import kr.alreto.app.widget.font.DefaultTextView;
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView;
import app.util.ViewUtils;

public class ReplyItemBinding extends ReplyItemBaseBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;


    public final ImageView avatarView;



    public final DefaultTextView nicknameView;


    public final DefaultTextView likeCountView;

    public final DefaultTextView dateView;

    public final LinearLayout likeContainer;

    public final DefaultTextView usableView2;

    static {
        // These eleven ids have no binding tag, so mapBindings places them by id in slots 10 to
        // 20. The constructor reads slots 0 to 9 as tagged views.
        viewIds.put(R.id.container_image, 10);
        viewIds.put(R.id.tv_vote_content, 11);
        viewIds.put(R.id.tv_reply, 12);
        viewIds.put(R.id.v_like, 13);
        viewIds.put(R.id.container_reply_2_depth, 14);
        viewIds.put(R.id.container_reply_filter, 15);
        viewIds.put(R.id.container_like, 16);
        viewIds.put(R.id.container_recent, 17);
        viewIds.put(R.id.container_past, 18);
        viewIds.put(R.id.recycler_view, 19);
        viewIds.put(R.id.container_more, 20);
    }

    public ReplyItemBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 21, null, viewIds));
    }

    // The views are mapped before the base constructor runs, as the base keeps some of them.
    private ReplyItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (RelativeLayout) bindings[10], (LinearLayout) bindings[16],
                (RelativeLayout) bindings[20], (LinearLayout) bindings[18], (LinearLayout) bindings[17],
                (LinearLayout) bindings[14], (LinearLayout) bindings[15], (AdvancedRecyclerView) bindings[19],
                (DefaultTextView) bindings[12], (DefaultTextView) bindings[4], (DefaultTextView) bindings[11],
                (View) bindings[3], (LinearLayout) bindings[13], (DefaultTextView) bindings[7]);
        this.dirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        this.avatarView = (ImageView) bindings[1];
        this.avatarView.setTag(null);
        this.nicknameView = (DefaultTextView) bindings[2];
        this.nicknameView.setTag(null);
        this.dateView = (DefaultTextView) bindings[5];
        this.dateView.setTag(null);
        this.usableView2 = (DefaultTextView) bindings[6];
        this.usableView2.setTag(null);
        this.likeContainer = (LinearLayout) bindings[8];
        this.likeContainer.setTag(null);
        this.likeCountView = (DefaultTextView) bindings[9];
        this.likeCountView.setTag(null);
        this.textView.setTag(null);
        this.deleteView.setTag(null);
        this.usableView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 2 makes the first pass run with a null reply, writing null texts, false flags
            // and alpha 0.24.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }



    @Override
    public void executeBindings() {
        long dirtyFlags;
        String likeCountLabel;
        String nickname;
        String profileImageUrl;
        String replyContent;
        String replyDate;
        boolean isUsable;
        boolean isDeletable;
        float alpha;
        synchronized (this) {
            // Taking and clearing the flags under the lock keeps a concurrent setVariable() from being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Reply reply = this.reply;
        likeCountLabel = null;
        nickname = null;
        profileImageUrl = null;
        replyContent = null;
        replyDate = null;
        alpha = 0;
        isDeletable = false;
        isUsable = false;
        // With a null reply every string stays null and both flags stay false; the next block
        // turns that into the dimmed alpha.
        if ((dirtyFlags & 3) != 0 && reply != null) {
            replyDate = reply.getReplyDatetime();
            likeCountLabel = reply.getLikeCountText();
            isUsable = reply.getUsable();
            nickname = reply.getNickname();
            replyContent = reply.getText();
            profileImageUrl = reply.getProfileImageUrl();
            isDeletable = reply.getDeletable();

        }
        if ((dirtyFlags & 3) != 0) {
            if (isUsable) {
                dirtyFlags |= 8;
            } else {
                dirtyFlags |= 4;
            }
            // Example: a usable reply gives alpha 1, while an unusable one, or no reply at all,
            // gives 0.24.
            alpha = isUsable?1:0.24f;

        }
        if ((dirtyFlags & 3) != 0) {
            // The same avatar resource is passed both as an id and as a Drawable loaded from the
            // avatar view's context. ImageBindingAdapter decides how each is used alongside the
            // URL.
            ImageBindingAdapter.loadImage(this.avatarView, R.drawable.bottombar_avatar_24, this.avatarView, profileImageUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatarView.getContext(), R.drawable.bottombar_avatar_24));
            TextViewBindingAdapter.setText(this.nicknameView, nickname);
            TextViewBindingAdapter.setText(this.dateView, replyDate);
            // isUsable drives usableView2, likeContainer and the inherited usableView alike, so
            // all three receive the same flag.
            ViewUtils.setVisible(this.usableView2, isUsable);
            ViewUtils.setVisible(this.likeContainer, isUsable);
            TextViewBindingAdapter.setText(this.likeCountView, likeCountLabel);
            TextViewBindingAdapter.setText(this.textView, replyContent);
            // isDeletable is read separately from isUsable, so the delete view's flag does not
            // depend on the usable state.
            ViewUtils.setVisible(this.deleteView, isDeletable);
            ViewUtils.setVisible(this.usableView, isUsable);
            // Alpha is applied only when ViewDataBinding.getBuildSdkInt() is at least 11. Otherwise textView
            // keeps whatever alpha it already had.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.textView.setAlpha(alpha);
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit counts as pending, including bit 1 set by setVariable after a pass
            // took the flags.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        if (6 != i) {
            return false;
        }
        // The cast makes a non-Reply object under variable id 6 fail with ClassCastException
        // before any flag changes.
        this.reply = (Reply) obj;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(6);
        requestRebind();
        return true;
    }
}
