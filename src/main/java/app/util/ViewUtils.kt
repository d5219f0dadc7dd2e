package app.util

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

/**
 * View helpers shared by the screens and the binding classes. A view shown by these helpers is
 * VISIBLE and a hidden one is GONE.
 */
object ViewUtils {
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun isVisible(view: View): Boolean = view.visibility == View.VISIBLE

    /** Shows the view only while [value] has text; null and "" hide it. */
    @JvmStatic
    fun setVisibleIfNotEmpty(view: View, value: String?) {
        setVisible(view, !value.isNullOrEmpty())
    }

    /** Hides the view while [value] has text; null and "" show it. */
    @JvmStatic
    fun hideIfNotEmpty(view: View, value: String?) {
        setVisible(view, value.isNullOrEmpty())
    }

    /** Sets the view's height from its width once it is laid out; [ratio] is "width:height". */
    @JvmStatic
    fun setAspectRatio(view: View, ratio: String) {
        view.post { applyRatio(view, ratio) }
    }

    /** Sets the view's height from its current width; [ratio] is "width:height", e.g. "288:72". */
    @JvmStatic
    fun applyRatio(view: View, ratio: String) {
        val parts = ratio.split(":")
        val width = parts[0].toFloat()
        val height = parts[1].toFloat()
        view.layoutParams = view.layoutParams.apply { this.height = (view.width * height / width).toInt() }
    }

    /** Sizes a bar to [rate] percent of its parent's width once the parent is laid out. */
    @JvmStatic
    fun setBarRate(view: View, rate: Float) {
        view.post {
            val parent = view.parent as? View ?: return@post
            view.layoutParams = view.layoutParams.apply { width = (parent.width * rate / 100f).toInt() }
        }
    }

    /**
     * Screens draw under a transparent status bar from Android 6.0 (see BaseActivity), so their
     * headers need the status bar height as extra top space.
     */
    @JvmStatic
    fun isTranslucentStatusBar(context: Context): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    @JvmStatic
    fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    @JvmStatic
    fun isLandscape(context: Context): Boolean = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    @JvmStatic
    fun setTopMargin(view: View, margin: Int) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.topMargin = margin
        view.layoutParams = params
    }

    @JvmStatic
    fun getTopMargin(view: View): Int = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0

    @JvmStatic
    fun setTopPadding(view: View, padding: Int) {
        view.setPadding(view.paddingLeft, padding, view.paddingRight, view.paddingBottom)
    }

    @JvmStatic
    fun getTopPadding(view: View): Int = view.paddingTop

    /** Shows or hides the status bar, e.g. around the full-screen image cropper. */
    @JvmStatic
    fun setSystemUiVisible(window: Window, visible: Boolean) {
        if (visible) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    /** Dark status bar icons for a light screen, light icons otherwise. */
    @JvmStatic
    fun setStatusBarLightMode(window: Window, light: Boolean) {
        val flags = window.decorView.systemUiVisibility
        window.decorView.systemUiVisibility = if (light) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    /** Opens a new mail with [title] as its subject in the user's mail app, if there is one. */
    @JvmStatic
    fun openInquiry(context: Context, title: String?) {
        try {
            context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_SUBJECT, title))
        } catch (e: Throwable) {
        }
    }
}

fun View.setVisible(visible: Boolean) = ViewUtils.setVisible(this, visible)

fun View.isVisible(): Boolean = ViewUtils.isVisible(this)

fun View.setTopMargin(margin: Int) = ViewUtils.setTopMargin(this, margin)

fun View.setTopPadding(padding: Int) = ViewUtils.setTopPadding(this, padding)

fun View.getTopPadding(): Int = ViewUtils.getTopPadding(this)
