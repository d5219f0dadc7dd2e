package app.callbacks;

import h2.e_2;

import java.util.Iterator;

import kr.alreto.app.item.Block;

public final class ArticleIterators {

	/**
	 * Returns an iterator over the block's article list.
	 */
	public static Iterator articleIterator(Block block) {
		Iterable arrayList = block.getArticleList();
		e_2.h(arrayList);
		return arrayList.iterator();
	}
}
