/*
 * Rebuilds the point screen from scratch on every invoke. It adds a 1000 row, a user row from the
 * AppUtils singleton, the expiring-points row when present, and a 5000 row. Then, only when a list
 * response is present, it adds a 3000 row, the entries and a closing 5000 row. Both Refs are read
 * at invoke time, so their contents at that moment decide which sections appear.
 */
package kr.alreto.app.activity

import adapter.holder.DiffListAdapter
import app.binding.html.AppUtils
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kr.alreto.app.response.ExpiredPointResponse
import kr.alreto.app.response.PointListResponse

/**
 * DiffListAdapter에 포인트 화면 아이템을 삽입하는 Lambda.
 *
 * - 2001: 소멸 예정 포인트 데이터 (있는 경우)
 * - 4000: 포인트 내역 데이터, 4001: 내역 사이 구분
 */
class PointListLambda(
        val activity: PointListActivity,
        val expiredPointsRef: Ref.ObjectRef<ExpiredPointResponse>,
        val pointListRef: Ref.ObjectRef<PointListResponse>
) : Lambda<Unit>(1), Function1<DiffListAdapter, Unit> {
    override fun invoke(recyclerViewAdapter: DiffListAdapter) {
        recyclerViewAdapter.clear()
        recyclerViewAdapter.insertItem(viewType = 1000)
        recyclerViewAdapter.insertItem(item = AppUtils.getSingleton(activity).user, viewType = 2000)
        expiredPointsRef.element?.let { expiredPoints ->
            recyclerViewAdapter.insertItem(item = expiredPoints, viewType = 2001)
        }
        recyclerViewAdapter.insertItem(viewType = 5000)
        pointListRef.element?.let { res ->
            recyclerViewAdapter.insertItem(viewType = 3000)
            // A 4001 row goes before every entry except the first, so three entries give 4000,
            // 4001, 4000, 4001, 4000.
            res.list?.forEachIndexed { i, it ->
                if (i > 0) recyclerViewAdapter.insertItem(viewType = 4001)
                recyclerViewAdapter.insertItem(item = it, viewType = 4000)
            }
            recyclerViewAdapter.insertItem(viewType = 5000)
        }
    }
}
