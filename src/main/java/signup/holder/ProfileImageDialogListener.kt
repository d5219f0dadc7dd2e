/*
 * Handles the choices of the profile-image bottom sheet. Positions 0 and 1 start the activity's
 * image picker with different request codes. Position 2 resets the image and redraws the profile
 * row, and any other position does nothing.
 */
package signup.holder

import adapter.holder.DiffListAdapter
import app.bottomsheet.BottomSheet
import kr.alreto.app.activity.SignUpActivity

class ProfileImageDialogListener(
        private val activity: SignUpActivity,
        private val adapter: DiffListAdapter,
        private val profileHolder: ProfileImageHolder):BottomSheet.ItemSelectListener {
    override fun onItemSelected(item: Any?, position: Int) {
        when(position) {
            0 -> activity.launchImagePicker(2001, true)
            1 -> activity.launchImagePicker(2000, true)
            // Clears the profile state before redrawing this row at the holder's current adapter
            // position.
            2 -> {
                activity.apply {
                    // With the flag and the cached bitmap both cleared, the redraw sends
                    // ProfileImageHolder.bindItem into its gender-based default-avatar branch.
                    hasKakaoEmail = false
                    profileBitmap = null
                    this@ProfileImageDialogListener.adapter.notifyItemChanged(profileHolder.adapterPosition)
                }
            }
        }
    }

    override fun dismiss() {

    }
}
