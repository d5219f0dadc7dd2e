package app.settings

import kr.alreto.app.pager.fragment.SettingsFragment

/** The user's points were reloaded; the My tab rebuilds its menu when the stored user changed. */
class UserPointCallback(private val fragment: SettingsFragment) : () -> Unit {
    override fun invoke() {
        fragment.refreshIfUpdated()
    }
}
