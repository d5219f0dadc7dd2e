/*
 * Binds one Article to an article item layout: title, provider name, thumbnail, five commenter
 * avatars, like and dislike counts, and which of the count row or the YouTube container is shown.
 * The constructor maps sixteen views once through mapBindings(), hands five of them to the base
 * class and keeps the rest as fields. setVariable() stores the article and sets bit 1 of
 * dirtyFlags, while the constructor and invalidateAll() set bit 2. Either bit makes the next
 * executeBindings() call every getter and push all values to the views. Every method that reads or
 * writes dirtyFlags does so under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.util.ViewUtils;
import kr.alreto.app.R;
import kr.alreto.app.item.Article;
import kr.alreto.app.widget.font.DefaultTextView;

public class ArticleItemBinding2 extends ArticleBindingBase {

    /**
     * Maps the ids of views with no binding of their own to slots in the mapped array: the top
     * divider, content container and image layout land in slots 13 to 15, after the bound views in
     * slots 0 to 12.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Bit 1: the article changed, bit 2: full rebind requested.
    public long dirtyFlags = -1L;
    public final DefaultTextView titleText;
    /**
     * The five avatar fields, numbered 1 to 5 by name, are filled in that order from views 8 to 12
     * in the constructor.
     */
    public final ImageView commentUserImage3;
    public final ImageView commentUserImage4;
    public final ImageView commentUserImage5;
    public final DefaultTextView providerNameText;
    /**
     * executeBindings() always passes this container the opposite flag to youtubeContainer.
     */
    public final LinearLayout countContainer;
    public final DefaultTextView likeCountView;
    public final DefaultTextView dislikeCountView;
    public final ImageView commentUserImage1;
    public final ImageView commentUserImage2;

    static {
        sViewsWithIds.put(R.id.container_top_divider, 13);
        sViewsWithIds.put(R.id.container_content, 14);
        sViewsWithIds.put(R.id.rl_image, 15);
    }

    /**
     * Builds the 16-element views array, one slot per bound view plus the three id-mapped views,
     * and passes it to the private constructor.
     */
    public ArticleItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    // Receives the views mapped once from the layout.
    private ArticleItemBinding2(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Slots 14, 13, 3, 15 and 4 go to the base class as content container, top divider,
        // thumbnail, image layout and YouTube container, with 0 passed as layoutVariant.
        super(bindingComponent, root, 0,
                (LinearLayout) views[14],
                (RelativeLayout) views[13],
                (ImageView) views[3],
                (RelativeLayout) views[15],
                (RelativeLayout) views[4],
                0
        );
        // The base constructor already stored thumbnailImage and youtubeContainer, so their tags
        // are cleared through those fields; the root view in slot 0 only has its tag cleared and
        // is not kept.
        thumbnailImage.setTag(null);
        ((RelativeLayout) views[0]).setTag(null);
        titleText = (DefaultTextView) views[1];
        titleText.setTag(null);
        commentUserImage3 = (ImageView) views[10];
        commentUserImage3.setTag(null);
        commentUserImage4 = (ImageView) views[11];
        commentUserImage4.setTag(null);
        commentUserImage5 = (ImageView) views[12];
        commentUserImage5.setTag(null);
        providerNameText = (DefaultTextView) views[2];
        providerNameText.setTag(null);
        countContainer = (LinearLayout) views[5];
        countContainer.setTag(null);
        likeCountView = (DefaultTextView) views[6];
        likeCountView.setTag(null);
        dislikeCountView = (DefaultTextView) views[7];
        dislikeCountView.setTag(null);
        commentUserImage1 = (ImageView) views[8];
        commentUserImage1.setTag(null);
        commentUserImage2 = (ImageView) views[9];
        commentUserImage2.setTag(null);
        youtubeContainer.setTag(null);
        // Registers this binding on the root view so it can be looked up from that view later, for
        // example through DataBindingUtil.getBinding().
        root.setTag(R.id.dataBinding, this);
        // Bit 2 alone makes the first executeBindings() apply every view call, with null values and youtube
        // false when no article has been set yet.
        synchronized (this) {
            dirtyFlags = 2L;
        }
        // Schedules the first pass instead of binding inline, so the views are filled only after
        // every field above has been assigned.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long bindings;
        boolean youtube;
        boolean youtubevideo;
        String commentUser3;
        String commentUser4;
        String commentUser5;
        String commentUser1;
        String commentUser2;
        String likeCountText;
        String title;
        String thumbnail;
        String providerName;
        String dislikeCountText;
        // The flags are copied and cleared under the lock, so a setVariable() call during binding is left
        // for the next pass.
        synchronized (this) {
            bindings = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The article is read once, after the flags are taken, so one pass writes values from a
        // single Article even if setVariable() replaces it meanwhile.
        Article article = this.article;
        // Bits 1 and 2 both mean the article values must be read again. With flags at 0, for
        // example a second pass with nothing changed, every local stays null or false and the view
        // block below is skipped.
        if ((3 & bindings) != 0) {
            if (article != null) {
                commentUser2 = article.getCommentUser2();
                commentUser3 = article.getCommentUser3();
                commentUser4 = article.getCommentUser4();
                likeCountText = article.getLikeCountText();
                commentUser5 = article.getCommentUser5();
                commentUser1 = article.getCommentUser1();
                title = article.getTitle();
                thumbnail = article.getThumbnail();
                providerName = article.getProviderName();
                dislikeCountText = article.getDislikeCountText();
                youtube = article.isYoutube();
            } else {
                commentUser3 = null;
                commentUser4 = null;
                commentUser5 = null;
                commentUser1 = null;
                commentUser2 = null;
                likeCountText = null;
                title = null;
                thumbnail = null;
                providerName = null;
                dislikeCountText = null;
                youtube = false;
            }
            // Whenever the views are updated the two containers get opposite flags: an article
            // whose isYoutube() returns true sends false to countContainer and true to
            // youtubeContainer.
            youtubevideo = !youtube;
        } else {
            commentUser3 = null;
            commentUser4 = null;
            commentUser5 = null;
            commentUser1 = null;
            commentUser2 = null;
            likeCountText = null;
            title = null;
            thumbnail = null;
            providerName = null;
            dislikeCountText = null;
            youtube = false;
            youtubevideo = false;
        }
        // Same test as above, so the view calls run exactly when fresh values were just read.
        if ((3 & bindings) != 0) {
            // The thumbnail gets R.drawable.img_empty_square, whereas each avatar below gets
            // R.drawable.ic_circle_w.
            ImageBindings.loadImage(this.thumbnailImage, R.drawable.img_empty_square, this.thumbnailImage, thumbnail, null);
            TextViewBindingAdapter.setText(this.titleText, title);
            // Each commenter slot gets the same URL twice: first to setVisibleIfNotEmpty, then to
            // loadImage.
            ViewUtils.setVisibleIfNotEmpty(this.commentUserImage3, commentUser3);
            ImageBindingAdapter.loadImage(this.commentUserImage3, R.drawable.ic_circle_w, this.commentUserImage3, commentUser3, null);
            ViewUtils.setVisibleIfNotEmpty(this.commentUserImage4, commentUser4);
            ImageBindingAdapter.loadImage(this.commentUserImage4, R.drawable.ic_circle_w, this.commentUserImage4, commentUser4, null);
            ViewUtils.setVisibleIfNotEmpty(this.commentUserImage5, commentUser5);
            ImageBindingAdapter.loadImage(this.commentUserImage5, R.drawable.ic_circle_w, this.commentUserImage5, commentUser5, null);
            TextViewBindingAdapter.setText(this.providerNameText, providerName);
            ViewUtils.setVisible(this.countContainer, youtubevideo);
            TextViewBindingAdapter.setText(this.likeCountView, likeCountText);
            TextViewBindingAdapter.setText(this.dislikeCountView, dislikeCountText);
            ViewUtils.setVisibleIfNotEmpty(this.commentUserImage1, commentUser1);
            ImageBindingAdapter.loadImage(this.commentUserImage1, R.drawable.ic_circle_w, this.commentUserImage1, commentUser1, null);
            ViewUtils.setVisibleIfNotEmpty(this.commentUserImage2, commentUser2);
            ImageBindingAdapter.loadImage(this.commentUserImage2, R.drawable.ic_circle_w, this.commentUserImage2, commentUser2, null);
            ViewUtils.setVisible(this.youtubeContainer, youtube);
        }
    }

    /**
     * Sets bit 2 alone and drops a pending bit 1; nothing is lost, because either bit triggers the
     * same full pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts, so a freshly built binding reports pending work until its first pass
     * runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Only variable id 6 is accepted and stored as the article; any other id returns false and
     * changes nothing. A value that is not an Article throws ClassCastException before any flag is
     * set. Null is accepted, and the next pass then writes null to every text and image.
     * notifyPropertyChanged(6) tells observers of this binding that the variable changed.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 6:
                this.article = (Article) variable;
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                notifyPropertyChanged(6);
                requestRebind();
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }
}
