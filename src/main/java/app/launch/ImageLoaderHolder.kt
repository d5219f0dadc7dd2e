package app.launch

import android.graphics.drawable.Drawable
import android.util.Log
import app.callbacks.BaseActivity
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageLoaderHolder {
    companion object {
        /**
         * Created once on the first getImageLoader call; Kotlin's default lazy is synchronized, so
         * concurrent callers share one instance.
         */
        private val imageLoaderLazy: Lazy<RequestListener<Drawable>> = lazy {
            // Shared by every image request: a failed load is logged, and Glide still shows the
            // request's error or placeholder drawable.
            object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    Log.w("ImageLoader", "load failed: $model", e)
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean = false
            }
        }
        fun getRequestManager(context: android.content.Context): com.bumptech.glide.RequestManager
        {
            // A BaseActivity supplies its own request manager; any other context goes through
            // Glide.with.
            return if (context is BaseActivity) {
                context.requestManager()
            } else {
                com.bumptech.glide.Glide.with(context)
            }
        }
        fun getImageLoader(): RequestListener<Drawable> {
            return imageLoaderLazy.value
        }
    }
}
