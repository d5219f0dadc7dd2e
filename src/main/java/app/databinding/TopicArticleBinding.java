/*
 * Binds a Block and an Article to one topic-list row. The block title goes at the top; the
 * article's thumbnail, recommendation line, YouTube marker and title go below; a header view's
 * visibility depends on both objects. Each setter raises its own dirty bit (0x1 for the block, 0x2
 * for the article) and requests a rebind, while the constructor and invalidateAll() raise 0x4.
 * executeBindings() snapshots the bits and adds derived bits for the title and thumbnail checks.
 * It then writes only the view groups whose masks match: 6 for the article views, 5 for the title
 * views and 7 for the header.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.binding.html.AppUtils;
import app.util.ViewUtils;
import kr.alreto.app.R;
import kr.alreto.app.item.Article;
import kr.alreto.app.item.Block;
import kr.alreto.app.widget.font.DefaultTextView;
import kr.alreto.app.widget.font.DirectionTextView;

public class TopicArticleBinding extends BlockItemBaseBinding {

    /**
     * Slots 8 to 12 are views found by id, and slots 0 to 7 come from binding tags, so the array
     * size passed below is 13.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_container, 8);
        sViewsWithIds.put(R.id.rl_topic, 9);
        sViewsWithIds.put(R.id.tv_topic, 10);
        sViewsWithIds.put(R.id.ll_main_content, 11);
        sViewsWithIds.put(R.id.v_first_article_margin, 12);
    }

    public long mDirtyFlags = -1L;
    public final DefaultTextView mboundView6;

    public TopicArticleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private TopicArticleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2], (LinearLayout) bindings[11], (RelativeLayout) bindings[8],
                (RelativeLayout) bindings[1], (RelativeLayout) bindings[9], (RelativeLayout) bindings[3],
                (DefaultTextView) bindings[4], (DefaultTextView) bindings[7], (DirectionTextView) bindings[10],
                (View) bindings[12], (View) bindings[5]);

        ((ImageView) this.thumbnailView).setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.mboundView6 = (DefaultTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.imageLayout.setTag(null);
        ((RelativeLayout) this.youtubeLayout).setTag(null);
        this.titleView.setTag(null);
        this.descriptionView.setTag(null);
        ((View) this.articleTitleView).setTag(null);
        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // Only bit 0x4 is set here. The 7, 6 and 5 masks in executeBindings() all include it, so the first
            // pass treats both variables as changed.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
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
        boolean variableSet = true;
        // Id 3 sets the block with bit 0x1 and id 1 sets the article with bit 0x2; any other id
        // returns false with no bit set. When both are set before a pass runs, both bits build up
        // until that pass clears them.
        if (3 == variableId) {
            this.block = (Block) variable;
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(3);
            requestRebind();
        } else if (1 == variableId) {
            this.article = (Article) variable;
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            notifyPropertyChanged(1);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // Bits: 0x1 block, 0x2 article, 0x4 first binding; 0x20/0x40 block title present/empty,
    // 0x8/0x10 title and thumbnail both present / one of them empty.
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock. Bits set by setVariable() after this point stay in mDirtyFlags
        // for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Block inputView = (Block) this.block;
        Article secondInputView = (Article) this.article;
        // The 7 mask includes the article bit, so the block title is read again even when only the
        // article changed, because header visibility needs it.
        long blockDirty = dirtyFlags & 7L;
        String inputViewTitle;
        boolean inputViewTitleEmpty;
        String inputViewTitleTrim;

        if (blockDirty != 0L) {
            if (inputView != null) {
                inputViewTitle = inputView.getTitle();
            } else {
                inputViewTitle = null;
            }
            // Example: a null or "" title marks 0x40 and later forces the header hidden; a title
            // such as "News" marks 0x20, so the thumbnail is checked.
            inputViewTitleEmpty = TextUtils.isEmpty(inputViewTitle);
            if (blockDirty != 0L) {
                if (inputViewTitleEmpty) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // getTitleTrim() is read only when the block bit or the first-binding bit is set,
            // because only the 5-masked step below uses it.
            inputViewTitleTrim = (5L & dirtyFlags) != 0L && inputView != null ? inputView.getTitleTrim() : null;
        } else {
            inputViewTitleEmpty = false;
            inputViewTitle = null;
            inputViewTitleTrim = null;
        }

        String secondInputViewThumbnail;
        String secondInputViewTitle;
        boolean secondInputViewYoutube;
        String secondInputViewRecomTitle;
        // On a pass with the article bit or the first-binding bit, a null article gives null
        // strings and a false YouTube flag.
        if ((dirtyFlags & 6L) != 0L && secondInputView != null) {
            secondInputViewThumbnail = secondInputView.getThumbnail();
            secondInputViewTitle = secondInputView.getTitle();
            secondInputViewRecomTitle = secondInputView.getRecomTitle();
            secondInputViewYoutube = secondInputView.isYoutube();
        } else {
            secondInputViewThumbnail = null;
            secondInputViewTitle = null;
            secondInputViewRecomTitle = null;
            secondInputViewYoutube = false;
        }

        // the thumbnail is only checked when the block title is present
        boolean titleOrThumbnailEmpty;
        // The thumbnail is read here even when the 6 mask skipped the fetch above, so a change to
        // the block alone still judges header visibility against the current article's thumbnail.
        if ((0x20L & dirtyFlags) != 0L) {
            if (secondInputView != null) {
                secondInputViewThumbnail = secondInputView.getThumbnail();
            }
            titleOrThumbnailEmpty = TextUtils.isEmpty(secondInputViewThumbnail);
        } else {
            titleOrThumbnailEmpty = false;
        }

        long visibilityDirty = dirtyFlags & 7L;
        if (visibilityDirty != 0L) {
            // An empty block title forces the empty case whatever the thumbnail holds; the result
            // then picks bit 0x10 (something empty) or 0x8 (both present).
            if (inputViewTitleEmpty) {
                titleOrThumbnailEmpty = true;
            }
            if (visibilityDirty != 0L) {
                if (titleOrThumbnailEmpty) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
        } else {
            titleOrThumbnailEmpty = false;
        }

        // getTitleEndWithNewline() is asked only under bit 0x8, that is when both the block title
        // and the thumbnail are present; otherwise it counts as false.
        boolean inputViewTitleEndWithNewline = (dirtyFlags & 8L) != 0L && inputView != null
                ? inputView.getTitleEndWithNewline() : false;
        long headerDirty = 7L & dirtyFlags;
        // Worked case: a title of "News", a thumbnail present, and a title that does not end with
        // a newline give !(false || false), so the header shows. An empty thumbnail, or a title
        // that ends with a newline, hides the header.
        boolean headerVisible = headerDirty != 0L ? !(titleOrThumbnailEmpty || inputViewTitleEndWithNewline) : false;

        if ((dirtyFlags & 6L) != 0L) {
            ImageView thumbnail = (ImageView) this.thumbnailView;
            // The image container's visibility follows the thumbnail string, so for an article
            // without a thumbnail the load is still called and the container is then hidden.
            ImageBindings.loadImage(thumbnail, R.drawable.img_empty_square, thumbnail, secondInputViewThumbnail, null);
            ViewUtils.setVisibleIfNotEmpty(this.mboundView6, secondInputViewRecomTitle);
            AppUtils.setTextAnimated(this.mboundView6, secondInputViewRecomTitle);
            ViewUtils.setVisibleIfNotEmpty(this.imageLayout, secondInputViewThumbnail);
            ViewUtils.setVisible((RelativeLayout) this.youtubeLayout, secondInputViewYoutube);
            AppUtils.setTextAnimated(this.descriptionView, secondInputViewTitle);
        }
        if ((dirtyFlags & 5L) != 0L) {
            // Visibility is decided by getTitle(), while the text shown comes from getTitleTrim(),
            // so the two values can differ.
            ViewUtils.setVisibleIfNotEmpty(this.titleView, inputViewTitle);
            AppUtils.setTextAnimated(this.titleView, inputViewTitleTrim);
        }
        if (headerDirty != 0L) {
            // headerDirty covers all three setter bits, so the header visibility is written on
            // every pass that had any bit set.
            ViewUtils.setVisible((View) this.articleTitleView, headerVisible);
        }
    }
}
