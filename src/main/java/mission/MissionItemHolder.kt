/*
 * Binds a mission row and gives its round icon a color from a fixed palette. The chosen color is
 * stored back on the Mission item, so it stays the same on later binds unless it clashes with one
 * of the two rows above.
 */
package mission

import adapter.holder.BindingHolder
import adapter.holder.DiffListAdapter
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import app.attendance.ItemClickListener
import kotlinx.android.synthetic.main.holder_mission.view.*
import kotlin.random.Random
import kr.alreto.app.R
import kr.alreto.app.item.Mission

open class MissionItemHolder(adapter : DiffListAdapter) : BindingHolder<Any>(adapter, R.layout.holder_mission) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    val iconColors = arrayOf(Color.parseColor("#6c7b82"),
            Color.parseColor("#c27968"),
            Color.parseColor("#9a6c74"),
            Color.parseColor("#bbb29f"),
            Color.parseColor("#a63d5b"),
            Color.parseColor("#9f765a"))

    override fun bind(item: Any, position: Int, payloads: List<Any>) {
        val item = (item as Mission)


        super.bind(item, position, payloads)
        // Only rows at index 1 and above are compared; at position 2, previousItem is items[1] and
        // previousItem2 is null because 0 is below 1.
        val previousItem = if(position - 1 >= DEFAULT_INDEX + 1) adapter.items[position - 1].second as Mission else null
        val previousItem2 = if(position - 2 >= DEFAULT_INDEX + 1) adapter.items[position - 2].second as Mission else null
        // Re-roll until the color is set and differs from the two rows above
        while ((previousItem?.iconColor ?: DEFAULT_INDEX) == item.iconColor
                || (previousItem2?.iconColor ?: DEFAULT_INDEX) == item.iconColor
                || item.iconColor == DEFAULT_INDEX) {
            // 0 doubles as the unset color, and the palette colors are opaque so none of them is
            // 0. With six colors and at most two excluded, the loop always ends.
            item.iconColor = iconColors[Random.nextInt(iconColors.size)]
        }

        itemView.iv_image.apply {
            val shape = GradientDrawable()
            shape.shape = GradientDrawable.OVAL
            shape.setColor(item.iconColor)

            background = shape
        }

        itemView.setOnClickListener(
                ItemClickListener(item, this, position))

    }
}
