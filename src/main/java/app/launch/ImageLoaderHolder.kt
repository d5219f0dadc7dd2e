package app.launch

import app.callbacks.BaseActivity

class ImageLoaderHolder {
    companion object {
        /**
         * Created once on the first getImageLoader call; Kotlin's default lazy is synchronized, so
         * concurrent callers share one instance.
         */
        private val imageLoaderLazy: Lazy<m2.c_2> = lazy {
            m2.c_2().apply { e = ImageLoaderConfig }
        }
        fun getRequestManager(context: android.content.Context): com.bumptech.glide.RequestManager
        {
            // A BaseActivity supplies its own request manager; any other context goes through
            // Glide.with.
            return if (context is BaseActivity) {
                context.getRequestManager()
            } else {
                com.bumptech.glide.Glide.with(context)
            }
        }
        fun getImageLoader():m2.c_2{
            return imageLoaderLazy.value
        }
    }
}
