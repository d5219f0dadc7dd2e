/*
 * Returns an iterator over a block's article list, throwing when that list is null.
 */
package app.callbacks;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

import kr.alreto.app.item.Block;

public final class ArticleIterators {

	public static Iterator articleIterator(Block block) {
		Iterable arrayList = block.getArticleList();
		Intrinsics.checkNotNull(arrayList);
		return arrayList.iterator();
	}
}
