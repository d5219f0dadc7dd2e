/*
 * Base for sheets in an activity's decor view, each found by the container id its subclass
 * returns. show makes the shared root visible and posts a PrizeActionRunnable to the decor view.
 * hide, collapse and setState drive the Material BottomSheetBehavior attached to that container,
 * and collapse also puts a click listener on the root. setState, and so hide, checks hasSheet
 * first, so it does nothing on a view tree without the container.
 */
package app.bottomsheet

import android.app.Activity
import android.content.Context
import android.view.View
import app.feed.ItemClickListener
import app.point.prize.PrizeActionRunnable
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kr.alreto.app.R

abstract class BottomSheet {

    abstract fun getContainerId(): Int

    /**
     * BottomSheetBehavior.from throws if the container's layout params carry no
     * BottomSheetBehavior, so callers check hasSheet before calling this.
     */
    fun getBehavior(view: View): BottomSheetBehavior<View>? {
        return BottomSheetBehavior.from<View>(view.findViewById(getContainerId()))
    }

    open fun hide(itemView: View) {
        setState(itemView, BottomSheetBehavior.STATE_HIDDEN)
    }

    fun collapse(view: View) {
        setState(view, BottomSheetBehavior.STATE_COLLAPSED)
        view.findViewById<View>(R.id.container_bottom_sheet_root).setOnClickListener(ItemClickListener(this, view))
    }

    open fun setState(view: View, state: Int) {
        if (hasSheet(view)) {
            getBehavior(view)?.state = state
        }
    }

    /**
     * The context must be an Activity. The posted runnable runs later on the UI thread, after this
     * call returns.
     */
    fun show(context: Context) {
        val decorView = (context as Activity).window.decorView
        val container = decorView.findViewById<View>(R.id.container_bottom_sheet_root)
        container?.visibility = View.VISIBLE
        decorView.post(PrizeActionRunnable(this, decorView))
    }

    fun isHidden(context: Context): Boolean {
        val decorView = (context as Activity).window.decorView
        return isHiddenView(decorView)
    }

    // True when the sheet is absent or hidden
    fun isHiddenView(view: View): Boolean {
        return !hasSheet(view) || getBehavior(view)?.state == BottomSheetBehavior.STATE_HIDDEN
    }

    fun hasSheet(view: View): Boolean {
        return view.findViewById<View>(getContainerId()) != null
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View?> findSheetChild(view: View, childId: Int): T {
        return view.findViewById<View>(getContainerId()).findViewById<View>(childId) as T
    }

    open fun dismiss2(context: Context) {
        val decorView = (context as Activity).window.decorView
        hide(decorView)
    }

    interface ItemSelectListener {
        fun onItemSelected(item: Any?, position: Int)
        fun dismiss()
    }
}
