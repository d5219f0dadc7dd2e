/*
 * Binds an Article to a comment-style row: a position label, title, provider, like and dislike
 * counts, a thumbnail, five commenter avatars, and two containers chosen by isYoutube. The views
 * in slots 4, 5, 14, 15 and 16 are handed to the superclass, and this class later uses that
 * class's thumbnailImage and youtubeContainer fields. This class keeps the remaining views as its
 * own fields. Construction and invalidateAll set bit 0x2, setVariable with id 6 sets bit 0x1, and
 * executeBindings consumes both bits in one pass.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.html.CacheFileNames;
import androidx.databinding.DataBindingComponent;
import kr.alreto.app.R;
import app.util.ViewUtils;

public class ArticleCommentBinding extends ArticleBindingBase {
/**
 * IDs fill slots 14 to 16 and tagged views fill slots 0 to 13, so mapBindings is asked for 17
 * slots.
 */
public  static  final  android.util.SparseIntArray sViewsWithIds =  new  android.util.SparseIntArray(  );
static  {
        sViewsWithIds.put(R.id.container_top_divider, 14);
        sViewsWithIds.put(R.id.container_content, 15);
        sViewsWithIds.put(R.id.rl_image, 16);
}
/**
 * Bit 0x1 means the article was replaced, and bit 0x2 means a full rebind was requested by the
 * constructor or invalidateAll.
 */
public  long  dirtyFlags =  -1L ;
public  final  kr.alreto.app.widget.font.DefaultTextView tvPosition;
public  final  kr.alreto.app.widget.font.DefaultTextView tvProvider;
public  final  android.widget.ImageView ivCommentUser5;
public  final  android.widget.ImageView ivCommentUser1;
public  final  android.widget.ImageView ivCommentUser3;
public  final  android.widget.ImageView ivCommentUser2;
public  final  kr.alreto.app.widget.font.DefaultTextView tvDislikeCount;
public  final  kr.alreto.app.widget.font.DefaultTextView tvLikeCount;
public  final  kr.alreto.app.widget.font.DefaultTextView tvTitle;
public  final  android.widget.LinearLayout llNonYoutube;
public  final  android.widget.ImageView ivCommentUser4;

    public ArticleCommentBinding(DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private ArticleCommentBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Each slot is cast to the type its superclass parameter expects, so a layout whose views
        // change type or position fails here with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[14], (android.widget.ImageView) bindings[4], (android.widget.RelativeLayout) bindings[16], (android.widget.RelativeLayout) bindings[5]
            , 1);
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        this.tvPosition = (kr.alreto.app.widget.font.DefaultTextView) bindings[1];
        this.tvPosition.setTag(null);
        this.ivCommentUser5 = (android.widget.ImageView) bindings[13];
        this.ivCommentUser5.setTag(null);
        this.ivCommentUser1 = (android.widget.ImageView) bindings[9];
        this.ivCommentUser1.setTag(null);
        this.ivCommentUser3 = (android.widget.ImageView) bindings[11];
        this.ivCommentUser3.setTag(null);
        this.ivCommentUser2 = (android.widget.ImageView) bindings[10];
        this.ivCommentUser2.setTag(null);
        this.tvDislikeCount = (kr.alreto.app.widget.font.DefaultTextView) bindings[8];
        this.tvDislikeCount.setTag(null);
        this.tvLikeCount = (kr.alreto.app.widget.font.DefaultTextView) bindings[7];
        this.tvLikeCount.setTag(null);
        this.tvProvider = (kr.alreto.app.widget.font.DefaultTextView) bindings[3];
        this.tvProvider.setTag(null);
        this.tvTitle = (kr.alreto.app.widget.font.DefaultTextView) bindings[2];
        this.tvTitle.setTag(null);
        this.llNonYoutube = (android.widget.LinearLayout) bindings[6];
        this.llNonYoutube.setTag(null);
        // youtubeContainer and thumbnailImage are superclass fields, and they are read here only
        // after the super call has returned.
        this.youtubeContainer.setTag(null);
        this.ivCommentUser4 = (android.widget.ImageView) bindings[12];
        this.ivCommentUser4.setTag(null);
        this.thumbnailImage.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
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
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 6 is accepted, and any other id returns false. The 0x1 bit is ORed in so that a
        // pending 0x2 is kept, and notifyPropertyChanged(6) fires before the rebind request.
        if (6 == variableId) {
            this.article = (kr.alreto.app.item.Article) variable;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(6);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        // The flags are taken and zeroed under the lock, so a setVariable that runs after the
        // clear sets a bit that triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults apply when the article is null: position 0, every string null, and
        // isYoutube false.
        int articlePosition = 0;
        java.lang.String articleCommentUser5 = null;
        java.lang.String articleCommentUser4 = null;
        java.lang.String tvPositionAndroidStringEmptyStringPositionArticlePosition = null;
        java.lang.String articleCommentUser3 = null;
        boolean isYoutubeInvArticleIsYoutube = false;
        java.lang.String articleTitle = null;
        java.lang.String articleLikeCountText = null;
        java.lang.String articleCommentUser1 = null;
        boolean articleIsYoutube = false;
        java.lang.String articleCommentUser2 = null;
        java.lang.String articleThumbnail = null;
        java.lang.String articleDislikeCountText = null;
        java.lang.String articleProviderName = null;
        kr.alreto.app.item.Article Article = this.article;

        if ((dirtyFlags & 0x3L) != 0) {



                if (Article != null) {
                    // read Article.commentUser5
                    articleCommentUser5 = Article.getCommentUser5();
                    // read Article.commentUser4
                    articleCommentUser4 = Article.getCommentUser4();
                    // read Article.commentUser3
                    articleCommentUser3 = Article.getCommentUser3();
                    // read Article.title
                    articleTitle = Article.getTitle();
                    // read Article.likeCountText
                    articleLikeCountText = Article.getLikeCountText();
                    // read Article.commentUser1
                    articleCommentUser1 = Article.getCommentUser1();
                    // read Article.isYoutube
                    articleIsYoutube = Article.isYoutube();
                    // read Article.commentUser2
                    articleCommentUser2 = Article.getCommentUser2();
                    // read Article.thumbnail
                    articleThumbnail = Article.getThumbnail();
                    // read Article.dislikeCountText
                    articleDislikeCountText = Article.getDislikeCountText();
                    // read Article.providerName
                    articleProviderName = Article.getProviderName();
                    // read Article.position
                    articlePosition = Article.getPosition();
                }


                    // read !isYoutube
                    isYoutubeInvArticleIsYoutube = !articleIsYoutube;
                // This line runs even when the article is null, so tvPosition then receives the
                // result of combine("", "0"). For position 7 the second argument would be "7",
                // since String.valueOf turns the int into its decimal text.
                tvPositionAndroidStringEmptyStringPositionArticlePosition = CacheFileNames.combine("", String.valueOf(articlePosition));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The thumbnail load gets img_empty_square and the thumbnail URL, which is null when
            // no article is set.
            ImageBindings.loadImage(this.thumbnailImage, R.drawable.img_empty_square, this.thumbnailImage, articleThumbnail, null);
            TextViewBindingAdapter.setText(this.tvPosition, tvPositionAndroidStringEmptyStringPositionArticlePosition);
            // Each of the five avatar views, user1 through user5, goes through the same pair of
            // calls: first visibility from its URL, then a load with ic_circle_w. user1 is handled
            // last. A null or empty URL still reaches loadImage.
            ViewUtils.setVisibleIfNotEmpty(this.ivCommentUser2, articleCommentUser2);
            ImageBindingAdapter.loadImage(this.ivCommentUser2, R.drawable.ic_circle_w, this.ivCommentUser2, articleCommentUser2, null);
            ViewUtils.setVisibleIfNotEmpty(this.ivCommentUser3, articleCommentUser3);
            ImageBindingAdapter.loadImage(this.ivCommentUser3, R.drawable.ic_circle_w, this.ivCommentUser3, articleCommentUser3, null);
            ViewUtils.setVisibleIfNotEmpty(this.ivCommentUser4, articleCommentUser4);
            ImageBindingAdapter.loadImage(this.ivCommentUser4, R.drawable.ic_circle_w, this.ivCommentUser4, articleCommentUser4, null);
            ViewUtils.setVisibleIfNotEmpty(this.ivCommentUser5, articleCommentUser5);
            ImageBindingAdapter.loadImage(this.ivCommentUser5, R.drawable.ic_circle_w, this.ivCommentUser5, articleCommentUser5, null);
            TextViewBindingAdapter.setText(this.tvTitle, articleTitle);
            TextViewBindingAdapter.setText(this.tvProvider, articleProviderName);
            // llNonYoutube receives !isYoutube and youtubeContainer receives isYoutube, so exactly
            // one of the two is given true. With a null article, llNonYoutube gets true and
            // youtubeContainer gets false.
            ViewUtils.setVisible(this.llNonYoutube, isYoutubeInvArticleIsYoutube);
            // The like and dislike counts are bound as ready-made text taken from the article and
            // are not formatted here.
            TextViewBindingAdapter.setText(this.tvLikeCount, articleLikeCountText);
            TextViewBindingAdapter.setText(this.tvDislikeCount, articleDislikeCountText);
            ViewUtils.setVisibleIfNotEmpty(this.ivCommentUser1, articleCommentUser1);
            ImageBindingAdapter.loadImage(this.ivCommentUser1, R.drawable.ic_circle_w, this.ivCommentUser1, articleCommentUser1, null);
            ViewUtils.setVisible(this.youtubeContainer, articleIsYoutube);
        }
    }
}
