/*
 * Applies a user update on the main screen: it shows the user, possibly null, in the bottom bar
 * and then calls the view model's gaid step.
 */
package app.callbacks

import kr.alreto.app.R
import kr.alreto.app.activity.MainActivity
import kr.alreto.app.item.User
import kr.alreto.app.widget.MainBottomBar

class MainUserAction(private val activity: MainActivity) : ((User?) -> Unit) {
    override fun invoke(user: User?) {
        activity.findViewById<MainBottomBar>(R.id.main_bottom_bar)
                .setUser(user)

        activity.userViewModel.gaid(activity)
    }
}
