package app.fragments

import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kr.alreto.app.R
import kr.alreto.app.response.UserResponse

/**
 * A failed user reload only stops the refresh spinner of the point or My tab; the rows stay as
 * they were.
 */
class UserDetailFailureAction(private val fragment: Fragment) : (UserResponse) -> Unit {
    override fun invoke(response: UserResponse) {
        fragment.view?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)?.isRefreshing = false
    }
}
