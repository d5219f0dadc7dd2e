/*
 * Row showing the profile picture, with clicks on the image routed to an ActionClickListener. On
 * bind inside ProfileActivity, it draws one of three sources from the activity's state: the bitmap
 * the user selected, the stored thumbnail path, or a default drawable picked by gender. The
 * selected bitmap and the default drawable are cropped to a circle at the view's layout size and
 * faded in; the thumbnail is loaded through ImageLoader with placeholders. ProfileSelectListener
 * changes that state and calls notifyItemChanged to run bind again.
 */
package profile.holder

import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.ImageView
import animation.FadeInListener
import app.callbacks.ActionClickListener
import app.image.ImageLoader
import kr.alreto.app.R
import kr.alreto.app.activity.ProfileActivity
import app.launch.BitmapUtils

class ProfileImageHolder(adapter: DiffListAdapter) : ItemHolder<Any>(adapter, R.layout.holder_profile_image) {
    /**
     * Registered once when the holder is created, so rebinding never replaces it.
     */
    init {
        itemView.findViewById<ImageView>(R.id.iv_profile_image).setOnClickListener(ActionClickListener(
            this,
            adapter
        ))
    }

    override fun bind(item: Any, position: Int, payloads: List<Any>) {
        super.bind(item, position, payloads)

        // Outside ProfileActivity nothing is drawn, and a reused row keeps whatever image it
        // showed before.
        if (itemContext is ProfileActivity) {
            if ((itemContext as ProfileActivity).useCustomImage) {
                if ((itemContext as ProfileActivity).selectedBitmap != null) {
                    itemView.findViewById<ImageView>(R.id.iv_profile_image).apply {
                        // Start transparent; faded in below
                        alpha = 0f

                        // Clearing both the bitmap and the drawable first keeps a reused row from
                        // showing its old picture before the new one is set.
                        setImageBitmap(null)
                        setImageDrawable(null)

                        val croppedBitmap = BitmapUtils.cropCircleWithOverlay(
                            itemContext, (itemContext as ProfileActivity).selectedBitmap,
                            itemView.findViewById<ImageView>(R.id.iv_profile_image).layoutParams.width,
                            itemView.findViewById<ImageView>(R.id.iv_profile_image).layoutParams.height
                        )
                        setImageBitmap(croppedBitmap)
                    }
                    // Runs alpha from its current value, 0 after the reset above, to 1 over 500
                    // ms; FadeInListener receives the animator's events.
                    itemView.findViewById<ImageView>(R.id.iv_profile_image)?.let { fadeView ->
                        val animator = ObjectAnimator.ofFloat(fadeView, View.ALPHA, fadeView.alpha, 1.0f)
                        animator.duration = 500L
                        animator.addListener(FadeInListener(fadeView))
                        animator.start()
                    }
                } else {
                    // A null or empty thumbnail path skips loading and leaves the view unchanged;
                    // a null user makes the !! throw.
                    if ((itemContext as ProfileActivity).user!!.thumbnailImagePath?.isEmpty() == false) {
                        ImageLoader.loadWithPlaceholders(itemView.findViewById(R.id.iv_profile_image), (itemContext as ProfileActivity).user!!.thumbnailImagePath, R.drawable.bottombar_avatar_24, R.drawable.bottombar_avatar_24);
                    }
                }
            } else {
                itemView.findViewById<ImageView>(R.id.iv_profile_image).apply {
                    // Start transparent; faded in below
                    alpha = 0f

                    setImageBitmap(null)
                    setImageDrawable(null)

                    // Bitmap.createBitmap needs positive sizes, so the view's layout width and
                    // height must be fixed pixel values, not MATCH_PARENT or WRAP_CONTENT.
                    val width = itemView.findViewById<ImageView>(R.id.iv_profile_image).layoutParams.width
                    val height = itemView.findViewById<ImageView>(R.id.iv_profile_image).layoutParams.height
                    val resources = itemContext.resources
                    // Any value other than exactly "male" or "female", including a null user or
                    // gender, selects the neutral default image.
                    val gender: String? = (itemContext as ProfileActivity).user?.gender
                    val drawable =
                        resources.getDrawable(
                            when (gender) {
                                "male" -> R.drawable.img_profile_male_360
                                "female" -> R.drawable.img_profile_female_360
                                else -> R.drawable.img_profile_none_360
                            }
                        )
                    // Bounds matching the bitmap make the drawable scale to fill it instead of
                    // drawing at its intrinsic size.
                    drawable.setBounds(0, 0, width, height)
                    val defaultbitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    val canvas = Canvas(defaultbitmap)
                    drawable.draw(canvas)

                    val croppedBitmap = BitmapUtils.cropCircleWithOverlay(
                        itemContext,
                        defaultbitmap,
                        itemView.findViewById<ImageView>(R.id.iv_profile_image).layoutParams.width,
                        itemView.findViewById<ImageView>(R.id.iv_profile_image).layoutParams.height
                    )

                    setImageBitmap(croppedBitmap)
                }
                itemView.findViewById<ImageView>(R.id.iv_profile_image)?.let { fadeView ->
                    val animator = ObjectAnimator.ofFloat(fadeView, View.ALPHA, fadeView.alpha, 1.0f)
                    animator.duration = 500L
                    animator.addListener(FadeInListener(fadeView))
                    animator.start()
                }
            }

        }
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
