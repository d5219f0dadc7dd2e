/*
 * Groups app-wide helpers: one SharedPreferences store, screen and system bar sizes, dp-to-pixel
 * conversion, network and activity checks, and fine-dust and weather grades shown on views. Every
 * preference helper reopens the store through getPrefs, so all reads and writes share it, and each
 * write commits synchronously and returns the result. The coroutine helpers are built directly on
 * kotlinx.coroutines internals. startCoroutineWith and withContext choose how to start a block,
 * and both can hand off to startCoroutineSafely, which reports any start failure to the completion
 * instead of throwing it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalCoroutinesApi::class)

package app.util

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Point
import android.net.ConnectivityManager
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.reflect.KClass
import kotlin.jvm.internal.ClassReference
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DefaultExecutor
import kotlinx.coroutines.Delay
import kotlinx.coroutines.DispatchedCoroutine
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.LazyStandaloneCoroutine
import kotlinx.coroutines.StandaloneCoroutine
import kotlinx.coroutines.UndispatchedCoroutine
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.internal.handleUncaughtCoroutineException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.resumeCancellableWith
import kotlinx.coroutines.intrinsics.startUndispatchedOrReturn
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withCoroutineContext
import kr.alreto.app.BuildConfig
import kr.alreto.app.widget.FinedustImageView
import kr.alreto.app.widget.WeatherImageView

/**
 * 앱 설정 값 읽기
 * */
fun getPrefs(context: Context): SharedPreferences {
    // The store name gets a "debug" suffix only when BUILD_TYPE is exactly "debug", so debug
    // builds and other builds keep separate settings.
    return context.getSharedPreferences("NEWSPIC:0.9" + if (BuildConfig.BUILD_TYPE == "debug") "debug" else "", Context.MODE_PRIVATE)
}

/**
 * Returns default (empty unless given, and it may be null) when the key is absent; a key stored
 * under another type makes SharedPreferences throw ClassCastException.
 */
fun getPrefString(context: Context, key: String, default: String? = ""): String? {
    return getPrefs(context).getString(key, default)
}
fun getPrefInt(context: Context, key: String, default: Int = 0): Int {
    return getPrefs(context).getInt(key, default)
}
fun getPrefLong(context: Context, key: String, default: Long = 0): Long {
    return getPrefs(context).getLong(key, default)
}
/**
 * Unlike the other getters, this one has no default value, so the caller must always pass one.
 */
fun getPrefFloat(context: Context, key: String, default: Float): Float {
    return getPrefs(context).getFloat(key, default)
}
fun getPrefBoolean(context: Context, key: String, default: Boolean = false): Boolean {
    return getPrefs(context).getBoolean(key, default)
}
/**
 * 앱 설정 값 저장
 * */
fun putPref(context: Context, key: String?, value: Any?): Boolean {
    // Only String, Boolean, Int, Long and Float values are written; any other value, null
    // included, hits the empty branch, and the commit below then saves nothing new.
    return with(getPrefs(context).edit()) {
        when (value) {
            is String -> putString(key, value)
            is Boolean -> putBoolean(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Float -> putFloat(key, value)
            else -> {
            }
        }
        // commit writes on the calling thread, and its success flag is what the caller gets back.
        commit()
    }
}
/**
 * 앱 설정 값 삭제
 * */
fun removePref(context: Context, key: String?): Boolean {
    return with(getPrefs(context).edit()) {
        remove(key)
        commit()
    }
}

fun clearPrefs(context: Context): Boolean {
    return with(getPrefs(context).edit()) {
        // Clears every key in the current build type's store only; the other build type's store is
        // left alone.
        clear()
        commit()
    }
}

fun getStatusBarHeight(context: Context): Int {
    return try {
        // getIdentifier returns 0 when the dimen is missing, and getDimension(0) then throws,
        // which the catch turns into 0.
        val resourceId: Int = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        context.resources.getDimension(resourceId).toInt()
    } catch (ignored: Throwable) {
        0
    }
}

fun getNavigationBarHeight(context: Context): Float {
    return try {
        // A navigation bar is counted only when the real height is greater than the usable height.
        // For example, 2400 against 2280 returns the system navigation_bar_height, while equal
        // heights return 0.
        if (getRealScreenHeight(context) > getScreenHeight(context)) {
            context.resources.getDimension(context.resources.getIdentifier("navigation_bar_height", "dimen", "android"))
        } else {
            0F
        }
    } catch (ignored: Throwable) {
        0F
    }
}

fun isNetworkConnected(context: Context): Boolean {
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // True only when an active network exists and also reports itself as connected.
    return cm.activeNetworkInfo != null
            && cm.activeNetworkInfo?.isConnected == true
}

fun getScreenHeight(context: Context): Int {
    return context.applicationContext.resources.displayMetrics.heightPixels
}
fun getScreenWidth(context: Context): Int {
    return context.applicationContext.resources.displayMetrics.widthPixels
}
fun getRealScreenHeight(context: Context): Int {
    return try {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val size = Point()
        val display = windowManager.defaultDisplay

        // getRealSize fills size with the full display size; any failure falls back to the usable
        // height from getScreenHeight.
        display.getRealSize(size)

        size.y
    } catch (ignored: Throwable) {
        getScreenHeight(context)
    }
}
fun dpToPx(context: Context, dp: Float): Float {
    // For example, at density 2.75, 16 dp gives 44.0 px.
    return (dp * context.applicationContext.resources.displayMetrics.density)
}
fun dpToPxInt(context: Context, dp: Int): Int {
    // toInt truncates the result, so 3 dp at density 1.5 gives 4, not 4.5.
    return dpToPx(context, dp.toFloat()).toInt()
}
fun isActivityAlive(context: Context): Boolean {
    return when {
        // Only an Activity can be reported dead; any other Context, such as the application
        // context, always counts as alive.
        context is Activity && (context.isFinishing || context.isDestroyed) -> false
        else -> true
    }
}

fun CoroutineScope.startCoroutineWith(context: CoroutineContext = EmptyCoroutineContext,
                                      start: CoroutineStart = CoroutineStart.DEFAULT,
                                      block: suspend CoroutineScope.() -> Unit) : Job {
    var newContext = coroutineContext + context
    // When the merged context has no dispatcher, Dispatchers.Default is added, so the coroutine
    // always has an interceptor.
    if (newContext !== kotlinx.coroutines.Dispatchers.Default && newContext[kotlin.coroutines.ContinuationInterceptor] == null) {
        newContext += kotlinx.coroutines.Dispatchers.Default
    }

    // LAZY keeps block inside the coroutine until the job is started; every other mode gets an
    // already active coroutine, which is started below.
    val coroutine = if (start == CoroutineStart.LAZY) LazyStandaloneCoroutine(newContext, block) else StandaloneCoroutine(newContext, active = true)

    when (start) {
        CoroutineStart.DEFAULT -> {
            // DEFAULT dispatches the first step through the interceptor and can be cancelled
            // before that step runs; a failure while creating or dispatching completes the job
            // with the exception.
            block.startCoroutineSafely(coroutine, coroutine)
        }
        // ATOMIC resumes the intercepted continuation directly, so the first dispatch is not
        // skipped even if the job is already cancelled.
        CoroutineStart.ATOMIC    -> block.createCoroutineUnintercepted(coroutine, coroutine).intercepted().resumeWith(Result.success(Unit))
        CoroutineStart.LAZY      -> { /* empty */ }
        CoroutineStart.UNDISPATCHED -> {
            // 현재 스레드에서 바로 실행, 스레드 컨텍스트는 실행 중에만 적용.
            val value = try {
                // The coroutine's thread context elements are installed only while the first
                // synchronous step runs on the caller's thread.
                withCoroutineContext(coroutine.context, null) {
                    block.startCoroutineUninterceptedOrReturn(coroutine, coroutine)
                }
            } catch (e: Throwable) {
                // An exception in that first step completes the job exceptionally and returns it
                // at once.
                coroutine.resumeWithException(e)
                return coroutine
            }
            // COROUTINE_SUSPENDED means block will resume itself later; any other value is the
            // finished Unit result, which completes the job here.
            if (value !== COROUTINE_SUSPENDED) {
                coroutine.resume(value as Unit)
            }
        }
    }

    return coroutine
}

/* internals */

internal fun <R, T> (suspend (R) -> T).startCoroutineSafely(receiver: R,
                                                     completion: Continuation<T>,
                                                     onCancellation: ((cause: Throwable) -> Unit)? = null) {
    try {
        // The state machine is created without being started, wrapped by the context's dispatcher,
        // and its first step is then dispatched cancellably, with onCancellation passed along.
        this.createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        // Any exception from creating the coroutine or dispatching its first step is delivered to
        // completion rather than thrown to the caller.
        completion.resumeWithException(e)
    }
}

/**
 * 미세먼지 등급 표시.
 */
fun applyDustGrade(view: View, grade: String?) {
    // 텍스트에 적용.
    if (view is TextView) {
        // Grades "1" to "4" each set a label and a color; any other grade, null included, leaves
        // the TextView unchanged.
        when (grade) {
            "1" -> {
                view.text = "좋음"
                view.setTextColor(Color.parseColor("#3884e4"))
            }
            "2" -> {
                view.text = "보통"
                view.setTextColor(Color.parseColor("#00c828"))
            }
            "3" -> {
                view.text = "나쁨"
                view.setTextColor(Color.parseColor("#ff8000"))
            }
            "4" -> {
                view.text = "매우나쁨"
                view.setTextColor(Color.parseColor("#d0021b"))
            }
        }
    }
    else {
        // 이미지에 적용.
        if (view is FinedustImageView) {
            // The image view receives grade as it is, null included; views that are neither
            // TextView nor FinedustImageView are ignored.
            view.grade = grade
        }
    }
}

/**
 * 날씨 cd로 아이콘 출력.
 */
fun applyWeatherGrade(view: View, grade: String?) {
    if (view is WeatherImageView) {
        view.grade = grade
    }
}

/**
 * 야간 아이콘 처리.
 */
fun applyWeatherNight(view: View, grade: String?) {
    if (view is WeatherImageView) {
        // Night mode is on only for "y" or "Y"; null or any other text turns it off.
        view.night = grade?.toUpperCase() == "Y"
    }
}

fun Char.equals(other: Char, ignoreCase: Boolean = false): Boolean {
    if (this == other) return true
    if (!ignoreCase) return false

    val upperCase = this.toUpperCase()
    val otherUpperCase = other.toUpperCase()
    // The comparison also lowercases the uppercased letters, so letters that match only in lower
    // case still count as equal.
    return upperCase == otherUpperCase || upperCase.toLowerCase() == otherUpperCase.toLowerCase()
}

@PublishedApi
internal fun checkRadix(radix: Int): Int {
    // Accepts 2 through 36 inclusive. For example, 16 is returned unchanged, while 1 or 37 throws
    // IllegalArgumentException.
    if (radix !in 2..36) {
        throw IllegalArgumentException(
            "radix ${radix} was not in valid range ${IntRange(2, 36)}"
        )
    }
    return radix
}

/**
 * Gives the index of the highest set bit. For example, 40 (binary 101000) has 26 leading zeros,
 * giving 32-1-26 = 5; 0 gives -1, and any negative value gives 31.
 */
public fun Int.floorLog2(): Int = Integer.SIZE - 1 - this.countLeadingZeroBits()

public suspend fun <T> withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = suspendCoroutineUninterceptedOrReturn sc@ { uCont ->
    val oldContext = uCont.context
    // Elements of context replace matching keys from the caller's context, and the merged context
    // is checked for cancellation before block runs.
    val newContext = oldContext + context
    // always check for cancellation of new context
    newContext.ensureActive()
    // FAST PATH #1 -- new context is the same as the old one
    if (newContext === oldContext) {
        // The context is unchanged, so block runs in place; the call returns block's value, or
        // COROUTINE_SUSPENDED if block suspends.
        val coroutine = ScopeCoroutine(newContext, uCont)
        return@sc coroutine.startUndispatchedOrReturn(coroutine, block)
    }
    // FAST PATH #2 -- the new dispatcher is the same as the old one (something else changed)
    // `equals` is used by design
    if (newContext[ContinuationInterceptor] == oldContext[ContinuationInterceptor]) {
        // The dispatcher is the same but other elements differ, so block starts on the current
        // thread without a dispatch, with the new context's thread elements installed around the
        // first step.
        val coroutine = UndispatchedCoroutine(newContext, uCont)
        withCoroutineContext(newContext, null) {
            return@sc coroutine.startUndispatchedOrReturn(coroutine, block)
        }
    }
    // SLOW PATH -- use new dispatcher
    val coroutine = DispatchedCoroutine(newContext, uCont)
    // With a different dispatcher, block is dispatched there; getResult returns block's value if
    // it has already finished, otherwise COROUTINE_SUSPENDED, and uCont is resumed later.
    block.startCoroutineSafely(coroutine, coroutine)
    coroutine.getResult()
}

@PublishedApi
internal fun randomRangeMessage(from: Any, until: Any): String =
    "Random range is empty: [${from}, ${until})."

internal fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
    try {
        // An installed CoroutineExceptionHandler takes the exception and handling ends there;
        // without one, the uncaught path at the bottom runs.
        val handler = context[CoroutineExceptionHandler]
        if (handler != null) {
            handler.handleException(context, exception)
            return
        }
    } catch (t: Throwable) {
        // 핸들러에서 발생한 예외로 감싸고 원래 예외는 suppressed로 추가.
        val thrown = if (exception === t) exception else RuntimeException("Exception while trying to handle coroutine exception", t).apply { addSuppressed(exception) }
        // If the handler itself throws, the uncaught path gets a RuntimeException wrapping that
        // error with the original added as suppressed, unless the handler rethrew the same
        // exception.
        handleUncaughtCoroutineException(context, thrown)
        return
    }
    handleUncaughtCoroutineException(context, exception)
}

/**
 * Delays coroutine for a given time in milliseconds.
 * Non-positive values return at once; [Long.MAX_VALUE] waits until cancelled.
 *
 * @param timeMillis time in milliseconds.
 */
public suspend fun delay(timeMillis: Long) {
    // Zero and negative delays return without suspending, so they also skip any cancellation
    // check.
    if (timeMillis <= 0) return // don't delay
    return suspendCancellableCoroutine sc@ { cont: CancellableContinuation<Unit> ->
        // if timeMillis == Long.MAX_VALUE then just wait forever, don't schedule.
        if (timeMillis < Long.MAX_VALUE) {
            // The dispatcher schedules the resume when it implements Delay; otherwise
            // DefaultExecutor resumes cont after timeMillis.
            val delay = cont.context[ContinuationInterceptor] as? Delay ?: DefaultExecutor
            delay.scheduleResumeAfterDelay(timeMillis, cont)
        }
    }
}

/**
 * The match is exact and case-sensitive: "GET" and "HEAD" give false, while "get" or any other
 * method gives true.
 */
fun permitsRequestBody(method: String): Boolean = method != "GET" && method != "HEAD"

@Suppress("UNCHECKED_CAST")
internal fun <T : Any> KClass<T>.getJavaObjectType(): Class<T> {
    // This cast requires the KClass to be backed by ClassReference; any other implementation
    // throws ClassCastException here.
    val clazz = (this as ClassReference).jClass
    // Primitive classes map to their boxed wrapper: for example, primitive int gives
    // java.lang.Integer and void gives Void. Non-primitive classes are returned unchanged.
    return if (clazz.isPrimitive) when (clazz.name) {
        "boolean" -> Boolean::class.javaObjectType
        "char" -> Char::class.javaObjectType
        "float" -> Float::class.javaObjectType
        "int" -> Int::class.javaObjectType
        "long" -> Long::class.javaObjectType
        "short" -> Short::class.javaObjectType
        "byte" -> Byte::class.javaObjectType
        "double" -> Double::class.javaObjectType
        "void" -> Void::class.java
        else -> clazz
    } as Class<T> else clazz as Class<T>
}
