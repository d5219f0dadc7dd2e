package app.fragments

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kr.alreto.app.R
import kr.alreto.app.pager.fragment.PointFragment
import kr.alreto.app.response.UserResponse

/**
 * A failed user reload only stops the point tab's refresh spinner.
 */
class UserDetailFailureAction(private val fragment: PointFragment) : (UserResponse) -> Unit {
    override fun invoke(response: UserResponse) {
        fragment.view?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)?.isRefreshing = false
    }
}
