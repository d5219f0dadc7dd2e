/*
 * Draws the sign-up profile picture on one row from one of three sources: a bitmap the activity
 * already holds, an image loaded from the activity's stored address, or a default drawable chosen
 * by gender and rendered to a bitmap. Bitmaps drawn by this holder are cut to a circle by
 * BitmapUtils and faded in. The loader's result is stored back into the activity's profileBitmap,
 * so a later bind reuses it. Taps on the picture go to an ItemClickListener built with the
 * adapter.
 */
package signup.holder

import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.ImageView
import animation.FadeInListener
import app.feed.ItemClickListener
import app.image.ImageLoader
import app.launch.BitmapUtils
import kr.alreto.app.R
import kr.alreto.app.activity.SignUpActivity

open class ProfileImageHolder(adapter: DiffListAdapter)
    :ItemHolder<Any>(adapter, R.layout.holder_sign_up_profile_image) {
    /**
     * The click listener is attached once at creation, because it depends only on this holder and
     * the adapter, not on the bound item.
     */
    init {
        itemView.findViewById<ImageView>(R.id.iv_profile_image).setOnClickListener(
                ItemClickListener(this, adapter))
    }

    override fun bindItem(item: Any, position: Int, payloads: MutableList<Any>) {
        super.bindItem(item, position, payloads)

        if (itemContext is SignUpActivity) {

            (itemContext as SignUpActivity).apply {
                val profileUrl = kakaoEmail
                // When the flag is set but there is no bitmap and the address is empty, the view
                // is left as it was.
                if (hasKakaoEmail) {
                    if (profileBitmap != null) {
                        val profileView = itemView.findViewById<ImageView>(R.id.iv_profile_image)
                        // The view starts at alpha 0 with its old image cleared, so the new
                        // picture fades from 0 to 1 over 500 ms instead of first showing the
                        // recycled row's previous image.
                        profileView.alpha = 0f
                        profileView.setImageBitmap(null)
                        profileView.setImageDrawable(null)
                        // The crop uses the bitmap's own pixel size; for example, a 720x720 bitmap
                        // is cropped at 720x720.
                        val wid = profileBitmap!!.width
                        val hgh = profileBitmap!!.height

                        profileView.setImageBitmap(
                                BitmapUtils.cropCircleWithOverlay(this,
                                        profileBitmap!!, wid, hgh))
                        val progressBar = profileView
                        progressBar?.let {
                            val anim = ObjectAnimator.ofFloat(it, View.ALPHA, it.alpha, 1f)
                            anim.duration = 500L
                            anim.addListener(FadeInListener(it))
                            anim.start()
                        }

                    }
                    else if (profileUrl.isNullOrEmpty() == false) {
                        // The same avatar drawable is passed for both drawable arguments. The
                        // callback stores its first argument in profileBitmap, so the next bind
                        // takes the cached-bitmap branch with the fade.
                        ImageLoader.loadWithPlaceholders(
                                itemView.findViewById(R.id.iv_profile_image),
                                profileUrl, R.drawable.bottombar_avatar_24, R.drawable.bottombar_avatar_24)
                        { t, u -> profileBitmap = t }
                    }
                }
                else if (hasKakaoEmail == false) {
                    val profileView = itemView.findViewById<ImageView>(R.id.iv_profile_image)
                    profileView.alpha = 0f
                    profileView.setImageBitmap(null)
                    profileView.setImageDrawable(null)
                    // The bitmap size comes from the layout params, so they must be fixed positive
                    // pixel sizes; MATCH_PARENT and WRAP_CONTENT are negative, and
                    // Bitmap.createBitmap rejects them.
                    val wid = itemView.findViewById<ImageView>(R.id.iv_profile_image).layoutParams.width
                    val hgh = itemView.findViewById<ImageView>(R.id.iv_profile_image).layoutParams.height
                    // Only the exact values "male" and "female" get their own image. Any other
                    // value, including null, gets the neutral one.
                    val drawable = resources.getDrawable(
                            if (user.gender == "male") R.drawable.img_profile_male_360
                            else if (user.gender == "female") R.drawable.img_profile_female_360
                            else R.drawable.img_profile_none_360)
                    // Bounds equal to the bitmap size make the drawable fill the whole canvas when
                    // it is drawn into the new ARGB_8888 bitmap.
                    drawable.setBounds(0, 0, wid, hgh)
                    val bitmap = Bitmap.createBitmap(wid, hgh, Bitmap.Config.ARGB_8888)

                    drawable.draw(Canvas(bitmap))

                    itemView.findViewById<ImageView>(R.id.iv_profile_image).setImageBitmap(
                            BitmapUtils.cropCircleWithOverlay(this,
                                    bitmap,
                                    itemView.findViewById<ImageView>(R.id.iv_profile_image).layoutParams.width,
                                    itemView.findViewById<ImageView>(R.id.iv_profile_image).layoutParams.height))
                    val progressBar = profileView
                    progressBar?.let {
                        val anim = ObjectAnimator.ofFloat(it, View.ALPHA, it.alpha, 1f)
                        anim.duration = 500L
                        anim.addListener(FadeInListener(it))
                        anim.start()
                    }
                }
            }
        }
    }
}
