/*
 * Glide bitmap transformation that passes the loaded bitmap and a fixed drawable to
 * BitmapUtils.cropCircleWithOverlay, and returns the untouched bitmap when that call yields null.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.launch.BitmapUtils
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.charset.Charset
import java.security.MessageDigest

/**
 * Crops the loaded bitmap together with the given drawable.
 */
class DrawableTransformation(private val drawable: Drawable) :
    BitmapTransformation() {
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Every instance writes the same constant bytes, so the disk cache key does not vary with
        // the drawable held.
        messageDigest.update("loadImage".toByteArray(Charset.forName("UTF-8")))
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val bitmap = BitmapUtils.cropCircleWithOverlay(
            toTransform,
            outWidth,
            outHeight,
            drawable
        )
        return (bitmap ?: toTransform)
    }
}
