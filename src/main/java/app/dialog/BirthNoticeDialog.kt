/*
 * Shows a full-window promotional dialog in one of two layouts. One is a birthday reward showing
 * the user's nickname and a reward label; the other is a main notice whose image is loaded from
 * the notice's URL. The private constructor stores an untyped payload and a mode, and each public
 * constructor pairs one payload type with its mode, which is what keeps the unchecked casts in
 * onCreate valid. onCreate inflates the chosen layout, sizes it from the screen, attaches click
 * listeners that each receive this dialog, and installs a dismiss listener. show() does nothing
 * unless the parent activity is alive, and it fires showCallback just before the window appears.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.binding.html.AppUtils
import app.callbacks.BaseActivity
import app.util.dpToPxInt
import app.util.getScreenHeight
import app.util.getScreenWidth
import app.util.isActivityAlive
import kotlin.math.min
import kr.alreto.app.R
import kr.alreto.app.item.User
import kr.alreto.app.response.BirthCheckResponse
import kr.alreto.app.response.MetaResponse
import kr.alreto.app.widget.font.DefaultTextView

/**
 * Private so that callers cannot combine a payload with the wrong mode: only the two secondary
 * constructors below reach it. Each one fixes the mode that matches its payload type.
 */
open class BirthNoticeDialog private constructor(
    context: Context,
    payload: Any,
    cancelable: Boolean,
    mode: Int,
) : Dialog(context, R.style.DialogTheme) {
    /**
     * Applied in onCreate to both setCancelable and setCanceledOnTouchOutside, so it controls the
     * back key and outside touches together.
     */
    @JvmField
    val cancelable: Boolean
    /**
     * The same context handed to Dialog. isActivityAlive checks it in onCreate and show, and in
     * notice mode it is cast to BaseActivity without a check, so it must be one there.
     */
    @JvmField
    val parentContext: Context
    // 0: birthday reward dialog, otherwise main notice dialog
    @JvmField
    val mode: Int
    /**
     * A BirthCheckResponse.BirthReward when mode is 0 and a MetaResponse.NoticeMain.Notice
     * otherwise. onCreate casts it without checking, so a mismatch would throw ClassCastException.
     */
    @JvmField
    val payload: Any
    /**
     * No code in this class invokes it; the click listeners built in onCreate receive the dialog
     * itself.
     */
    @JvmField
    var positiveCallback: Function0<Unit>? = null
    /**
     * This class has no setter for it and never invokes it.
     */
    @JvmField
    var cancelCallback: Function0<Unit>? = null
    /**
     * Invoked by show() only when the activity is alive, and before super.show().
     */
    @JvmField
    var showCallback: Function0<Unit>? = null
    @JvmField
    var negativeCallback: Function0<Unit>? = null

    /**
     * Birthday reward dialog, mode 0. Because cancelable defaults to false, back presses and
     * outside touches do not dismiss it unless the caller says so.
     */
    constructor(
        parentContext: Context,
        birthReward: BirthCheckResponse.BirthReward,
        cancelable: Boolean = false,
    ) : this(parentContext, birthReward as Any, cancelable, 0)

    /**
     * Notice dialog, mode 1, which takes the else branches throughout the class.
     */
    constructor(
        parentContext: Context,
        notice: MetaResponse.NoticeMain.Notice,
        cancelable: Boolean = false,
    ) : this(parentContext, notice as Any, cancelable, 1)

    /**
     * Both branches store into the same field, so the mode does not change the result.
     */
    fun setNegativeCallback(callback: Function0<Unit>?) {
        when (mode) {
            DEFAULT_MODE -> negativeCallback = callback
            else -> negativeCallback = callback
        }
    }

    fun setPositiveCallback(callback: Function0<Unit>?) {
        when (mode) {
            DEFAULT_MODE -> positiveCallback = callback
            else -> positiveCallback = callback
        }
    }

    fun setShowCallback(callback: Function0<Unit>?) {
        when (mode) {
            DEFAULT_MODE -> showCallback = callback
            else -> showCallback = callback
        }
    }

    /**
     * super.onCreate runs first. If the activity is gone, the method returns before any content
     * view is set, and the dialog stays empty.
     */
    public override fun onCreate(bundle: Bundle?) {
        when (mode) {
            DEFAULT_MODE -> {
                super.onCreate(bundle)
                // Returning here skips layout inflation and listener setup entirely, so every
                // findViewById below can assume the activity is still usable.
                if (!isActivityAlive(parentContext)) {
                    return
                }
                // Throws if the dialog has no window. The gravity change lands on the window
                // attributes before the content is set.
                val window = getWindow()!!
                window.attributes.gravity = 119
                // A window feature must be requested before setContentView, otherwise Android
                // throws an AndroidRuntimeException, so this order has to stay.
                requestWindowFeature(1)
                setContentView(R.layout.dialog_newspic_birth)
                val dialogContainer = findViewById<RelativeLayout>(R.id.container_dialog)
                val dialogLayoutParams = dialogContainer.layoutParams
                // Width is the shorter screen side, so the dialog keeps one size in both
                // orientations. For example, on a 1080x2340 screen it is 1080 px.
                dialogLayoutParams.width = min(
                    getScreenWidth(getContext()),
                    getScreenHeight(getContext())
                )
                // On tablets the width is capped further, at dpToPxInt's value for 360. At density
                // 2 that is 720 px, so a 1600 px width becomes min(1600, 720) = 720.
                if (parentContext.getResources().getBoolean(R.bool.isTablet)) {
                    val tabletLayoutParams: ViewGroup.LayoutParams =
                        findViewById<RelativeLayout>(R.id.container_dialog).getLayoutParams()
                    tabletLayoutParams.width = min(
                        findViewById<RelativeLayout>(R.id.container_dialog).layoutParams.width,
                        dpToPxInt(getContext(), 360)
                    )
                }
                // The width was just set to a pixel count rather than MATCH_PARENT, so subtracting
                // the horizontal padding gives the real inner width. For example, 720 - 20 - 20 =
                // 680.
                val contentWidth: Int =
                    findViewById<RelativeLayout>(R.id.container_dialog).layoutParams.width - findViewById<RelativeLayout>(
                        R.id.container_dialog
                    ).getPaddingLeft() - findViewById<RelativeLayout>(R.id.container_dialog).getPaddingRight()
                val contentLayoutParams: ViewGroup.LayoutParams =
                    findViewById<LinearLayout>(R.id.container_dialog_content).getLayoutParams()
                // Height is four thirds of the inner width: 300 px gives 400 px, and 680 px gives
                // 906 px after truncation.
                contentLayoutParams.height = (contentWidth * 1.3333334f).toInt()
                // A single listener class serves three targets, told apart by the index: 0 for
                // positive, 1 for negative and 2 for the outside view.
                val positiveListener: View.OnClickListener? =
                    DialogButtonListener(this, DEFAULT_MODE)
                findViewById<RelativeLayout>(R.id.container_positive).setOnClickListener(
                    positiveListener
                )
                // A shared INSTANCE that holds no reference to this dialog, used for the "today"
                // toggle row.
                val todayListener: View.OnClickListener =
                    ToggleSelectedListener.INSTANCE
                findViewById<LinearLayout>(R.id.container_negative_today).setOnClickListener(
                    todayListener
                )
                val negativeListener: View.OnClickListener? =
                    DialogButtonListener(this, 1)
                findViewById<RelativeLayout>(R.id.container_negative).setOnClickListener(
                    negativeListener
                )
                val outsideListener: View.OnClickListener? =
                    DialogButtonListener(this, 2)
                findViewById<View>(R.id.v_dialog_outside).setOnClickListener(
                    outsideListener
                )
                val view =
                    findViewById<View>(R.id.tv_nickname) as DefaultTextView
                // With no user, the nickname is null, and TextView shows empty text for null.
                val user: User? =
                    AppUtils.getSingleton(getContext()).user
                view.text = user?.nickname
                (findViewById<View>(R.id.tv_reward) as DefaultTextView).text =
                    (payload as BirthCheckResponse.BirthReward).popupButtonLabel
                // Cancelability is applied only after every listener is in place.
                setCanceledOnTouchOutside(cancelable)
                setCancelable(cancelable)
                // Uses the one-argument DismissListener constructor, unlike the notice branch,
                // which passes a typed null to pick a different overload.
                val dismissListener: DialogInterface.OnDismissListener? =
                    DismissListener(this)
                setOnDismissListener(dismissListener)
            }

            else -> {
                super.onCreate(bundle)
                if (!isActivityAlive(parentContext)) {
                    return
                }
                val window = getWindow()!!
                window.attributes.gravity = 119
                requestWindowFeature(1)
                setContentView(R.layout.dialog_newspic_main_notice)
                val dialogContainer = findViewById<RelativeLayout>(R.id.container_dialog)
                val dialogLayoutParams = dialogContainer.layoutParams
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
                    findViewById<RelativeLayout>(R.id.container_dialog_content).getLayoutParams()
                contentLayoutParams.height = (contentWidth * 1.3333334f).toInt()
                // In notice mode the whole content area, not a positive button, carries index 0.
                val contentListener: View.OnClickListener? =
                    NoticeConfirmListener(this, DEFAULT_MODE)
                findViewById<RelativeLayout>(R.id.container_dialog_content).setOnClickListener(
                    contentListener
                )
                val toggleSelectedNoticeListener: View.OnClickListener =
                    ToggleSelectedNoticeListener.INSTANCE
                findViewById<LinearLayout>(R.id.container_negative_today).setOnClickListener(
                    toggleSelectedNoticeListener
                )
                val negativeListener: View.OnClickListener? =
                    NoticeConfirmListener(this, 1)
                findViewById<RelativeLayout>(R.id.container_negative).setOnClickListener(
                    negativeListener
                )
                // This throws ClassCastException unless parentContext is a BaseActivity. With no
                // request manager, the image view keeps whatever its layout shows.
                val requestManager = (parentContext as BaseActivity).requestManager
                if (requestManager != null) {
                    val imageRequest = requestManager.load(
                        (payload as MetaResponse.NoticeMain.Notice).imageUrl
                    )
                    imageRequest.into(findViewById<ImageView>(R.id.iv_image))
                }
                val outsideListener: View.OnClickListener? =
                    NoticeConfirmListener(this, 2)
                findViewById<View>(R.id.v_dialog_outside).setOnClickListener(
                    outsideListener
                )
                setCanceledOnTouchOutside(cancelable)
                setCancelable(cancelable)
                val dismissListener: DialogInterface.OnDismissListener? =
                    DismissListener(this, null as DismissListener.FirstMarker?)
                setOnDismissListener(dismissListener)
            }
        }
    }

    /**
     * Both branches behave the same. When the activity is not alive, neither showCallback nor
     * super.show runs, so the dialog silently never appears.
     */
    public override fun show() {
        when (mode) {
            DEFAULT_MODE -> {
                if (isActivityAlive(parentContext)) {
                    showCallback?.invoke()
                    super.show()
                }
            }

            else -> {
                if (isActivityAlive(parentContext)) {
                    showCallback?.invoke()
                    super.show()
                }
            }
        }
    }

    /**
     * Declared at the end, this block still runs after the callback field initializers. It must
     * assign the four vals that have no initializer before construction finishes.
     */
    init {
        this.payload = payload
        this.cancelable = cancelable
        this.mode = mode
        parentContext = context
    }

    companion object {
        /**
         * Mode 0 selects the birthday reward branch in every when block above.
         */
        const val DEFAULT_MODE: Int = 0
    }
}
