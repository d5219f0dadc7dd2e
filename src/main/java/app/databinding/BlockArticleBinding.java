/*
 * Binds an Article, a header Block and a footer Block to one list item's views. setVariable()
 * stores a value, marks its dirty bit under the object lock and requests a rebind.
 * executeBindings() then takes and clears the bits and writes only the view groups whose inputs
 * changed. The divider depends on both the header and the article.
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
import kr.alreto.app.R;
import kr.alreto.app.item.Article;
import kr.alreto.app.item.Block;
import kr.alreto.app.widget.font.DefaultTextView;
import kr.alreto.app.widget.font.DirectionTextView;
import app.util.ViewUtils;

/**
 * Binds a footer block (bit 1), a header block (bit 2) and an article (bit 4), with bit 8 for the
 * initial bind. Bits 16 to 128 exist only inside executeBindings().
 */
public class BlockArticleBinding extends BaseItemBinding {

    /**
     * Maps view ids that carry no binding expression to their slots, 8 to 12, in the array that
     * mapBindings() fills; slots 0 to 7 come from tagged views.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.rl_container, 8);
        viewIds.put(R.id.rl_topic, 9);
        viewIds.put(R.id.tv_topic, 10);
        viewIds.put(R.id.ll_main_content, 11);
        viewIds.put(R.id.v_first_article_margin, 12);
    }
    public final DefaultTextView titleText;
    // bit 1: footer block, bit 2: header block, bit 4: article, bit 8: initial bind
    public long dirtyFlags = -1;
    public Block headerView;
    public Block footerView;

    public BlockArticleBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings() walks the view tree once into a 13-slot array, so the indexes used below
        // must match the layout's tags and viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIds));
    }
    private BlockArticleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[11]
                , (RelativeLayout) bindings[8]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[9]
                , (RelativeLayout) bindings[3]
                , (DefaultTextView) bindings[4]
                , (DefaultTextView) bindings[7]
                , (DirectionTextView) bindings[10]
                , (View) bindings[12]
                , (View) bindings[5]
        );
        this.ivImage.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.titleText = (DefaultTextView) bindings[6];
        this.titleText.setTag(null);
        this.rlContainer.setTag(null);
        this.rlTop.setTag(null);
        this.tvTitle.setTag(null);
        ((DefaultTextView) this.secondaryView).setTag(null);
        this.dividerBottom.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Bit 8 lies in every mask that executeBindings() tests (9, 10, 12 and 14), so the
            // first pass writes every view even if no variable has been set.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Block footerItem = (Block) this.footerView;
        Block headerText = (Block) this.headerView;
        Article item = (Article) this.payload;

        String titleTrimForArticle = null;
        String footerTitle = null;
        // Mask 9 means footer or initial bind. When neither is set, both footer strings stay null,
        // but nothing writes them because the matching write also tests 9.
        if ((dirtyFlags & 9) != 0) {
            if (footerItem != null) {
                titleTrimForArticle = footerItem.getTitleTrimForArticle();
                footerTitle = footerItem.getTitle();
            }
        }
        String headerTitle = null;
        String headerTitleTrim = null;
        boolean headerEmpty = false;
        if ((dirtyFlags & 14) != 0) {
            if (headerText != null) {
                headerTitle = headerText.getTitle();
            }
            // A null header counts as empty, since headerTitle is then still null.
            headerEmpty = TextUtils.isEmpty(headerTitle);
            if ((dirtyFlags & 14) != 0) {
                if (headerEmpty) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            if ((dirtyFlags & 10) != 0) {
                if (headerText != null) {
                    headerTitleTrim = headerText.getTitleTrim();
                }
            }
        }
        String thumbnail = null;
        String articleTitle = null;
        boolean youtube = false;
        if ((dirtyFlags & 12) != 0) {
            if (item != null) {
                thumbnail = item.getThumbnail();
                articleTitle = item.getTitle();
                youtube = item.isYoutube();
            }
        }
        boolean hideDivider = false;
        // Bit 64 can be set when only the header changed. In that case the article block above was
        // skipped and thumbnail is still null, so it is read again here.
        if ((dirtyFlags & 64) != 0) {
            if (item != null) {
                thumbnail = item.getThumbnail();
            }
            hideDivider = TextUtils.isEmpty(thumbnail);
        }
        // After this, hideDivider is true when the header title is empty or, with a titled header,
        // when the thumbnail is empty.
        if ((dirtyFlags & 14) != 0) {
            if (headerEmpty) {
                hideDivider = true;
            }
            if ((dirtyFlags & 14) != 0) {
                if (hideDivider) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
        } else {
            hideDivider = false;
        }
        boolean titleEndWithNewline = false;
        if ((dirtyFlags & 16) != 0) {
            if (headerText != null) {
                titleEndWithNewline = headerText.getTitleEndWithNewline();
            }
        }
        boolean showDivider = false;
        if ((dirtyFlags & 14) != 0) {
            // Example: header title "News", thumbnail "a.jpg" and getTitleEndWithNewline() false
            // give bits 64 and 16, hideDivider false and showDivider true; an empty thumbnail
            // instead gives bit 32 and no divider.
            showDivider = !(hideDivider || titleEndWithNewline);
        }
        if ((dirtyFlags & 12) != 0) {
            ImageBindings.loadImage(this.ivImage, R.drawable.img_empty_square, this.ivImage, thumbnail, null);
            ViewUtils.setVisibleIfNotEmpty(this.rlContainer, thumbnail);
            ViewUtils.setVisible(this.rlTop, youtube);
            // The article title goes to the inherited secondaryView, which this binding casts to
            // DefaultTextView.
            AppUtils.setTextAnimated((DefaultTextView) this.secondaryView, articleTitle);
        }
        if ((dirtyFlags & 9) != 0) {
            // Visibility follows the full footer title, while the shown text is its
            // trimmed-for-article form.
            ViewUtils.setVisibleIfNotEmpty(this.titleText, footerTitle);
            AppUtils.setTextAnimated(this.titleText, titleTrimForArticle);
        }
        if ((dirtyFlags & 10) != 0) {
            // The header uses the same split: visibility comes from getTitle() and the text from
            // getTitleTrim().
            ViewUtils.setVisibleIfNotEmpty(this.tvTitle, headerTitle);
            AppUtils.setTextAnimated(this.tvTitle, headerTitleTrim);
        }
        if ((dirtyFlags & 14) != 0) {
            ViewUtils.setVisible(this.dividerBottom, showDivider);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 8 rather than or-ing it is enough, because bit 8 alone reaches every write
            // in executeBindings().
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 2 sets footer, id 3 sets header and id 1 sets the article in payload; any other id
        // returns false. A value of the wrong type throws ClassCastException at the cast.
        boolean flag = true;

        if (2 == variableId) {
            this.footerView = (Block) variable;
            synchronized(this) {
                this.dirtyFlags |= 1;
            }
            notifyPropertyChanged(2);
            requestRebind();
        } else if (3 == variableId) {
            this.headerView = (Block) variable;
            synchronized(this) {
                this.dirtyFlags |= 2;
            }
            notifyPropertyChanged(3);
            requestRebind();
        } else if (1 != variableId) {
            flag = false;
        } else {
            this.payload = (Article) variable;
            synchronized(this) {
                this.dirtyFlags |= 4;
            }
            notifyPropertyChanged(1);
            requestRebind();
        }
        return flag;
    }
}
