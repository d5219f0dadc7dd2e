package app.fragments

import kr.alreto.app.item.User
import kr.alreto.app.pager.fragment.SettingsFragment

/** My tab pull-to-refresh: the user came back, so the spinner stops and the menu is rebuilt. */
class SettingsDetailSuccessAction(private val fragment: SettingsFragment) : (User?) -> Unit {
    override fun invoke(user: User?) {
        if (fragment.view != null) {
            fragment.finishRefresh()
        }
    }
}
