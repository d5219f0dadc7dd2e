/*
 * Loads each asset font path once with Typeface.createFromAsset and returns the same Typeface on
 * later calls with that path.
 */
package app.launch

import android.content.Context
import android.graphics.Typeface
import androidx.collection.ArrayMap

object TypefaceCache {
    private val cache = ArrayMap<String, Typeface>()

    fun getTypeface(context: Context, font: String): Typeface? {
        if (!cache.containsKey(font) || cache[font] == null) {
            cache[font] = Typeface.createFromAsset(context.assets, font)
        }

        return cache[font]
    }
}
