package signup

import android.view.View
import app.holder.TypedHolder
import kr.alreto.app.activity.SignUpActivity
import kr.alreto.app.item.User

/**
 * The sign-up gender row: 0 picks female, 1 male. The default profile picture depends on the
 * gender, so the photo row (view type 2000) is redrawn while no photo of the user's own is set.
 */
class GenderClickListener(private val activity: SignUpActivity, private val holder: TypedHolder, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.user.gender = if (index == 0) User.GENDER_FEMALE else User.GENDER_MALE
        holder.updateGenderSelection()
        if (!activity.hasKakaoEmail) {
            val photoRow = holder.adapter.items.indexOfFirst { it.first == 2000 }
            if (photoRow >= 0) holder.adapter.notifyItemChanged(photoRow)
        }
    }
}
