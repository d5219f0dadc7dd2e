/*
 * Walks the response blocks in order and turns each known block type into adapter rows. A block
 * can produce an optional title row (1000), its item rows, and a trailing 1011 row when at least
 * one item was added. articlePos runs across all blocks, so every ARTICLE or YOUTUBE item gets a
 * sequential position for this page. Afterwards the row delta is stored in addedCount for
 * KeywordDetailCallback. On page 0 a trailing 1011 row is dropped and a 1002 row is appended.
 */
package kr.alreto.app.activity

import adapter.holder.DiffListAdapter
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kr.alreto.app.response.KeywordDetailResponse
import app.launch.NativeAdCache

// adapter update로 키워드 아이템 삽입
class KeywordItemsLambda(val response: KeywordDetailResponse, val addedCount: Ref.IntRef, val page: Int) : Lambda<Unit>(1),
        Function1<DiffListAdapter, Unit> {
    override fun invoke(adapter: DiffListAdapter) {
        // The count is captured before any insert so the delta at the end covers only this call's
        // rows.
        val oldCount = adapter.itemCount
        response.list?.let { blocks ->
            var articlePos = 0
            for (block in blocks) {
                // Blocks with a null type are skipped, and type strings other than the four below
                // match no branch and add nothing.
                val type = block.type ?: continue
                when (type) {
                    "SUB_KEYWORD" -> {
                        // The block itself becomes one 5000 row, followed by 1011, only when it
                        // has at least one sub keyword.
                        if ((block.subKeywordList?.size ?: 0) > 0) {
                            adapter.insertItem(item = block, viewType = 5000)
                            adapter.insertItem(viewType = 1011)
                        }
                    }
                    "YOUTUBE" -> {
                        if ((block.articleList?.size ?: 0) > 0) {
                            if (!block.blockTitle.isNullOrEmpty()) {
                                adapter.insertItem(item = block.blockTitle ?: "", viewType = 1000)
                            }
                            var count = 0
                            // side advances only for kept items, so entries ARTICLE, AD, YOUTUBE
                            // give rows 4000 then 4001.
                            var side = 0
                            block.articleList?.forEach { item ->
                                if (item.type?.equals("ARTICLE") == true || item.type?.equals("YOUTUBE") == true) {
                                    count++
                                    item.position = articlePos++
                                    item.keywordDetail = block
                                    adapter.insertItem(item = item, viewType = if (side++ % 2 == 0) 4000 else 4001)
                                }
                            }
                            // The closing 1011 row depends on kept items, not on the raw list
                            // size.
                            if (count > 0) {
                                adapter.insertItem(viewType = 1011)
                            }
                        }
                    }
                    "ARTICLE" -> {
                        if ((block.articleList?.size ?: 0) > 0) {
                            if (!block.blockTitle.isNullOrEmpty()) {
                                adapter.insertItem(item = block.blockTitle ?: "", viewType = 1000)
                            }
                            var count = 0
                            block.articleList?.forEach { item ->
                                when (item.type) {
                                    "ARTICLE", "YOUTUBE" -> {
                                        count++
                                        item.position = articlePos++
                                        item.keywordDetail = block
                                        adapter.insertItem(item = item, viewType = 3000)
                                    }
                                    "AD" -> {
                                        // An AD entry becomes a 6000 row only when the cache
                                        // yields an ad. It never takes a position or counts toward
                                        // count.
                                        val ad = NativeAdCache.pollAd()
                                        if (ad != null) {
                                            adapter.insertItem(item = ad, viewType = 6000)
                                        }
                                    }
                                }
                            }
                            if (count > 0) {
                                adapter.insertItem(viewType = 1011)
                            }
                        }
                    }
                    "RELATED" -> {
                        if ((block.articleList?.size ?: 0) > 0) {
                            if (!block.blockTitle.isNullOrEmpty()) {
                                adapter.insertItem(item = block.blockTitle ?: "", viewType = 1000)
                            }
                            var count = 0
                            var index = 0
                            var side = 0
                            block.articleList?.forEach { item ->
                                when (item.type) {
                                    "ARTICLE", "YOUTUBE" -> {
                                        // index advances only on ARTICLE/YOUTUBE entries. The
                                        // first such entry yields a single 2000 row holding the
                                        // whole block, and element 0 of the list gets the next
                                        // position.
                                        if (index++ == 0) {
                                            // 첫번째 → 연관기사
                                            val first = block.articleList?.get(0)
                                            if (first != null) {
                                                count++
                                                first.position = articlePos++
                                            }
                                            adapter.insertItem(item = block, viewType = 2000)
                                        } else {
                                            count++
                                            item.position = articlePos++
                                            item.keywordDetail = block
                                            // Later entries alternate from 4000, so with three
                                            // kept entries the rows are 2000, 4000, 4001.
                                            adapter.insertItem(item = item, viewType = if (side++ % 2 == 0) 4000 else 4001)
                                        }
                                    }
                                }
                            }
                            if (count > 0) {
                                adapter.insertItem(viewType = 1011)
                            }
                        }
                    }
                }
            }
        }
        // The delta includes title and separator rows. An ARTICLE block with a title and two
        // articles adds 1 + 2 + 1 = 4.
        val addedItems = adapter.itemCount - oldCount
        addedCount.element = addedItems
        // addedCount is set before this trim and append, so on page 0 it still counts the trailing
        // 1011 row and excludes the new 1002 row.
        if (page == 0) {
            // 마지막 아이템이 1011이면 제거
            val lastIdx = adapter.itemCount - 1
            // On page 0 the callback has already seeded two rows, so lastIdx is at least 1 here.
            if (adapter.getItemViewType(lastIdx) == 1011) {
                adapter.removeItemAt(lastIdx)
            }
            adapter.insertItem(viewType = 1002)
        }
    }
}
