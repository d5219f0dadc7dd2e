/*
 * Static entry points that start Glide loads into an ImageView through the request manager from
 * ImageLoaderHolder. loadWithPlaceholders and loadWithDrawables resolve or accept drawables and
 * delegate to loadImageInto, while loadVersionedImage loads an integer resource id instead of a
 * URL. Each path returns early when the view's context fails isActivityAlive and attaches
 * ImageLoaderHolder's listener. Only when an error drawable exists does it add a transformation
 * that crops the bitmap with that drawable as an overlay.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.launch.BitmapUtils
import app.launch.ImageLoaderHolder
import app.util.isActivityAlive
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.charset.Charset
import java.security.MessageDigest

object ImageLoader {

/**
 * Loads an image while initially showing the placeholder image and transforming the loaded
 * bitmap with the error image, if one is given
 */
@JvmStatic
fun loadWithPlaceholders(
    imageView: ImageView,
    url: String?,
    placeholderRes: Int = 0,
    errorRes: Int = 0,
    onTransformed: ((original: Bitmap, cropped: Bitmap?) -> Unit)? = null
) {
    if (!imageView.context.isActivityAlive) return
    // A resource id of 0 or below means no drawable, so getDrawable is called only for positive
    // ids.
    val placeholderDrawable = if (placeholderRes > 0) {
        imageView.context.getDrawable(placeholderRes)
    } else null
    val errorDrawable = if (errorRes > 0) {
        imageView.context.getDrawable(errorRes)
    } else null
    loadImageInto(imageView, url, placeholderDrawable, errorDrawable, onTransformed)
}

/**
 * Unlike loadWithPlaceholders, this takes ready drawables and never passes a transform callback.
 */
@JvmStatic
fun loadWithDrawables(
    imageView: ImageView,
    url: String?,
    placeholder: Drawable?,
    errorDrawable: Drawable?
) = loadImageInto(imageView, url, placeholder, errorDrawable, null)

@JvmStatic
fun loadImageInto(
    view: ImageView,
    url: String?,
    placeholder: Drawable?,
    errorDrawable: Drawable?,
    onTransformed: ((original: Bitmap, cropped: Bitmap?) -> Unit)? = null
) {
    if (!view.context.isActivityAlive) return

    // Clear previous image
    view.setImageBitmap(null)

    val requestBuilder: RequestBuilder<Drawable> =
        ImageLoaderHolder.getRequestManager(view.context)
            .load(url)
            .placeholder(placeholder)

    requestBuilder.apply {

        addListener(ImageLoaderHolder.getImageLoader())

        // Crop the loaded bitmap together with the error drawable.
        errorDrawable?.let { errorDrawable ->
            transform(object : BitmapTransformation(){
                // Writes the same constant key bytes as DrawableTransformation, independent of the
                // error drawable.
                override fun updateDiskCacheKey(messageDigest: MessageDigest) {
                    val data = "loadImage".toByteArray(Charset.forName("UTF-8"))
                    messageDigest.update(data)
                }

                override fun transform(
                    pool: BitmapPool,
                    toTransform: Bitmap,
                    outWidth: Int,
                    outHeight: Int
                ): Bitmap {
                    val bitmap = BitmapUtils.cropCircleWithOverlay(
                        toTransform, outWidth, outHeight, errorDrawable
                    )
                    // The callback runs inside the transformation and receives the source bitmap
                    // and the crop result, which may be null. It fires only when an error drawable
                    // was supplied.
                    onTransformed?.invoke(toTransform, bitmap)
                    return bitmap ?: toTransform
                }
            })
        }
    }.into(view)
}

/**
 * Loads the drawable resource [signature] into [view].
 */
@JvmStatic
fun loadVersionedImage(view: ImageView, signature: Int, placeholderRes: Int = 0, errorRes: Int = 0) {
    if (!view.context.isActivityAlive) return

    // Clear previous image
    view.setImageBitmap(null)

    val placeholderDrawable = if (placeholderRes > 0) {
        view.context.getDrawable(placeholderRes)
    } else null

    val errorDrawable = if (errorRes > 0) {
        view.context.getDrawable(errorRes)
    } else null

    // Uses the same clearing, placeholder and listener steps as loadImageInto, but with the named
    // DrawableTransformation class and no callback.
    ImageLoaderHolder.getRequestManager(view.context)
        .load(signature)
        .placeholder(placeholderDrawable)
        .apply {
            addListener(ImageLoaderHolder.getImageLoader())
            errorDrawable?.let { errorDrawable ->
                transform(DrawableTransformation(errorDrawable))
            }
        }.into(view)
}
}
