/*
 * Binds one reply to a comment row: avatar image, nickname, time, reply text and like count, plus
 * the visibility of several views and the opacity of the text view. The reply is kept in the
 * inherited textSecond field. Bit 0x1 marks a new reply and 0x2 a full rebind, and executeBindings
 * reads and clears them under a lock before writing the views. Three views with no binding
 * expression are found by id and passed to the superclass along with three bound views, which
 * executeBindings casts back when it uses them.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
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
import app.util.ViewUtils;

public class ReplyBinding extends ContentItemBaseBinding {

    /**
     * Slots 10–12 of the 13-slot array come from these ids. Slots 0–9 come from binding tags.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.container_image, 10);
        viewIds.put(R.id.tv_vote_content, 11);
        viewIds.put(R.id.v_like, 12);
    }

    public final ImageView thumbnailView;
    public final DefaultTextView nicknameView;
    public final DefaultTextView datetimeView;
    public final DefaultTextView likeCountView;
    public final View likeView;
    public final DefaultTextView textView;

    public long dirtyFlags = -1L;

    public ReplyBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIds));
    }

    // The views are mapped once and shared by the super call and the field assignments.
    private ReplyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
              (RelativeLayout) bindings[10],
              (DefaultTextView) bindings[4],
              (DefaultTextView) bindings[11],
              (View) bindings[3],
              (LinearLayout) bindings[12],
              (DefaultTextView) bindings[7]);
        RelativeLayout base = (RelativeLayout) bindings[0];
        base.setTag(null);
        this.thumbnailView = (ImageView) bindings[1];
        this.thumbnailView.setTag(null);
        this.nicknameView = (DefaultTextView) bindings[2];
        this.nicknameView.setTag(null);
        this.datetimeView = (DefaultTextView) bindings[5];
        this.datetimeView.setTag(null);
        this.likeCountView = (DefaultTextView) bindings[6];
        this.likeCountView.setTag(null);
        this.likeView = (View) bindings[8];
        this.likeView.setTag(null);
        this.textView = (DefaultTextView) bindings[9];
        this.textView.setTag(null);
        ((DefaultTextView) this.containerRight).setTag(null);
        ((View) this.containerLeft).setTag(null);
        ((DefaultTextView) this.textFirst).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Starting with the rebind-all bit makes the first pass fill every view, even with no
            // reply set.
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
        // 6 is the reply's field id. Any other id returns false.
        if (6 == fieldId) {
            // textSecond holds the Reply. executeBindings() reads it from this field.
            this.textSecond = (Reply) variable;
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
            // The bits are read and cleared together under the lock, so a reply set during this
            // pass triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Drawable tempDrawable;
        String likeCountText = null;
        boolean likeable = false;
        String profileImageUrl = null;
        String replyDatetime = null;
        String text = null;
        String nickname = null;
        boolean deletable = false;
        float likeAlpha = 0;
        Reply reply = (Reply) this.textSecond;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null reply every flag stays false, so likeable is false and the alpha below
            // becomes 0.24.
            if (reply != null) {
                replyDatetime = reply.getReplyDatetime();
                likeCountText = reply.getLikeCountText();
                profileImageUrl = reply.getProfileImageUrl();
                deletable = reply.getDeletable();
                likeable = reply.getUsable();
                nickname = reply.getNickname();
                text = reply.getText();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            dirtyFlags = dirtyFlags | (likeable ? 0x8L : 0x4L);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: getUsable() returning true gives full opacity 1.0, and false gives 0.24,
            // which is applied to the reply text view.
            likeAlpha = likeable ? 1.0F : 0.24F;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            tempDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(thumbnailView.getContext(), R.drawable.bottombar_avatar_24);
            // The same avatar resource is passed both as a resource id and, resolved just above
            // with the thumbnail's context, as a drawable.
            ImageBindingAdapter.loadImage(thumbnailView, R.drawable.bottombar_avatar_24, thumbnailView, profileImageUrl, tempDrawable);
            TextViewBindingAdapter.setText(nicknameView, nickname);
            TextViewBindingAdapter.setText(datetimeView, replyDatetime);
            // likeCountView, likeView, textView and textFirst are all passed likeable.
            // containerLeft alone follows deletable.
            ViewUtils.setVisible(likeCountView, likeable);
            ViewUtils.setVisible(likeView, likeable);
            ViewUtils.setVisible(textView, likeable);
            TextViewBindingAdapter.setText(textView, likeCountText);
            TextViewBindingAdapter.setText((DefaultTextView) containerRight, text);
            ViewUtils.setVisible((View) containerLeft, deletable);
            ViewUtils.setVisible((DefaultTextView) textFirst, likeable);
            // View.setAlpha exists only from API 11, so on older builds the reply text keeps its
            // opacity.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                ((DefaultTextView) this.containerRight).setAlpha(likeAlpha);
            }
        }
    }
}
