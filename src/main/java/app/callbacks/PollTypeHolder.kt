/*
 * Pushes the response detail into the row's data binding and hides the poll type container when
 * voting is closed or has already been done.
 */
package app.callbacks

import adapter.holder.ItemHolder
import androidx.databinding.ViewDataBinding
import kotlinx.android.synthetic.main.holder_poll_detail_poll_type.view.*
import kr.alreto.app.R
import kr.alreto.app.activity.PollDetailActivity
import androidx.databinding.DataBindingUtil
import app.util.ViewUtils

class PollTypeHolder(private val activity: PollDetailActivity, adapter: PollDetailAdapter) : ItemHolder<Any>(adapter, R.layout.holder_poll_detail_poll_type) {

    private val binding: ViewDataBinding? = DataBindingUtil.bind(itemView)

    override fun bindItem(item: Any, position: Int, payloads: MutableList<Any>) {
        super.bindItem(item, position, payloads)

        binding?.setVariable(6, activity.response?.detail)
        binding?.executePendingBindings()

        // Returns early unless pollPossible is exactly false or userVote is exactly true. If both
        // are null, or pollPossible is true and userVote is false, the container keeps whatever
        // visibility it already has.
        if ((activity.response?.pollPossible == false ||
                  activity.response?.userVote == true).not()) return

        ViewUtils.setVisible(itemView.container_poll_type, false)
    }
}
