/*
 * Binds an Article to a news row with one image: a thumbnail, two text views, and a container
 * shown for YouTube articles. All views are handed to the superclass, and this class reads them
 * back through the fields imageView, firstContainer, secondContainer, titleView and subtitleView.
 * setVariable with id 6 sets bit 0x1, and construction and invalidateAll set bit 0x2.
 * executeBindings applies every value whenever either bit is set.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import kr.alreto.app.R;
import app.util.ViewUtils;

public class NewsImageBinding extends ArticleBaseBinding {
/**
 * Slots 5 and 6 come from IDs and slots 0 to 4 from tags, so 7 slots are requested.
 */
public  static  final  android.util.SparseIntArray sViewsWithIds =  new  android.util.SparseIntArray(  );
static  {
        sViewsWithIds.put(R.id.rl_image, 5);
        sViewsWithIds.put(R.id.ll_news_content, 6);
}
public  long  dirtyFlags =  -1L ;

    public NewsImageBinding(DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private NewsImageBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (kr.alreto.app.widget.font.DefaultTextView) bindings[4]
            , (kr.alreto.app.widget.font.DefaultTextView) bindings[3]
            , 1);
        // These are superclass fields, and they are read here only after the super call above.
        this.imageView.setTag(null);

        this.firstContainer.setTag(null);
        this.secondContainer.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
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
            // Only id 6 is accepted, and any other id returns false. ORing keeps a pending
            // full-rebind bit.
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
        // The flags are taken and zeroed under the lock, so a later setVariable triggers a new
        // pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // With a null article these defaults stay, so secondContainer is passed false and both
        // texts are null.
        boolean articleIsYoutube = false;
        java.lang.String articleTitle = null;
        java.lang.String articleThumbnail = null;
        java.lang.String articleProviderName = null;
        kr.alreto.app.item.Article Article = this.article;

        if ((dirtyFlags & 0x3L) != 0) {



                if (Article != null) {
                    // read Article.isYoutube
                    articleIsYoutube = Article.isYoutube();
                    // read Article.title
                    articleTitle = Article.getTitle();
                    // read Article.thumbnail
                    articleThumbnail = Article.getThumbnail();
                    // read Article.providerName
                    articleProviderName = Article.getProviderName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The load uses img_empty_rectangle, where the card binding uses img_empty_square.
            ImageBindings.loadImage(this.imageView, R.drawable.img_empty_rectangle, this.imageView, articleThumbnail, null);
            ViewUtils.setVisible(this.secondContainer, articleIsYoutube);
            // titleView is given the provider name and subtitleView the article title.
            TextViewBindingAdapter.setText(this.titleView, articleProviderName);
            TextViewBindingAdapter.setText(this.subtitleView, articleTitle);
        }
    }
}
