package app.fragments

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kr.alreto.app.R
import kr.alreto.app.pager.fragment.SettingsFragment
import kr.alreto.app.response.UserResponse

/** My tab pull-to-refresh failed: only the spinner stops, the menu stays as it was. */
class SettingsDetailFailureAction(private val fragment: SettingsFragment) : (UserResponse) -> Unit {
    override fun invoke(response: UserResponse) {
        fragment.view?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)?.isRefreshing = false
    }
}
