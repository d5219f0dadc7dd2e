/*
 * Adapter for the poll list. It builds headline (1), separator (2), empty-state (3) and poll rows
 * (every other type), and sizes each poll image to the screen width. When the fifth-last row is
 * bound, it asks the activity's pollLoader for the next page. shownPositions records which
 * positions have already run PollShownAction, so that action fires once per position until clear()
 * empties both the items and that record.
 */
package app.callbacks

import adapter.holder.BindingHolder
import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import android.widget.ImageView
import api.ApiRequest
import app.image.ImageLoader
import app.util.getScreenWidth
import kr.alreto.app.R
import kr.alreto.app.activity.PollListActivity
import kr.alreto.app.item.Poll

class PollListAdapter(
    val activity: PollListActivity
) : DiffListAdapter() {

    /**
     * Holds adapter positions, not item identities, so it must be cleared together with items or
     * new data at old positions would never count as shown.
     */
    val shownPositions = ArrayList<Int>()

    var lastUpdate: Long = 0

    /** Last accepted row click, for the 500 ms throttle in MainClickListener. */
    @JvmField
    var lastClickTime: Long = 0

    override fun clear() {
        items.clear()
        shownPositions.clear()
    }

    /**
     * Payload binds go through the full two-argument bind, so partial updates redo the whole row;
     * with 20 items, binding position 15 requests the next page.
     */
    override fun onBindViewHolder(holder: ItemHolder<Any>, position: Int, payloads: MutableList<Any>) {
        onBindViewHolder(holder, position)

        // requests the next page when the fifth-last item is bound
        if(position == itemCount - 5) {
            (activity.pollLoader.value as ApiRequest<*>).next()
        }
    }

    override fun createHolder(viewType: Int): ItemHolder<*> {
        return when (viewType) {
            1 -> ItemHolder<Any>(this@PollListAdapter, R.layout.holder_poll_headline)
            2 -> ItemHolder<Any>(this@PollListAdapter, R.layout.holder_poll_separator)
            3 -> object : ItemHolder<Any>(this@PollListAdapter, R.layout.holder_poll_empty) {
                // The empty-state image loads once when the holder is created, not on each bind.
                init { ImageLoader.loadVersionedImage(itemView.findViewById<ImageView>(R.id.iv_image), R.drawable.img_empty_square, errorRes = R.drawable.ic_circle_w) }
            }
            else -> object : PollListHolder() {
                override fun bind(item: Any, position: Int, payloads: List<Any>) {
                    item as Poll
                    val width = getScreenWidth(itemContext) - itemView.paddingLeft
                    // This keeps the image's aspect ratio at the row width (screen width minus
                    // left padding): imageHeight / imageWidth × width.
                    val height = (item.imageHeight / item.imageWidth * width).toInt()
                    itemView.findViewById<ImageView>(R.id.iv_image).layoutParams.height = height

                    super.bind(item, position, payloads)

                    val shownAction = PollShownAction(this, item, position)
                    // runs only the first time a position is bound
                    if (!shownPositions.contains(position)) {
                        shownPositions.add(position)
                        shownAction.invoke()
                    }

                    // A new listener is set on each bind, so it always carries the item and
                    // position currently shown.
                    itemView.setOnClickListener(MainClickListener(this@PollListAdapter, this, item, position))
                }
            }
        }
    }

    /** A poll row; its click opens the poll. */
    open inner class PollListHolder : BindingHolder<Any>(this@PollListAdapter, R.layout.holder_poll)
}
