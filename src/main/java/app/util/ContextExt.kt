/*
 * Each extension passes its receiver as the Context argument of the same-named function in
 * app.util and adds nothing else. The properties expose a value both ways, and their @JvmName
 * getters keep them callable from Java next to the functions.
 */
package app.util

import android.content.Context

/*
 * The functions of AppUtil.kt in the receiver form that many callers use, e.g.
 * `context.dpToPx(20f)` for `dpToPx(context, 20f)`.
 */

fun Context.dpToPx(dp: Float): Float = dpToPx(this, dp)

fun Context.dpToPxInt(dp: Int): Int = dpToPxInt(this, dp)

fun Context.getStatusBarHeight(): Int = getStatusBarHeight(this)

val Context.statusBarHeight: Int
    /**
     * This getter would compile to the same JVM signature as Context.getStatusBarHeight() above,
     * so it needs its own Java name.
     */
    @JvmName("statusBarHeightOf") get() = getStatusBarHeight(this)

fun Context.getScreenWidth(): Int = getScreenWidth(this)

fun Context.getScreenHeight(): Int = getScreenHeight(this)

fun Context.getRealScreenHeight(): Int = getRealScreenHeight(this)

fun Context.getNavigationBarHeight(): Float = getNavigationBarHeight(this)

fun Context.isActivityAlive(): Boolean = isActivityAlive(this)

val Context.isActivityAlive: Boolean
    /**
     * Same clash as with isActivityAlive() above, so the getter is renamed for Java.
     */
    @JvmName("isActivityAliveOf") get() = isActivityAlive(this)

fun Context.isNetworkConnected(): Boolean = isNetworkConnected(this)

val Context.isNetworkConnected: Boolean
    /**
     * Renamed for Java because it would clash with isNetworkConnected().
     */
    @JvmName("isNetworkConnectedOf") get() = isNetworkConnected(this)

fun Context.getPrefString(key: String, default: String? = ""): String? = getPrefString(this, key, default)

fun Context.getPrefInt(key: String, default: Int = 0): Int = getPrefInt(this, key, default)

fun Context.getPrefBoolean(key: String, default: Boolean = false): Boolean = getPrefBoolean(this, key, default)

fun Context.putPref(key: String?, value: Any?): Boolean = putPref(this, key, value)

/** Hides the soft keyboard from the window of the focused view, if any. */
fun android.app.Activity.hideKeyboard() {
    // The window token comes from the focused view, so with no focus nothing is hidden.
    val view = currentFocus ?: return
    (getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
}

