/*
 * Rebuilds the point page in a fixed order: a 1000 row, reward entries as 2000 rows, a 2010 row
 * and a 3000 row, then the earning history. Both responses are read through Ref holders at invoke
 * time, so a null element skips only its own section.
 */
package kr.alreto.app.activity

import adapter.holder.DiffListAdapter
import kotlin.jvm.internal.Ref
import kr.alreto.app.response.PointListResponse
import kr.alreto.app.response.PointRewardInfoResponse

/**
 * 교체
 */
class PointPageUpdater(val rewardInfoState: Ref.ObjectRef<PointRewardInfoResponse>, val pointListState: Ref.ObjectRef<PointListResponse>) : (DiffListAdapter) -> Unit {

    override fun invoke(outer: DiffListAdapter) {
        outer.clear()

        outer.insertItem(viewType = 1000)
        // Entries whose title and description are both null or empty are dropped.
        rewardInfoState.element?.list?.filter { !it.title.isNullOrEmpty() || !it.description.isNullOrEmpty() }?.forEach {
            outer.insertItem(item = it, viewType = 2000)
        }
        outer.insertItem(viewType = 2010)
        outer.insertItem(viewType = 3000)
        /**
         * 적립 내역 리스트
         */
        if ((pointListState.element?.list?.size ?: 0) > 0) {
            pointListState.element?.list?.forEachIndexed { index, item ->
                if (index > 0) {
                    outer.insertItem(viewType = 4001)
                }
                outer.insertItem(item = item, viewType = 4000)
            }
            outer.insertItem(viewType = 5000)
        }
    }

}
