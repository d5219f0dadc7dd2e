package app.launch

import android.content.Context
import android.graphics.Bitmap
import java.nio.charset.Charset
import java.security.MessageDigest

class IconTransformation(private val context: Context) : k2.e_2() {
    /**
     * The cache key is the constant "icon", so every instance hashes the same whatever its
     * context.
     */
    override fun b(messageDigest: MessageDigest) {
        messageDigest.update("icon".toByteArray(Charset.forName("UTF-8")))
    }


    override fun c(
        pool: e2.d_2, toTransform: Bitmap, outWidth: Int, outHeight: Int
    ): Bitmap {
        val bitmap = BitmapUtils.cropIcon(context, toTransform, outWidth, outHeight)
        // If cropIcon returns null, the input bitmap is returned unchanged.
        return bitmap ?: toTransform
    }
}
