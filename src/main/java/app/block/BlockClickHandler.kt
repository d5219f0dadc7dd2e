/*
 * Click handler for the point encouragement cells. It first applies the owning adapter's request
 * throttle. The poll cell then runs the additional-point action directly. Other cells run it only
 * when a user is present, and otherwise show a login dialog.
 */
package app.block

import android.view.View
import app.analytics.AnalyticsTracker
import app.dialog.TableDialog
import app.feed.SearchAdapter
import app.binding.html.AppUtils
import kr.alreto.app.R
import kr.alreto.app.item.Block

class BlockClickHandler(val parentHolder: BlockPointEncouragementHolder,
                        val block: Block) : (View) -> Unit
{
    override fun invoke(v: View)
    {
        // A click inside the throttle window is dropped. Adapter types other than these two skip
        // the check.
        when (val listAdapter = parentHolder.adapter)
        {
            is BlockAdapter -> if (listAdapter.isRequestAllowed()) listAdapter.markRequestTime() else return
            is SearchAdapter -> if (listAdapter.canRefresh()) listAdapter.markRefreshed() else return
        }
        val c = AdditionalPointClick(parentHolder, block, v)
        when (v.id)
        {
            R.id.container_poll -> c()
            else ->
            {
                if (AppUtils.getSingleton(parentHolder.itemContext).user == null)
                {
                    val dialog = TableDialog(parentHolder.itemContext, "로그인이 필요한 서비스입니다", "카카오톡으로 간편 로그인하고 이용해주세요", negativeText =
                            "나중에 할래요")
                    // The positive button receives the prepared action c, while an outside tap
                    // goes to a cancel action on the holder.
                    dialog.onPositiveClick = LoginConfirmAction(dialog, c, parentHolder)
                    dialog.onOutsideClick = LoginCancelAction(parentHolder)
                    dialog.show()
                    AnalyticsTracker.track(parentHolder.itemContext, "POINT_MAIN_JOIN_POPUP_OPEN")
                } else c()
            }
        }
    }
}
