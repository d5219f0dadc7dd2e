package point

import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import android.content.Intent
import app.analytics.AnalyticsTracker
import app.binding.html.AppUtils
import app.dialog.TableDialog
import app.launch.LoginCallbacks
import app.point.prize.DueDateHolder
import app.point.prize.GifticonHeadlineHolder
import app.point.prize.HalfGifticonHeadlineHolder
import app.point.prize.PointChargeHolder
import app.point.prize.PrizeRecentUserHolder
import app.point.prize.PurchaseHeadlineHolder
import app.point.prize.UserInfoHolder
import kr.alreto.app.R
import kr.alreto.app.activity.LoginActivity
import kr.alreto.app.pager.fragment.PointFragment

/**
 * Rows of the point tab, in the order PointFragment.bindData inserts them: user (1000), recent
 * winners (2000), prizes (3000), the earn-points shortcuts (4000), the point-mall categories (5010),
 * half-chance gifticons (5020), gifticons (5000) and a divider after each mall list (7000).
 */
class PointAdapter(val fragment: PointFragment) : DiffListAdapter() {

    /**
     * Rows waiting for the fragment's next resume; PointFragment removes each row and runs its
     * callback.
     */
    val callbacks = LinkedHashMap<ItemHolder<*>, () -> Unit>()

    override fun createHolder(viewType: Int): ItemHolder<*> {
        return when (viewType) {
            1000 -> UserInfoHolder(this)
            2000 -> PrizeRecentUserHolder(this)
            3000 -> DueDateHolder(this)
            4000 -> PointChargeHolder(this)
            5010 -> PurchaseHeadlineHolder(this)
            5020 -> HalfGifticonHeadlineHolder(this)
            5000 -> GifticonHeadlineHolder(this)
            else -> ItemHolder<Any>(this, R.layout.holder_point_list_divider)
        }
    }

    /**
     * Login gate of the point tab: true for a signed-in user. A guest gets the login dialog instead;
     * its positive button hands [action] to LoginCallbacks and starts the login (request 1000).
     */
    fun canRunNow(action: () -> Unit): Boolean {
        val activity = fragment.baseActivity ?: return false
        if (AppUtils.getSingleton(activity).user != null) return true

        TableDialog(
                parentContext = activity,
                title = "로그인이 필요한 서비스입니다",
                message = "카카오톡으로 간편 로그인하고 이용해주세요",
                negativeText = "나중에 할래요"
        ).apply {
            onPositiveClick = {
                LoginCallbacks.loginCallback = action
                activity.startActivityForResult(Intent(activity, LoginActivity::class.java), 1000)
            }
            show()
        }
        AnalyticsTracker.track(activity, "POINT_MAIN_JOIN_POPUP_OPEN")
        return false
    }

    /** Removes the row at [position] and tells the list. */
    fun removeAt(position: Int) {
        if (removeItemAt(position)) notifyItemRemoved(position)
    }
}
