package app.point.adapter

import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import kr.alreto.app.R

/** The "learn more" row of the point reward guide; a tap opens the FAQ (TaggedClickListener). */
open class AccumGuideHolder(adapter: DiffListAdapter) : ItemHolder<Any>(adapter, R.layout.holder_point_reward_info_more)
