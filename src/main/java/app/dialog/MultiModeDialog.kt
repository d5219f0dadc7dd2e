/*
 * Hosts four unrelated full-window dialogs in one class, chosen by mode: late birthday,
 * invitation, review and submit id. Each onCreate branch inflates its own layout, may resize the
 * container, and wires positive, negative and outside-tap views to a listener class specific to
 * that mode. The listeners are told apart by indices 0, 1 and 2, and each receives this dialog.
 * Every branch applies cancelable the same way, then installs a DismissListener whose constructor
 * overload is selected by the typed null marker the branch passes. The callback fields can be read
 * and written directly or through the accessors, and show() runs showCallback and displays the
 * dialog only while the activity is alive.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.launch.TypefaceSpan
import app.launch.TypefaceCache
import app.prefs.AppPrefs
import app.util.dpToPxInt
import app.util.getPrefString
import app.util.getScreenHeight
import app.util.getScreenWidth
import app.util.isActivityAlive
import kotlin.math.min
import kr.alreto.app.R
import kr.alreto.app.widget.font.DefaultTextView

/**
 * Unlike BirthNoticeDialog, this class has a public constructor with defaults, so it can be built
 * with no arguments beyond the context, which gives a non-cancelable late birthday dialog.
 */
open class MultiModeDialog(
    @JvmField var parentContext: Context,
    @JvmField val cancelable: Boolean = false,
    // 0: late birthday, 1: invitation, 2: review, otherwise submit id
    @JvmField val mode: Int = DEFAULT_MODE,
) : Dialog(parentContext, R.style.DialogTheme) {

    /**
     * This class has no setter for positiveCallback and nothing here invokes it; the getter
     * returns the field unchanged.
     */
    @JvmField
    var positiveCallback: (() -> Unit)? = null
    /**
     * Read through getCancelCallback; this class never assigns it.
     */
    @JvmField
    var cancelCallback: (() -> Unit)? = null
    @JvmField
    var showCallback: (() -> Unit)? = null
    @JvmField
    var negativeCallback: (() -> Unit)? = null

    /**
     * Every branch returns the same field, so the result does not depend on the mode.
     */
    fun getNegativeCallback(): (() -> Unit)? {
        when (mode) {
            DEFAULT_MODE -> return negativeCallback
            1 -> return negativeCallback
            2 -> return negativeCallback
            else -> return negativeCallback
        }
    }

    /**
     * Open, as is getPositiveCallback, so a subclass can override it, while getNegativeCallback is
     * final.
     */
    open fun getCancelCallback(): (() -> Unit)? {
        when (mode) {
            DEFAULT_MODE -> return cancelCallback
            1 -> return cancelCallback
            else -> return cancelCallback
        }
    }

    open fun getPositiveCallback(): (() -> Unit)? {
        when (mode) {
            DEFAULT_MODE -> return positiveCallback
            1 -> return positiveCallback
            else -> return positiveCallback
        }
    }

    open fun setNegativeCallback(callback: (() -> Unit)?) {
        when (mode) {
            DEFAULT_MODE -> negativeCallback = callback
            1 -> negativeCallback = callback
            else -> negativeCallback = callback
        }
    }

    /**
     * Feeds show(), which calls the callback just before the window appears.
     */
    open fun setShowCallback(callback: (() -> Unit)?) {
        when (mode) {
            DEFAULT_MODE -> showCallback = callback
            1 -> showCallback = callback
            else -> showCallback = callback
        }
    }

    /**
     * In every branch super.onCreate runs first, and the method returns before any content is set
     * if the activity is gone.
     */
    public override fun onCreate(bundle: Bundle?) {
        when (mode) {
            DEFAULT_MODE -> {
                super.onCreate(bundle)
                if (!isActivityAlive(parentContext)) {
                    return
                }
                val window = getWindow()!!
                window.attributes.gravity = 119
                // The feature request has to precede setContentView on the next line, or Android
                // throws.
                requestWindowFeature(1)
                setContentView(R.layout.dialog_newspic_birth_late)
                val dialogContainer = findViewById<RelativeLayout>(R.id.container_dialog)
                val dialogLayoutParams = dialogContainer.layoutParams
                // Same sizing as the birthday reward layout: the shorter screen side, capped on
                // tablets at dpToPxInt's value for 360. On a 1080x2340 phone this gives 1080 px.
                dialogLayoutParams.width = min(
                    getScreenWidth(getContext()),
                    getScreenHeight(getContext())
                )
                if (parentContext.getResources().getBoolean(R.bool.isTablet)) {
                    val tabletLayoutParams: ViewGroup.LayoutParams =
                        findViewById<RelativeLayout>(R.id.container_dialog).getLayoutParams()
                    tabletLayoutParams.width = min(
                        findViewById<RelativeLayout>(R.id.container_dialog).layoutParams.width,
                        dpToPxInt(getContext(), 360)
                    )
                }
                val contentWidth: Int =
                    findViewById<RelativeLayout>(R.id.container_dialog).layoutParams.width - findViewById<RelativeLayout>(
                        R.id.container_dialog
                    ).getPaddingLeft() - findViewById<RelativeLayout>(R.id.container_dialog).getPaddingRight()
                val contentLayoutParams: ViewGroup.LayoutParams =
                    findViewById<LinearLayout>(R.id.container_dialog_content).getLayoutParams()
                // Content height is four thirds of the container's inner width. With a 1080 px
                // width and 40 px of padding on each side, the inner width is 1000 and the height
                // is 1333.
                contentLayoutParams.height = (contentWidth * 1.3333334f).toInt()
                // GroupButtonListener with indices 0, 1 and 2 serves the positive button, the
                // negative button and the outside view.
                val positiveListener: View.OnClickListener? =
                    GroupButtonListener(this, DEFAULT_MODE)
                findViewById<RelativeLayout>(R.id.container_positive).setOnClickListener(
                    positiveListener
                )
                val todayListener: View.OnClickListener? =
                    ToggleSelectedGroupListener.INSTANCE
                findViewById<LinearLayout>(R.id.container_negative_today).setOnClickListener(
                    todayListener
                )
                val negativeListener: View.OnClickListener? =
                    GroupButtonListener(this, 1)
                findViewById<RelativeLayout>(R.id.container_negative).setOnClickListener(
                    negativeListener
                )
                val outsideListener: View.OnClickListener? =
                    GroupButtonListener(this, 2)
                findViewById<View>(R.id.v_dialog_outside).setOnClickListener(
                    outsideListener
                )
                setCanceledOnTouchOutside(cancelable)
                setCancelable(cancelable)
                // The one-argument overload is used only by this mode.
                val dismissListener: DialogInterface.OnDismissListener? = DismissListener(this)
                setOnDismissListener(dismissListener)
            }

            // The invitation layout sets no container width on phones; the layout's own sizes
            // stand.
            1 -> {
                super.onCreate(bundle)
                if (!isActivityAlive(parentContext)) {
                    return
                }
                val window = getWindow()!!
                window.attributes.gravity = 119
                requestWindowFeature(1)
                setContentView(R.layout.dialog_newspic_invitation)
                // The tablet cap uses the screen width rather than the shorter side, so in
                // landscape it is usually 360 dp's pixel value.
                if (parentContext.getResources().getBoolean(R.bool.isTablet)) {
                    val tabletLayoutParams =
                        findViewById<LinearLayout>(R.id.container_dialog_content).getLayoutParams()
                    tabletLayoutParams.width = min(getScreenWidth(getContext()), dpToPxInt(getContext(), 360))
                }
                val positiveListener: View.OnClickListener? =
                    GroupChoiceListener(this, DEFAULT_MODE)
                findViewById<RelativeLayout>(R.id.container_positive).setOnClickListener(
                    positiveListener
                )
                val negativeListener: View.OnClickListener? =
                    GroupChoiceListener(this, 1)
                findViewById<RelativeLayout>(R.id.container_negative).setOnClickListener(
                    negativeListener
                )
                val outsideListener: View.OnClickListener? =
                    GroupChoiceListener(this, 2)
                findViewById<View>(R.id.v_dialog_outside).setOnClickListener(
                    outsideListener
                )
                setCanceledOnTouchOutside(cancelable)
                setCancelable(cancelable)
                // The FirstMarker overload is shared with the notice mode of BirthNoticeDialog.
                val dismissListener: DialogInterface.OnDismissListener? = DismissListener(this, null as DismissListener.FirstMarker?)
                setOnDismissListener(dismissListener)
                // The reward text comes from the stored preference string "invitation_reward" and
                // is set after the listeners, which does not affect their behavior.
                val view = findViewById<View>(R.id.tv_reward_message) as DefaultTextView
                view.text = getPrefString(AppPrefs.getInstance(getContext()).context, "invitation_reward")
            }

            // The review layout gets the same tablet-only width cap as the invitation layout, and
            // no height is computed.
            2 -> {
                super.onCreate(bundle)
                if (!isActivityAlive(parentContext)) {
                    return
                }
                val window = getWindow()!!
                window.attributes.gravity = 119
                requestWindowFeature(1)
                setContentView(R.layout.dialog_newspic_review)
                if (parentContext.getResources().getBoolean(R.bool.isTablet)) {
                    val tabletLayoutParams =
                        findViewById<LinearLayout>(R.id.container_dialog_content).getLayoutParams()
                    tabletLayoutParams.width = min(getScreenWidth(getContext()), dpToPxInt(getContext(), 360))
                }
                val positiveListener: View.OnClickListener? =
                    GroupCallbackListener(this, DEFAULT_MODE)
                findViewById<RelativeLayout>(R.id.container_positive).setOnClickListener(
                    positiveListener
                )
                val negativeListener: View.OnClickListener? =
                    GroupCallbackListener(this, 1)
                findViewById<RelativeLayout>(R.id.container_negative).setOnClickListener(
                    negativeListener
                )
                val outsideListener: View.OnClickListener? =
                    GroupCallbackListener(this, 2)
                findViewById<View>(R.id.v_dialog_outside).setOnClickListener(
                    outsideListener
                )
                setCanceledOnTouchOutside(cancelable)
                setCancelable(cancelable)
                // SecondMarker picks yet another DismissListener constructor, used only by the
                // review mode.
                val dismissListener: DialogInterface.OnDismissListener? = DismissListener(this, null as DismissListener.SecondMarker?)
                setOnDismissListener(dismissListener)
            }

            else -> {
                // Any mode other than 0, 1 or 2 lands here.
                super.onCreate(bundle)
                if (!isActivityAlive(parentContext)) {
                    return
                }
                val window = getWindow()!!
                window.attributes.gravity = 119
                requestWindowFeature(1)
                setContentView(R.layout.dialog_newspic_submit_id)
                val dialogContainer = findViewById<RelativeLayout>(R.id.container_dialog)
                val dialogLayoutParams = dialogContainer.layoutParams
                // The width is set as in mode 0, but this branch never sets the content height.
                dialogLayoutParams.width = min(
                    getScreenWidth(getContext()),
                    getScreenHeight(getContext())
                )
                if (parentContext.getResources().getBoolean(R.bool.isTablet)) {
                    val tabletLayoutParams: ViewGroup.LayoutParams =
                        findViewById<RelativeLayout>(R.id.container_dialog).getLayoutParams()
                    tabletLayoutParams.width = min(
                        findViewById<RelativeLayout>(R.id.container_dialog).layoutParams.width,
                        dpToPxInt(getContext(), 360)
                    )
                }
                val message: SpannableStringBuilder =
                    SpannableStringBuilder("\uc774\uccb4 \uc77c\uc790\ub294 \ub9e4\uc8fc \uc218\uc694\uc77c\uc774\uba70, \ub9e4\uc8fc\n\ud1a0\uc694\uc77c \uc2e0\uccad \ub9c8\uac10\ub418\uc5b4 \ud1a0\uc694\uc77c \uc774\ud6c4\n\uc2e0\uccad \uac74\ubd80\ud130\ub294 \uadf8\ub2e4\uc74c \uc218\uc694\uc77c\uc5d0\n\ucc98\ub9ac\ub429\ub2c8\ub2e4")
                // If the font cannot be loaded, the message stays in the default typeface without
                // failing.
                val typeface: Typeface? = TypefaceCache.getTypeface(getContext(), "sans_bold.ttf")
                if (typeface != null) {
                    // Bolds the characters at indices 0 to 12, since the end index of 13 is
                    // exclusive.
                    message.setSpan(
                        TypefaceSpan(typeface),
                        0,
                        13,
                        17
                    )
                }
                (findViewById<View>(R.id.tv_date_limit_message) as DefaultTextView).setText(
                    message,
                    TextView.BufferType.SPANNABLE
                )
                // GroupAltListener uses the same index scheme: 0 for positive, 1 for negative and
                // 2 for outside.
                val positiveListener: View.OnClickListener? =
                    GroupAltListener(this, DEFAULT_MODE)
                findViewById<RelativeLayout>(R.id.container_positive).setOnClickListener(
                    positiveListener
                )
                val negativeListener: View.OnClickListener? =
                    GroupAltListener(this, 1)
                findViewById<RelativeLayout>(R.id.container_negative).setOnClickListener(
                    negativeListener
                )
                val outsideListener: View.OnClickListener? =
                    GroupAltListener(this, 2)
                findViewById<View>(R.id.v_dialog_outside).setOnClickListener(
                    outsideListener
                )
                setCanceledOnTouchOutside(cancelable)
                setCancelable(cancelable)
                // The ThirdMarker overload is specific to the submit id mode.
                val dismissListener: DialogInterface.OnDismissListener? = DismissListener(this, null as DismissListener.ThirdMarker?)
                setOnDismissListener(dismissListener)
            }
        }
    }

    /**
     * One check covers every mode. If the activity is gone, the callback is skipped and nothing is
     * shown.
     */
    public override fun show() {
        if (isActivityAlive(parentContext)) {
            showCallback?.invoke()
            super.show()
        }
    }

    companion object {
        /**
         * Mode 0 is the late birthday branch.
         */
        const val DEFAULT_MODE: Int = 0
    }
}
