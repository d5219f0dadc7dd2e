package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for holder_search_article, a search result row. It binds an Article (variable id 6) to
 * the same slots as holder_search_issue_keyword_article.
 */
public class HolderSearchArticleBinding extends ArticleItemBinding {

    public HolderSearchArticleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
