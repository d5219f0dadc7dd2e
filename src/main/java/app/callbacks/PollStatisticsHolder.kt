/*
 * Animates the male and female circular rates of a poll's statistics row. The item must be a
 * PollDetailResponse for the cast and the super call, yet the rates are read from the activity's
 * response, not from that item.
 */
package app.callbacks

import adapter.holder.BindingHolder
import kotlinx.android.synthetic.main.holder_poll_detail_statistics.view.*
import kr.alreto.app.R
import kr.alreto.app.activity.PollDetailActivity
import kr.alreto.app.response.PollDetailResponse

class PollStatisticsHolder(private val activity: PollDetailActivity, adapter: PollDetailAdapter) : BindingHolder<Any>(adapter, R.layout.holder_poll_detail_statistics) {

    override fun bind(item: Any, position: Int, payloads: List<Any>) {
        val detailResponse = item as PollDetailResponse
        super.bind(detailResponse, position, payloads)

        // A missing response or rate animates to 0f. Both circles use the same duration value of
        // 1500.
        itemView.circular_male.animateProgress(
            activity.response?.result?.maleRate ?: 0f, duration = 1500
        )
        itemView.circular_female.animateProgress(
            activity.response?.result?.femaleRate ?: 0f, duration = 1500
        )
    }
}
