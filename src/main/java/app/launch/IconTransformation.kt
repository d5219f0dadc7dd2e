/*
 * A Glide bitmap transformation. It passes each loaded bitmap and the target size to
 * BitmapUtils.cropCircleWithOverlay. If that call returns null, the input bitmap is kept.
 */
package app.launch

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.charset.Charset
import java.security.MessageDigest

class IconTransformation(private val context: Context) : BitmapTransformation() {
    /**
     * The key bytes are always the fixed UTF-8 text "icon". Every instance therefore writes the
     * same cache key, whatever context it holds.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("icon".toByteArray(Charset.forName("UTF-8")))
    }


    override fun transform(
        pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int
    ): Bitmap {
        val bitmap = BitmapUtils.cropCircleWithOverlay(context, toTransform, outWidth, outHeight)
        return bitmap ?: toTransform
    }
}
