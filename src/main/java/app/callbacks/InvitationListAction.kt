/*
 * Rebuilds the invitation list from one response. It clears the adapter and adds the summary row
 * (type 1000). Only when the response has invited IDs does it add a header (2001), one row per ID
 * (2000) and a closing row (2002). A null or empty list leaves just the summary.
 */
package app.callbacks

import adapter.holder.DiffListAdapter
import kr.alreto.app.response.InvitationResponse

/**
 * 초대내역출력 이벤트
 */
class InvitationListAction(
    private val response: InvitationResponse
) : (DiffListAdapter) -> Unit {
    override fun invoke(adapter: DiffListAdapter) {
        adapter.clear() // clear
        adapter.insertItem(item = response, viewType = 1000) // 초대인원 정보
        if ((response.list?.size ?: 0) > 0) {
            adapter.insertItem( // 초대ID 리스트
                viewType = 2001
            )
            response.list?.let {
                for (s in it) {
                    adapter.insertItem(item = s, viewType = 2000)
                }
            }
            adapter.insertItem(viewType = 2002)
        }
    }
}
