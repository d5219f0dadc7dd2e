package app.fragments

import kr.alreto.app.item.User
import kr.alreto.app.pager.fragment.PointFragment

/**
 * After the point tab's pull-to-refresh has reloaded the user, the tab's lists are loaded again;
 * loadData ends the refresh spinner.
 */
class UserDetailSuccessAction(private val fragment: PointFragment) : (User?) -> Unit {
    override fun invoke(user: User?) {
        if (fragment.view != null) {
            fragment.loadData()
        }
    }
}
