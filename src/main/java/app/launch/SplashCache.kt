/*
 * Chooses a preloaded splash image from the splash list saved in preferences. pickSplashUri keeps
 * the entries active now that share the highest priority and picks one of them. It returns a file
 * URI only if that image's cache file, named by getCachedFile, already exists. SplashPreloadJob
 * reads the splashes field, downloads those files and writes the list this object reads back.
 */
package app.launch

import android.content.Context
import android.net.Uri
import app.binding.html.CacheFileNames
import app.util.getPrefInt
import app.util.getPrefString
import app.util.putPref
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.util.Date
import kr.alreto.app.item.Splash
import kotlin.random.Random
import app.prefs.AppPrefs

object SplashCache {
    var splashes: ArrayList<Splash>? = null

    fun getCachedFile(context: Context, url: String): File? {
        val uri = Uri.parse(url)
        // The name comes from the URL's last path segment, so URLs ending in the same segment
        // share one file; a URL without a segment returns null.
        val name = uri?.lastPathSegment?.let { CacheFileNames.combine("splash_preload_", it) } ?: return null
        return File(context.cacheDir, name)
    }

    fun pickSplashUri(context: Context, anySplash: Boolean): Uri? {
        val now = Date()
        val prefs = AppPrefs.getInstance(context)
        // A missing pref, unparsable JSON or an empty list all become null, and the method then
        // returns null.
        val splashList: ArrayList<Splash>? = try {
            getPrefString(prefs.context, "splash_list", null)?.let {
                Gson().fromJson<ArrayList<Splash>>(it, object : TypeToken<ArrayList<Splash>>() {}.type)
            }?.takeIf {
                it.size > 0
            }
        } catch (t: Throwable) {
            null
        }

        if (splashList != null) {
            var priority = 0L
            val splashes = ArrayList<Splash>()

            // Keep only the currently shown splashes that share the highest priority
            splashList.filter { !it.imageUrl.isNullOrEmpty() }
                    .filter { Date(it.unixFromDatetime * 1000L).time <= now.time && now.time <= Date(it.unixToDatetime * 1000L).time }
                    .forEach {
                        // For example, priorities 1, 3, 3 end with priority 3 and both 3s, because
                        // the first 3 clears the 1. Entries with negative priority are never
                        // added.
                        if (it.priority > priority) {
                            priority = it.priority
                            splashes.clear()
                        }
                        if (it.priority >= priority) {
                            splashes.add(it)
                        }
                    }

            if (splashes.isNotEmpty()) {
                var nextIndex = 0

                if (!anySplash && splashes.size > 1) {
                    val nowIndex = getPrefInt(AppPrefs.getInstance(context).context, "splash_list_index", 0)
                    val randomIndex = Random.nextInt(0, splashes.size)
                    // This avoids repeating the stored index. With 3 candidates and stored 1, a
                    // random 1 becomes (1+1)%3 = 2, while a random 0 stays 0. It only runs when
                    // anySplash is false and there are several candidates; otherwise the index is
                    // 0.
                    nextIndex = (if (nowIndex == randomIndex) randomIndex + 1 else randomIndex) % splashes.size
                    putPref(AppPrefs.getInstance(context).context, "splash_list_index", nextIndex)
                }

                // Nothing is downloaded here; an absent cache file makes the method return null.
                getCachedFile(context, splashes[nextIndex].imageUrl!!)?.let {
                    if (it.exists()) {
                        return Uri.fromFile(it)
                    }
                }
            }
        }

        return null
    }
}
