package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for holder_block_relate_text_article, a related article shown as text only. It binds
 * an Article (variable id 6) to the same slots as holder_poll_detail_article_text.
 */
public class HolderBlockRelateTextArticleBinding extends ArticleTitleBinding {

    public HolderBlockRelateTextArticleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
