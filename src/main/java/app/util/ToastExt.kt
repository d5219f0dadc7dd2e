package app.util

import android.content.Context
import androidx.annotation.StringRes
import app.binding.html.AppUtils

/** Shows [message] in the app's toast; null or "" shows nothing. */
fun Context.showToast(message: String?, duration: Int = 0) = AppUtils.showToast(this, message, duration)

fun Context.showToast(@StringRes resId: Int) = AppUtils.showToast(this, getString(resId), 0)
