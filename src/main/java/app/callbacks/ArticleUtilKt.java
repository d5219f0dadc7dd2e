/*
 * Returns the article at the given position in the block's article list. An index outside the list
 * makes ArrayList.get throw.
 */
package app.callbacks;

import java.util.ArrayList;

import kr.alreto.app.item.Article;
import kr.alreto.app.item.Block;

public final class ArticleUtilKt {

   public static Article getArticle(Block block, int index) {
      ArrayList<Article> articleList = block.getArticleList();
      return articleList.get(index);
   }
}
