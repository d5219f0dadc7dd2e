/*
 * Reacts to a sheet's BottomSheetBehavior. While the sheet slides between hidden and collapsed, it
 * fades the dim and divider views. On collapse it hides the soft keyboard. On hide it clears the
 * shared root's click listener, makes the root unclickable and calls the sheet's hide.
 */
package app.bottomsheet

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kr.alreto.app.R

class SheetCallback(private val sheet: BottomSheet, private val view: View) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Offsets run from -1 (hidden) to 0 (collapsed), so alpha runs from 0 to 0.72; for
        // example, -0.5 gives 0.36. Above the collapsed position, neither view changes.
        if (slideOffset in -1.0f..0.0f) {
            view.findViewById<View>(R.id.dim_bottom_sheet).alpha = (slideOffset + 1.0f) * 0.72f
        }
        if (slideOffset in -1.0f..0.0f) {
            view.findViewById<View>(R.id.divider_bottom_sheet).alpha = (slideOffset + 1.0f) * 0.72f
        }
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_COLLAPSED -> {
                val context = bottomSheet.context as? Activity
                context?.run {
                    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

                    inputMethodManager.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
                }
            }

            BottomSheetBehavior.STATE_HIDDEN -> {
                view.findViewById<View>(R.id.container_bottom_sheet_root).setOnClickListener(null)
                view.findViewById<View>(R.id.container_bottom_sheet_root).isClickable = false
                // Subclass hide overrides also dismiss and clear their listeners here, so closing
                // the sheet by swipe notifies them too.
                sheet.hide(view)
            }
        }
    }
}
