/*
 * Downloads splash images into the cache directory, removes cached splash files no longer listed
 * and saves the list for SplashCache.pickSplashUri. It reads SplashCache.splashes, which must be
 * set before run. If that field is null, nothing is downloaded, every splash_preload_ file is
 * deleted and the saved list becomes the JSON null. run blocks on network and file I/O.
 */
package app.launch

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.binding.html.CacheFileNames
import app.util.putPref
import com.google.gson.Gson
import java.io.File
import java.io.OutputStream
import java.net.URL
import java.util.Date
import app.prefs.AppPrefs

class SplashPreloadJob(
        private val context: Context
) {

    fun run() {
        val now = Date()
        val files = mutableListOf<File>()

        // Download everything that is still active

        SplashCache.splashes?.filter { !it.imageUrl.isNullOrEmpty() }
                ?.filter { now.time < Date(it.unixToDatetime * 1000L).time }
                ?.forEach { splash ->
                    val uri = Uri.parse(splash.imageUrl!!)
                    // Only the end time is checked, so splashes that start later are preloaded
                    // too. A URL without a last path segment is skipped and not recorded.
                    val lastSegment = uri?.lastPathSegment ?: return@forEach
                    // This uses the same naming as SplashCache.getCachedFile, so pickSplashUri
                    // finds this file.
                    val file = File(context.cacheDir, CacheFileNames.combine("splash_preload_", lastSegment))

                    // An existing file is reused without checking its content.
                    if (!file.exists()) {
                        var bitmap: Bitmap? = null

                        try {
                            val connection = URL(splash.imageUrl).openConnection()
                            connection.doInput = true
                            connection.connect()
                            // Any connection or decode failure leaves bitmap null, so nothing is
                            // written for this splash.
                            bitmap = connection.getInputStream().use { BitmapFactory.decodeStream(it) }
                        } catch (t: Throwable) {
                        }

                        if (bitmap != null) {
                            var stream: OutputStream? = null

                            try {
                                stream = context.contentResolver.openOutputStream(Uri.fromFile(file))
                                // Every image is re-encoded as JPEG at quality 100 whatever its
                                // source format, and a failed compress removes the partial file.
                                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)) {
                                    file.delete()
                                }
                            } catch (t: Throwable) {
                                file.delete()
                            }

                            try {
                                // The stream is closed separately, so a failing close also
                                // discards the possibly incomplete file.
                                stream?.close()
                            } catch (t: Throwable) {
                                file.delete()
                            }
                        }
                    }

                    // The name is recorded whether or not the download worked, since the cleanup
                    // only compares names.
                    files.add(file)
                }


        // Clean up cache directory by removing everything else

        try {
            // Deletes each splash_preload_ file whose name is not among the active ones, for
            // example images of expired splashes.
            context.cacheDir?.listFiles()?.filter { it.name.startsWith("splash_preload_") }
                    ?.filter { file -> files.none { it.name == file.name } }
                    ?.forEach {
                        try {
                            it.delete()
                        } catch (t: Throwable) {
                        }
                    }
        } catch (t: Throwable) {
        }

        // The list is saved after the files are written, so any reader of splash_list finds the
        // successfully downloaded images already cached.
        putPref(AppPrefs.getInstance(context).context, "splash_list", Gson().toJson(SplashCache.splashes))
    }


}
