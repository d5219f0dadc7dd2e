/*
 * Builds one main-thread coroutine dispatcher on first use, backed by an async main-looper handler
 * from createHandler. If building it throws, mainTask stays null.
 */
package app.core2

import android.os.Build
import android.os.Handler
import android.os.Looper
import app.binding.html.MiscUtils
import app.core.Result
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainHandlers {

    @JvmField
    val mainTask: HandlerDispatcher?

    init {
        // Main-thread task, or null when its handler could not be created
        val result: Any? = try {
            val handler: Handler = createHandler(Looper.getMainLooper(), true)
            handler.asCoroutineDispatcher()
        } catch (e: Throwable) {
            MiscUtils.failure(e)
        }
        // A caught exception goes through MiscUtils.failure, and a Result.Failure becomes null.
        mainTask = (if (result is Result.Failure) null else result) as HandlerDispatcher?
    }

    @JvmStatic
    fun createHandler(looper: Looper?, async: Boolean): Handler {
        return if (async) {
            // From API 28, createAsync is looked up by reflection, and reflection errors here
            // reach the caller.
            if (Build.VERSION.SDK_INT >= 28) {
                Handler::class.java.getDeclaredMethod(
                    "createAsync",
                    Looper::class.java
                ).invoke(null, looper) as Handler
            } else {
                // Older releases use a constructor with an async flag, and only a missing
                // constructor falls back to an ordinary handler.
                try {
                    Handler::class.java.getDeclaredConstructor(
                            Looper::class.java,
                            Handler.Callback::class.java,
                            Boolean::class.javaPrimitiveType
                        )
                        .newInstance(looper,null,true)
                } catch (e: NoSuchMethodException) {
                    Handler(looper!!)
                }
            }
        } else Handler(looper!!)
    }
}
