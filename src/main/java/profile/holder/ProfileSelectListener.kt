/*
 * Handles the choices from the profile-image bottom sheet. The first two positions start image
 * selection in ProfileActivity with different request codes; the third drops the custom image and
 * rebinds the row.
 */
package profile.holder

import adapter.holder.DiffListAdapter
import app.bottomsheet.BottomSheet
import kr.alreto.app.activity.ProfileActivity

class ProfileSelectListener(val holder: ProfileImageHolder, val adapter: DiffListAdapter) : BottomSheet.ItemSelectListener {
    override fun onItemSelected(item: Any?, position: Int) {
        when (position) {
            0 -> {
                (holder.itemContext as ProfileActivity).startImageSelection(2001, true)
            }
            1 -> {
                (holder.itemContext as ProfileActivity).startImageSelection(2000, true)
            }
            2 -> {
                (holder.itemContext as ProfileActivity).useCustomImage = false
                (holder.itemContext as ProfileActivity).selectedBitmap = null
                // The rebind makes ProfileImageHolder take its default-image branch, now that
                // useCustomImage is false.
                adapter.notifyItemChanged(holder.adapterPosition)
            }
        }
    }

    override fun dismiss() {}
}
