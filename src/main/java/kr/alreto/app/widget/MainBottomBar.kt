/*
 * A bottom tab bar. Init inflates the bar and gives each child of the container a
 * BottomBarClickListener holding its position. Setting pager copies the pager's page into
 * currentItem and, on each later page selection, reports the position through pageSelectedUnit.
 * The currentItem setter pushes the value to every child, and each child decides whether to
 * animate. setUser fills the profile item's icon with the user's thumbnail or, with no user, a
 * circle-cropped placeholder bitmap.
 */
package kr.alreto.app.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import app.launch.BitmapUtils
import app.launch.IconTransformation
import app.launch.ImageLoaderHolder
import app.util.isActivityAlive
import app.widget.anim.BottomBarClickListener
import kr.alreto.app.R
import kr.alreto.app.item.User

class MainBottomBar : LinearLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        View.inflate(context, R.layout.inflate_main_bottom_bar, this)

        // Positions follow the child order in the container, so reordering the layout changes
        // which index each tab reports.
        repeat(findViewById<LinearLayout>(R.id.container).childCount) { pos ->
            findViewById<LinearLayout>(R.id.container).getChildAt(pos).setOnClickListener(
                BottomBarClickListener(this, pos)
            )
        }
    }

    fun setUser(user: User?) {

        // Does nothing when context.isActivityAlive() is false, so neither the loader request nor
        // the bitmap is made.
        if (!context.isActivityAlive()) return

        if (user != null) {
            // Shows the placeholder until the thumbnail loads, then applies IconTransformation
            // into the profile item's icon.
            ImageLoaderHolder
                .getRequestManager(context)
                .load(user.thumbnailImagePath)
                .placeholder(R.drawable.bottombar_avatar_24)
                .apply { addListener(ImageLoaderHolder.getImageLoader()) }
                .transform(IconTransformation(context))
                .into(findViewById<MainBottomBarItem>(R.id.profile).findViewById<ImageView>(R.id.icon))
        } else {
            // createBitmap needs a width and height above zero. The icon's layout params must
            // therefore hold fixed pixel sizes, which MainBottomBarItem sets from its attributes.
            val width = findViewById<MainBottomBarItem>(R.id.profile).findViewById<ImageView>(R.id.icon).layoutParams.width
            val height = findViewById<MainBottomBarItem>(R.id.profile).findViewById<ImageView>(R.id.icon).layoutParams.height

            val drawable = context.getDrawable(R.drawable.img_profile_none_360)?.apply {
                setBounds(0, 0, width, height)
            }
            // The drawable is drawn onto an ARGB_8888 bitmap of the icon's size, then cropped. If
            // getDrawable returns null, bitmap is null and the icon is set to no bitmap.
            val bitmap = drawable?.let {
                BitmapUtils.cropCircleWithOverlay(
                    context,
                    Bitmap.createBitmap(
                        width,
                        height,
                        Bitmap.Config.ARGB_8888
                    ).apply {
                        val canvas = Canvas(this)
                        drawable.draw(canvas)
                    },
                    width,
                    height
                )
            }

            findViewById<MainBottomBarItem>(R.id.profile).findViewById<ImageView>(R.id.icon).setImageBitmap(bitmap)
        }
    }

    var pageSelectedUnit: ((Int, Boolean) -> Unit)? = null

    var pager: ViewPager? = null
        set(value) {
            field = value

            value?.let {
                // Syncs the items to the pager's page before any swipe happens.
                currentItem = it.currentItem

                it.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {

                    override fun onPageSelected(position: Int) {

                        // The flag is computed before currentItem is updated. Example: currentItem
                        // 0 and page 2 selected gives invoke(2, true), then currentItem becomes 2;
                        // reselecting 2 would give false.
                        pageSelectedUnit?.invoke(position, currentItem != position)

                        currentItem = position
                    }
                })
            }
        }

    /**
     * -1 means no tab selected yet. The cast requires every container child to be a
     * MainBottomBarItem.
     */
    var currentItem: Int = -1
        set(value) {
            field = value

            repeat(findViewById<LinearLayout>(R.id.container).childCount) {
                (findViewById<LinearLayout>(R.id.container).getChildAt(it) as MainBottomBarItem).currentItem = value
            }
        }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
